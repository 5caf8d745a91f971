// Stand-in for the app's own server, which is not part of the project: a small HTTP server on
// loopback over the JSON files in stubs/server/data. Each area's routes answer from the request's
// parameters; what users add is kept in memory for the run. ./start and the tests run it in-process.
package com.eldero.android.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PortalServer {

	/** Answers one path: a JSONObject, JSONArray, String, File or byte[]; null means 404. */
	public interface Route {
		Object answer(Request request) throws Exception;
	}

	public static class Request {
		public final String path;
		public final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}

		public String param(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int intParam(String name, int defaultValue) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
	}

	public static final File DATA = new File("stubs/server/data");
	private static PortalServer instance;

	private final HttpServer http;
	private final String base;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final AtomicInteger inFlight = new AtomicInteger();

	/**
	 * Starts the server at the app's server_url once (at another free port when that one is taken,
	 * e.g. by a second run on the machine; base() tells which), and clears what earlier runs added.
	 */
	public static synchronized PortalServer start(String baseUrl) throws IOException {
		if (instance == null) {
			instance = new PortalServer(baseUrl);
		}
		instance.reset();
		return instance;
	}

	/** Requests being answered right now. */
	public static int inFlight() {
		return instance == null ? 0 : instance.inFlight.get();
	}

	private PortalServer(String baseUrl) throws IOException {
		URI uri = URI.create(baseUrl);
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		} catch (BindException e) {
			server = HttpServer.create(new InetSocketAddress(uri.getHost(), 0), 0);
		}
		http = server;
		base = "http://" + uri.getHost() + ":" + http.getAddress().getPort() + "/";
		http.createContext("/", exchange -> {
			inFlight.incrementAndGet();
			try {
				handle(exchange);
			} finally {
				exchange.close();
				inFlight.decrementAndGet();
			}
		});
		http.start();
	}

	public synchronized void reset() {
		routes.clear();
		// home
		new HomeRoutes(this);

		// columns and web pages
		new RoutingRoutes(this);

		// news lists
		new ListsRoutes(this);

		// accounts, favourites and subscriptions
		new UserRoutes(this);

		// settings, update, feedback and push
		new SettingsRoutes(this);

		// comments, reports and blog
		new InteractionRoutes(this);

		// contacts
		new ContactsRoutes(this);

		// books and offline download
		new BooksRoutes(this);

		// shop
		new ShopRoutes(this);

		// city bus

		// weather and VIP room
		new WeatherRoutes(this);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The server's base URL, ending in "/". */
	public String base() {
		return base;
	}

	/** A data file's text, with ${base} replaced by the base URL. */
	public String data(String name) throws IOException {
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8).replace("${base}", base);
	}

	public JSONArray array(String name) throws IOException, JSONException {
		return new JSONArray(data(name));
	}

	public JSONObject object(String name) throws IOException, JSONException {
		return new JSONObject(data(name));
	}

	/** Page (from 1) of the given size; past the end it is empty. */
	public static JSONArray page(JSONArray all, int page, int size) throws JSONException {
		JSONArray result = new JSONArray();
		for (int i = Math.max(0, (page - 1) * size); i < all.length() && i < page * size; i++) {
			result.put(all.get(i));
		}
		return result;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		Map<String, String> params = new HashMap<String, String>();
		parse(uri.getRawQuery(), params);
		parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
		String path = uri.getPath().substring(1);
		Object answer;
		try {
			if (path.startsWith("files/")) {
				File file = new File(DATA, path);
				answer = file.isFile() ? file : null;
			} else {
				Route route = routes.get(path);
				answer = route == null ? null : route.answer(new Request(path, params));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (answer == null) {
			send(exchange, 404, "text/plain", new byte[0]);
		} else if (answer instanceof File) {
			String name = ((File) answer).getName();
			String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
			send(exchange, 200, type, Files.readAllBytes(((File) answer).toPath()));
		} else if (answer instanceof byte[]) {
			send(exchange, 200, "application/octet-stream", (byte[]) answer);
		} else {
			String type = answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
			send(exchange, 200, type, answer.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}
}
