// Stand-in for the location SDK (com.amap.api:location), which is not served here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
