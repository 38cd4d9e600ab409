// Stand-in for AMap's TileOverlayOptions (the AMap SDK draws through native libraries that don't
// load here): the stand-in map keeps the tile layer but fetches and caches no tiles.
package com.amap.api.maps.model;

public class TileOverlayOptions {
    private UrlTileProvider tileProvider;

    public TileOverlayOptions tileProvider(UrlTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        return this;
    }

    public TileOverlayOptions memCacheSize(int size) {
        return this;
    }

    /**
     * Ignored here; AMap stacks tile layers by this index.
     */
    public TileOverlayOptions zIndex(float zIndex) {
        return this;
    }
}
