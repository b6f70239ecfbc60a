// Stand-in for the screen-adaptation library AndroidAutoSize (not served here): no rescaling.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
