// Stand-in for the Baidu map SDK (a renderer, not rebuilt here): a named place of the map's own.
package com.baidu.mapapi.map;

public class MapPoi {
}
