// Stand-in for the Baidu geocoding service (a server that can't be had): the point found for an address.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
