package com.eldero.android.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The e-book shelf's catalogue (books/catalog.json: folders, type "1", and books, each with its
 * parentid) with its book files, and the offline channels (books/offline.json) whose zip packages
 * are built from their folders books/offline/<resourceid>/.
 */
public class BooksRoutes {

	public BooksRoutes(final PortalServer server) {
		// the cells of one folder, each with its folder's name
		server.route("book/catalog", request -> {
			JSONArray all = server.array("books/catalog.json");
			JSONArray cells = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject cell = all.getJSONObject(i);
				if (cell.getString("parentid").equals(request.param("id"))) {
					JSONObject parent = find(all, "id", request.param("id"));
					cells.put(cell.put("parentname", parent == null ? "" : parent.getString("name")));
				}
			}
			return cells;
		});
		server.route("book/detail", request -> find(server.array("books/catalog.json"), "id", request.param("id")));
		server.route("offline/list", request -> server.object("books/offline.json"));
		// isupdate "1" for each channel whose package (ziptime) differs from the one the phone has
		server.route("offline/update", request -> {
			JSONArray all = server.object("books/offline.json").getJSONArray("resource");
			String[] ids = request.param("resourceid").split(",", -1);
			String[] times = request.param("ziptime").split(",", -1);
			JSONArray checked = new JSONArray();
			for (int i = 0; i < ids.length; i++) {
				JSONObject resource = find(all, "resourceid", ids[i]);
				if (resource != null) {
					String ziptime = resource.getString("ziptime");
					checked.put(new JSONObject().put("resourceid", ids[i]).put("ziptime", ziptime)
							.put("isupdate", ziptime.equals(i < times.length ? times[i] : "") ? "0" : "1"));
				}
			}
			return new JSONObject().put("resource", checked);
		});
		// the package: the channel folder's files under "<resourceid>/"
		server.route("offline/zip", request -> {
			String id = request.param("id");
			File[] files = new File(PortalServer.DATA, "books/offline/" + id).listFiles();
			if (id.isEmpty() || files == null) {
				return null;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			for (File file : files) {
				zip.putNextEntry(new ZipEntry(id + "/" + file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
				zip.closeEntry();
			}
			zip.close();
			return bytes.toByteArray();
		});
	}

	private static JSONObject find(JSONArray all, String key, String value) throws Exception {
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString(key).equals(value)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}
}
