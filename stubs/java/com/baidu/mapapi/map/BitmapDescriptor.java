// Stand-in for the Baidu map SDK's icon: nothing is drawn, so it holds nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
