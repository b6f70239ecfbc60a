/*
 * Converts a longitude/latitude pair with a fixed polynomial-and-sine shift model. Points inside a
 * lng/lat box are shifted back by the model's offset, and points outside it are returned
 * unchanged. INSTANCE is the only object and holds no state.
 */
package app.common;

import kotlin.Pair;

public final class CoordinateConverter {
    public static final CoordinateConverter INSTANCE = new CoordinateConverter();

    private CoordinateConverter() {
    }

    /**
     * Despite its name, returns the shifted point itself, not the offset. x and y are measured
     * from (105, 35), the two series give raw offsets, and each offset is divided by the local
     * length of one degree, built from A, ee and the point's latitude.
     */
    private final Pair<Double, Double> calcDelta(double lng, double lat) {
        double A = 6378245.0d;
        double ee = 0.006693421622965943d;
        double x = lng - 105.0d;
        double y = lat - 35.0d;
        double dLat = transformLat(x, y);
        double dLng = transformLng(x, y);
        double radLat = lat / 180.0d * 3.141592653589793d;
        double magic = Math.sin(radLat);
        double magic2 = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic2);
        // 6335552.717000426 is A * (1 - ee)
        return new Pair(Double.valueOf(lng + dLng * 180.0d / (A / sqrtMagic * Math.cos(radLat) * 3.141592653589793d)), Double.valueOf(lat + dLat * 180.0d / (6335552.717000426d / (magic2 * sqrtMagic) * 3.141592653589793d)));
    }

    /**
     * Bounds are exclusive: lng must lie strictly between 73.66 and 135.05 and lat strictly
     * between 3.86 and 53.55. So lng 10, lat 50 counts as outside, and so does lng exactly 73.66.
     */
    private final boolean isOutOfChina(double lng, double lat) {
        double f1 = 73.66d;
        double f7 = 135.05d;
        double f3 = 3.86d;
        double f5 = 53.55d;
        if (!(lng > f1 ? lng < f7 : false)) {
            return true;
        }
        return !(lat > f3 ? lat < f5 : false);
    }

    private final double transformLat(double x, double y) {
        double x2 = x * 2.0d;
        double d4 = -100.0d + x2 + y * 3.0d + y * 0.2d * y + 0.1d * x * y + Math.sqrt(Math.abs(x)) * 0.2d
                + (Math.sin(6.0d * x * 3.141592653589793d) * 20.0d + Math.sin(x2 * 3.141592653589793d) * 20.0d) * 2.0d / 3.0d;
        double yPi = y * 3.141592653589793d;
        return d4 + (Math.sin(yPi) * 20.0d + Math.sin(y / 3.0d * 3.141592653589793d) * 40.0d) * 2.0d / 3.0d
                + (Math.sin(y / 12.0d * 3.141592653589793d) * 160.0d + 320 * Math.sin(yPi / 30.0d)) * 2.0d / 3.0d;
    }

    private final double transformLng(double x, double y) {
        double tenth = x * 0.1d;
        return x + 300.0d + y * 2.0d + tenth * x + tenth * y + Math.sqrt(Math.abs(x)) * 0.1d
                + (Math.sin(6.0d * x * 3.141592653589793d) * 20.0d + Math.sin(x * 2.0d * 3.141592653589793d) * 20.0d) * 2.0d / 3.0d
                + (Math.sin(x * 3.141592653589793d) * 20.0d + Math.sin(x / 3.0d * 3.141592653589793d) * 40.0d) * 2.0d / 3.0d
                + (Math.sin(x / 12.0d * 3.141592653589793d) * 150.0d + Math.sin(x / 30.0d * 3.141592653589793d) * 300.0d)
                * 2.0d / 3.0d;
    }

    /**
     * Computes 2p minus shifted(p), which is p minus the offset evaluated at p itself. If
     * calcDelta moved lng by +0.005, the result is lng − 0.005. Only one pass is made.
     */
    public final Pair<Double, Double> gcjToWgs84(double lng, double lat) {
        if (isOutOfChina(lng, lat)) {
            return new Pair(Double.valueOf(lng), Double.valueOf(lat));
        }
        Pair<Double, Double> casted = (Pair<Double, Double>) calcDelta(lng, lat);

        double dLng = casted.component1();
        double dLat = casted.component2();
        return new Pair(Double.valueOf((lng * 2) - dLng), Double.valueOf((lat * ((double) 2)) - dLat));
    }

}
