// Stand-in for the Baidu map SDK (a renderer, not rebuilt here): a move of the map to a status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
