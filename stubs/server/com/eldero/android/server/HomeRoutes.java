package com.eldero.android.server;

/**
 * The home screen's data: the tiles of the module grid and the start screen's pictures.
 */
class HomeRoutes {

	HomeRoutes(final PortalServer server) {
		server.route("home/frames", request -> server.array("home/frames.json"));
		server.route("home/splash", request -> server.array("home/splash.json"));
	}
}
