/*
 * Binds a badge's status to a text view and an optional linear progress bar. An owned badge (have
 * == 1) shows its acquisition date as yyyy.MM.dd. Otherwise reach picks the branch. At zero or
 * below, the text comes from the type's description or a day count. Above zero, types 1, 2, 3 and
 * 6 show reach with its unit and a percentage bar. Every other path hides the bar with
 * animateGone, and a type not listed gets empty text.
 */
package app.home;

import app.common.PofiUtils;
import app.view.StringUtils;
import app.view.ViewUtilsKt;

import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenredex.paint.net.data.BadgeData;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public abstract class BadgeTextHelper {
    public static final void bindBadgeText(BadgeData data, TextView tv, LinearProgressIndicator indicator) {
        if (data.getHave() == 1) {
            tv.setText(StringUtils.formatDate(data.getGetTime(), "yyyy.MM.dd"));
            if (indicator != null) {
                ViewUtilsKt.animateGone(indicator, 0L, false, null);
            }
        } else {
            // Despite the name this holds the reach value; the bar's total comes from getProgress
            // further down.
            int progress = data.getReach();
            String empty = "";
            if (progress <= 0) {
                switch (data.getType()) {
                    case 1:
                    case 2:
                    case 3:
                        {
                            String description = data.getProgressDesc();
                            // A null description falls back to the empty string instead of
                            // reaching setText.
                            tv.setText(description != null ? description : empty);
                            break;
                        }
                    case 4:
                    case 5:
                    case 8:
                        {
                            String description = data.getProgressDesc();
                            tv.setText(description != null ? description : empty);
                            break;
                        }
                    case 6:
                        {
                            // days left until the end time
                            Object[] args = new Object[1];
                            long remaining = data.getEndTime() - System.currentTimeMillis();
                            String template = PofiUtils.getLocalizedString(2131821064);
                            // Whole days left, truncated, plus one: 36 hours left gives 1 + 1 = 2,
                            // and three hours left gives 0 + 1 = 1.
                            args[0] = String.valueOf((int) (remaining / TimeUnit.DAYS.toMillis(1L)) + 1);
                            String text = String.format(template, Arrays.copyOf(args, 1));
                            tv.setText(text);
                            break;
                        }
                    default:
                        tv.setText("");
                        break;
                }
                if (indicator != null) {
                    ViewUtilsKt.animateGone(indicator, 0L, false, null);
                }
            } else {
                switch (data.getType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 6:
                        {
                            int current = data.getReach();
                            String unit = data.getProgressUnit();
                            tv.setText(current + (unit != null ? unit : empty));
                            if (indicator != null) {
                                // Percentage is reach times 100 over progress, computed in float
                                // and then truncated: reach 3 of 8 gives 37.5, shown as 37.
                                indicator.setProgress((int) ((float) data.getReach() * 100 / data.getProgress()));
                            }
                            if (indicator != null) {
                                indicator.show();
                            }
                            break;
                        }
                    case 4:
                    case 5:
                    case 8:
                        tv.setText(data.getProgressDesc());
                        if (indicator != null) {
                            ViewUtilsKt.animateGone(indicator, 0L, false, null);
                        }
                        break;
                    default:
                        tv.setText("");
                        if (indicator != null) {
                            ViewUtilsKt.animateGone(indicator, 0L, false, null);
                        }
                        break;
                }
            }
        }
    }

    public static void bindBadgeText$default(BadgeData data, TextView view, LinearProgressIndicator indicator, int mask, Object marker) {
        // Bit 4 of mask marks the indicator as omitted and passes null in its place, so only the
        // text is bound.
        bindBadgeText(data, view, (mask & 4) != 0 ? null : indicator);
    }
}
