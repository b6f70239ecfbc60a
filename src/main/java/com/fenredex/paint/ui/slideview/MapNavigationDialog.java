/*
 * Lists the installed map apps among Amap, Baidu Map and Google Maps as tappable rows that open
 * the stored point. location holds longitude at index 0 and latitude at index 1, in GCJ-02
 * coordinates, as the Baidu URI declares and the Google Maps path converts from. onLayoutReady
 * adds one row per installed app, with thin separators between rows. With no app installed, it
 * launches a generic geo intent at once, and onShown then dismisses the empty panel. Cancel and
 * confirm both simply go back.
 */
package com.fenredex.paint.ui.slideview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.CoordinateConverter;
import app.common.PofiUtils;
import app.functional.Function;
import app.ui.binding.FramePanelLayoutBinding;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewScaleKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.R;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Pair;
import kotlin.Unit;

import ui.slide.PaintSlideView;

public final class MapNavigationDialog extends PaintSlideView {

    private final BaseActivity activity;
    private final double[] location;

    public MapNavigationDialog(BaseActivity activity, double[] location) {
        // Tablets show it as DIALOG, other devices as NORMAL.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL, -2, true, true);
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ((FramePanelLayoutBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        ((FramePanelLayoutBinding) getBinding()).overlay.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5F), ViewUtilsKt.dpToPxFloat(3.0F, getContext())));
        ((FramePanelLayoutBinding) getBinding()).frame.setOnClickListener(this::onMapCancelClick);
        ViewScaleKt.setElasticTouch(((FramePanelLayoutBinding) getBinding()).confirm, 0.9F, 1.1F);
        Context context = getContext();
        ViewUtilKt.setRoundedRippleBackground(((FramePanelLayoutBinding) getBinding()).confirm, ColorKt.withAlpha(-1, 0.1F), ViewUtilsKt.dpIntToPxFloat(12, context));
        ((FramePanelLayoutBinding) getBinding()).confirm.setOnClickListener(this::onConfirmClick);
        String pointName = PofiUtils.getLocalizedString(R.string.paint_point);
        // Counts the app rows added so far. A separator goes in before a row only when one already
        // exists, and 0 at the end means no map app was found.
        int appProp = 0;
        if (ViewUtilsKt.isPackageInstalled(activity, "com.autonavi.minimap")) {
            ((FramePanelLayoutBinding) getBinding()).headerRow.addView(createOptionView(PofiUtils.getLocalizedString(R.string.paint_amap), v -> {
                ((TextView) v).setOnClickListener(clicked -> openAmap(pointName, clicked));
                return Unit.INSTANCE;
            }));
            // Amap is always the first candidate, so the count is set to 1 rather than
            // incremented.
            appProp = 1;
        }
        if (ViewUtilsKt.isPackageInstalled(activity, "com.baidu.BaiduMap")) {
            if (appProp > 0) {
                ViewGroup viewGroup = ((FramePanelLayoutBinding) getBinding()).headerRow;
                View view = new View(getContext());
                // A full-width, 1 px tall view in white at 22% alpha serves as the separator.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1));
                view.setBackgroundColor(ColorKt.withAlpha(-1, 0.22F));
                viewGroup.addView(view);
            }
            appProp++;
            ((FramePanelLayoutBinding) getBinding()).headerRow.addView(createOptionView(PofiUtils.getLocalizedString(R.string.paint_baidu), v -> {
                ((TextView) v).setOnClickListener(clicked -> openBaidu(pointName, clicked));
                return Unit.INSTANCE;
            }));
        }
        if (ViewUtilsKt.isPackageInstalled(activity, "com.google.android.apps.maps")) {
            if (appProp > 0) {
                ViewGroup viewGroup = ((FramePanelLayoutBinding) getBinding()).headerRow;
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1));
                view.setBackgroundColor(ColorKt.withAlpha(-1, 0.22F));
                viewGroup.addView(view);
            }
            appProp++;
            ((FramePanelLayoutBinding) getBinding()).headerRow.addView(createOptionView("Google Map", v -> {
                ((TextView) v).setOnClickListener(this::openGoogleMaps);
                return Unit.INSTANCE;
            }));
        }
        // With no app rows, the generic geo intent is sent straight away using the GCJ-02 values
        // as stored, without the WGS-84 conversion the Google Maps row applies.
        if (appProp == 0) {
            // Map point based on latitude/longitude
            Uri gmapIntentUri = Uri.parse("geo:" + location[1] + "," + location[0]);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmapIntentUri);
            activity.startActivity(mapIntent);
        }
    }

    // 创建地图选项，由 call 设置点击事件
    public final TextView createOptionView(String text, Function call) {
        // Each row is a full-width, centered white label at 16 sp with 20 dp of padding above and
        // below. call.apply runs before the return, so the caller's click listener is already
        // attached when the row is added.
        final TextView option = new TextView(getContext());
        option.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        option.setGravity(Gravity.CENTER);
        option.setText(text);
        option.setTextColor(-1);
        option.setPadding(0, ViewUtilsKt.dpToPxInt(20.0F, option.getContext()), 0, ViewUtilsKt.dpToPxInt(20.0F, option.getContext()));
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        call.apply(option);
        return option;
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    public final double[] getLocation() {
        // Returns the array itself, so changes made through it alter the coordinates used by later
        // taps.
        return location;
    }

    private void onMapCancelClick(View view) {
        this.onBackPressed();
    }

    private void onConfirmClick(View view) {
        this.onBackPressed();
    }

    private void openAmap(String pointName, View view) {
        String amapLabel = PofiUtils.getLocalizedString(R.string.paint_app_name);
        // The app label and point name are concatenated into the query as given, with latitude
        // from index 1 and longitude from index 0.
        Uri amapUri = Uri.parse(
                "androidamap://viewMap" +
                        "?sourceApplication=" + amapLabel +
                        "&poiname=" + pointName +
                        "&lat=" + location[1] +
                        "&lon=" + location[0] +
                        "&dev=0"
        );
        activity.startActivity(new Intent(Intent.ACTION_VIEW, amapUri));
    }

    private void openBaidu(String pointName, View view) {
        String appName = PofiApplication.Companion.getInstance().getPackageName();
        // Baidu receives the package name as src and the coordinates as latitude,longitude
        // declared as gcj02, at zoom level 16.
        Uri baiduUri = Uri.parse(
                "baidumap://map/marker" +
                        "?src=" + appName +
                        "&coord_type=gcj02" +
                        "&location=" + location[1] + "," + location[0] +
                        "&zoom=16" +
                        "&title=" + pointName
        );
        activity.startActivity(new Intent(Intent.ACTION_VIEW, baiduUri));
    }

    private void openGoogleMaps(View view) {
        // Converts from GCJ-02 to WGS-84 by passing latitude then longitude, and writes the pair's
        // first and second values into the URI in that order.
        final Pair coordinate = CoordinateConverter.INSTANCE.gcjToWgs84(location[1], location[0]);
        Uri gmapUri = Uri.parse("geo:" + coordinate.getFirst() + "," + coordinate.getSecond()); // 使用经纬度而不是文本标记
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmapUri);
        // setPackage limits the intent to the Google Maps app.
        mapIntent.setPackage("com.google.android.apps.maps");
        getContext().startActivity(mapIntent);
    }

    @Override
    public void onShown() {
        super.onShown();
        // An empty row list means onLayoutReady found no map app and already launched the generic
        // geo intent, so the panel closes instead of showing nothing.
        if (((FramePanelLayoutBinding) getBinding()).headerRow.getChildCount() == 0) {
            this.dismiss();
        }
    }

    @Override
    protected FramePanelLayoutBinding getViewBinding() {
        return FramePanelLayoutBinding.inflate(LayoutInflater.from(getContext()));
    }

}
