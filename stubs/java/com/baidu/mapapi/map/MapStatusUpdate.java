// Stand-in for the Baidu map SDK's status change: nothing is drawn, so it holds nothing.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
