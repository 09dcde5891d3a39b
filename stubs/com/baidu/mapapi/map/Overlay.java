// Stand-in for the Baidu map SDK (a renderer, not rebuilt here): something laid on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
