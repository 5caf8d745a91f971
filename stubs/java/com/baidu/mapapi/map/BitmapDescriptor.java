// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image for a map that draws nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
