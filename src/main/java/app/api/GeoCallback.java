/*
 * Turns an ip2geo reply into a yes or no answer for the function that PaintApi.checkChinaMainland
 * passes in. handleGeo reads region and province, treating a missing geo object or field as an
 * empty string. It answers true only when the region matches the country string and the province
 * is none of the three excluded ones. An error answers false, so the function hears back on both
 * the success path and the failure path.
 */
package app.api;

import com.fenredex.paint.net.data.GeoBean;
import com.fenredex.paint.net.data.GlobalBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GeoCallback extends ResponseCallback {
    final Function1 callback;

    GeoCallback(final Function1 callback, final Class cls) {
        super(cls, false, 2, null);
        this.callback = callback;
    }

    @Override
    public void onError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onError(msg);
        callback.invoke(false);
    }

    @Override
    public void onSuccess(GlobalBean response) {
        handleGeo((GeoBean) response);
    }

    public void handleGeo(GeoBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The base onSuccess runs before the caller's function is invoked.
        super.onSuccess((GlobalBean) response);
        String region;
        GeoBean.Geo geo = response.getGeo();
        String province = "";
        // Example: a reply with a null geo gives region "", which fails the country match, so the
        // function gets false.
        if (geo == null || (region = geo.getRegion()) == null) {
            region = "";
        }

        GeoBean.Geo provinceGeo = response.getGeo();
        if (provinceGeo != null) {
            String value = provinceGeo.getProvince();
            if (value != null) {
                province = value;
            }
        }

        // Mainland China excludes Hong Kong, Taiwan and Macau
        if (Intrinsics.areEqual(region, "中国") && !Intrinsics.areEqual(province, "香港") && !Intrinsics.areEqual(province, "台湾") && !Intrinsics.areEqual(province, "澳门")) {
            this.callback.invoke(true);
        } else {
            this.callback.invoke(false);
        }
    }
}
