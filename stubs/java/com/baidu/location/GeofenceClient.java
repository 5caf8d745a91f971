// Stand-in for the Baidu location SDK's GeofenceClient: no geofences are watched.
package com.baidu.location;

public class GeofenceClient {
}
