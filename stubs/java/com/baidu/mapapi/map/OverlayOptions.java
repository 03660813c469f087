// Stand-in for the Baidu map SDK's overlay description (base of the marker, line, polygon and text options).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
