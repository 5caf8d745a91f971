// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the type the geocoding listener names (the app asks no reverse geocoding).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
