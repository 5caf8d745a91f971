package com.eldero.android.product.components.independent.smartbus.control.detail;

/**
 * Message codes and Bundle keys of the bus searches. Each code is the request code of the searcher
 * that sends it (BusLineSearcher 1111, GeoCoderSearcher 3333, LocationHelper 4444, PoiSearcher
 * 5555, RoutePlanner 6666), so both names a screen uses for one searcher meet.
 */
public class AppConstant {

	public static final int BUS_LINE_SEARCH_FINISH = 1111;
	public static final int BUS_GEO_CODE_FINISH = 3333, BUS_POI_GEOCODE_FINISH = 3333;
	public static final int BUS_LOCATE_FINISH = 4444, BUS_POI_LOCATE_FINISH = 4444;
	public static final int BUS_POI_SEARCH_FINISH = 5555;
	public static final int BUS_ROUTE_PLAN_FINISH = 6666;

	/** LatLng, or null when not found. */
	public static final String GEO_RES = "geo_res", LOCATE_RES = "locate_res";
	/** Results, or null when not found. */
	public static final String BUSLINE_RES = "busline_res", TRANSIT_RES = "transit_res", WALK_RES = "walk_res",
			DRIVE_RES = "drive_res";
	/** ArrayList of PoiInfo (null when none), the number of pages, the page returned (from 1). */
	public static final String POI_RES = "poi_res", POI_TOTAL_COUNT = "poi_total_count", POI_PAGE_INDEX = "poi_page_index";
}
