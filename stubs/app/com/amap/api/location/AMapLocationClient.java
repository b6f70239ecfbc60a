// Stand-in for the location SDK (com.amap.api:location), which is not served here: startLocation
// answers at once with the platform's last known location (error code 12 when there is none or
// the permission is missing).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context;
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null) last = l;
            }
        } catch (SecurityException ignored) {
        }
        if (listener != null) {
            listener.onLocationChanged(last == null ? new AMapLocation(new Location(""), 12) : new AMapLocation(last, 0));
        }
    }

    public void stopLocation() {
    }
}
