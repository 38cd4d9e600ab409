// Stand-in for AMap's UrlTileProvider (the AMap SDK draws through native libraries that don't load
// here): names the picture for each map tile. The stand-in map keeps it but fetches no tiles.
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider {

    /**
     * AMap's tile size in pixels; ignored.
     */
    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
