// Stand-in for AMap's MyLocationStyle (the AMap SDK draws through native libraries that don't load
// here). Types the stand-in tells apart: 0 locate once; 1 locate once and centre the map there;
// 2 to 4 follow the location, centring the map on each fix (4, the default); 5 and up follow
// without centring.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
