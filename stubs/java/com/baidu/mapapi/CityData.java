// Stand-in data for the Baidu location and search SDKs (no Baidu class): one made-up city, read from city.json.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CityData {
	public static String city, fixAddress;
	/** Where LocationClient says the phone is. */
	public static LatLng fix;
	public static final Map<String, LatLng> stops = new LinkedHashMap<String, LatLng>();
	/** One entry per line and direction (its uid is the index): name, first bus, last bus, then the stops in order. */
	public static final List<String[]> lines = new ArrayList<String[]>();
	/** Lines (both directions), then stops (address: the lines stopping there, ";"-separated), then places. */
	public static final List<PoiInfo> pois = new ArrayList<PoiInfo>();

	static {
		try {
			JSONObject o = new JSONObject(new String(CityData.class.getResourceAsStream("city.json").readAllBytes(), "UTF-8"));
			city = o.getString("city");
			JSONArray a = o.getJSONArray("fix");
			fixAddress = a.getString(0);
			fix = new LatLng(a.getDouble(1), a.getDouble(2));
			JSONObject s = o.getJSONObject("stops");
			for (Iterator<String> i = s.keys(); i.hasNext();) {
				String name = i.next();
				stops.put(name, new LatLng(s.getJSONArray(name).getDouble(0), s.getJSONArray(name).getDouble(1)));
			}
			a = o.getJSONArray("lines");
			for (int i = 0; i < a.length(); i++) {
				JSONArray l = a.getJSONArray(i);
				List<String> names = new ArrayList<String>(Arrays.asList(l.getString(3).split(",")));
				for (int d = 0; d < 2; d++) {
					if (d == 1)
						Collections.reverse(names);
					List<String> line = new ArrayList<String>(Arrays.asList(l.getString(0), l.getString(1), l.getString(2)));
					line.addAll(names);
					lines.add(line.toArray(new String[0]));
					add(l.getString(0), String.valueOf(lines.size() - 1), String.join(";", names), null, PoiInfo.POITYPE.BUS_LINE);
				}
			}
			for (Map.Entry<String, LatLng> e : stops.entrySet()) {
				List<String> at = new ArrayList<String>();
				for (int k = 0; k < lines.size(); k += 2)
					if (stopsOf(lines.get(k)).contains(e.getKey()))
						at.add(lines.get(k)[0]);
				add(e.getKey(), "p" + pois.size(), String.join(";", at), e.getValue(), PoiInfo.POITYPE.BUS_STATION);
			}
			a = o.getJSONArray("places");
			for (int i = 0; i < a.length(); i++) {
				JSONArray p = a.getJSONArray(i);
				add(p.getString(0), "p" + pois.size(), p.getString(1), new LatLng(p.getDouble(2), p.getDouble(3)), PoiInfo.POITYPE.POINT);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void add(String name, String uid, String address, LatLng location, PoiInfo.POITYPE type) {
		PoiInfo p = new PoiInfo();
		p.name = name;
		p.uid = uid;
		p.address = address;
		p.location = location;
		p.type = type;
		pois.add(p);
	}

	public static List<String> stopsOf(String[] line) {
		return Arrays.asList(line).subList(3, line.length);
	}

	public static String[] line(String uid) {
		for (int k = 0; k < lines.size(); k++)
			if (String.valueOf(k).equals(uid))
				return lines.get(k);
		return null;
	}

	/** A null keyword matches every name; "公交站" (the category, as in the SDK) matches every stop. */
	public static boolean matches(PoiInfo p, String keyword) {
		return keyword == null || p.name.contains(keyword) || p.type == PoiInfo.POITYPE.BUS_STATION && keyword.equals("公交站");
	}

	/** The stop or place of that name, else the first whose name holds it or is held in it. */
	public static PoiInfo find(String name) {
		PoiInfo near = null;
		for (PoiInfo p : pois)
			if (p.location != null) {
				if (p.name.equals(name))
					return p;
				if (near == null && (p.name.contains(name) || name.contains(p.name)))
					near = p;
			}
		return near;
	}

	/** The stop nearest a point. */
	public static PoiInfo nearest(LatLng at) {
		PoiInfo best = null;
		for (PoiInfo p : pois)
			if (p.type == PoiInfo.POITYPE.BUS_STATION
					&& (best == null || DistanceUtil.getDistance(at, p.location) < DistanceUtil.getDistance(at, best.location)))
				best = p;
		return best;
	}

	/** Results reach their listeners on the main thread, as the SDK's do. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
