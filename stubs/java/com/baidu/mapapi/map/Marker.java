// Stand-in for the Baidu map SDK's Marker: a marker on a map that draws nothing.
package com.baidu.mapapi.map;

public final class Marker {
	Marker() {
	}
}
