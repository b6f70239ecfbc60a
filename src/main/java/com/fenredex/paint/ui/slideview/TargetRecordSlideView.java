/*
 * Shows the detail panel for one timed record, with its start and end times, strokes, layers,
 * colours and brushes. It shows a dated header, type and target lines, a grid of summary cells, a
 * pen speed chart with a time legend, a location and weather card, and a cover card. Building
 * takes two steps: onLayoutReady styles the header and wires back navigation, then onShown fills
 * every other view from recordData, including a speed list parsed from the record's ext JSON
 * string. The location card takes one of three states: a map that opens a navigation dialog, a
 * permission prompt that leads through a tips popup to a permission request, or a lookup failure
 * message.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ui.slide.PaintSlideView;
import ui.slide.PermissionCallback;

import com.fenredex.paint.ui.dialog.PopupSlideView;

import app.common.GsonHolder;
import app.common.ImageLoader;
import app.common.DurationFormatKt;
import app.common.PofiUtils;
import app.common.ViewsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.fenredex.paint.R;
import com.fenredex.paint.app.PofiApplication;
import app.ui.binding.PenSpeedPanelBinding;
import app.ui.binding.SlideTipsBinding;
import app.ui.binding.SummaryItemBinding;
import com.fenredex.paint.net.data.PaintRecordExt;
import com.fenredex.paint.net.data.TargetRecordBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.PenSpeedRecordView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.view.ColorKt;
import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

/**
 * Slide whose views come from PenSpeedPanelBinding; the record is read only inside the show
 * callbacks, never from the constructor.
 */
public final class TargetRecordSlideView extends PaintSlideView<PenSpeedPanelBinding> {

	/**
	 * Activity given at construction; it hosts the tips popup and the map dialog and is returned
	 * by getActivity.
	 */
	private final BaseActivity baseActivity3;

	/**
	 * Source of every value the panel shows; its ext string is JSON that onShown parses into the
	 * pen speed list.
	 */
	private final TargetRecordBean.TargetRecordData recordData;

	/**
	 * Tablets get a floating slide and other devices an activity-style one; the remaining super
	 * arguments are the same for every record.
	 */
	public TargetRecordSlideView(BaseActivity baseActivity, TargetRecordBean.TargetRecordData recordData) {
		super(baseActivity, PofiUtils.isTablet() ? SlideType.FLOAT : SlideType.ACTIVITY, -1, true, true);
		Intrinsics.checkNotNullParameter(baseActivity, "activity");
		Intrinsics.checkNotNullParameter(recordData, "targetRecordData");
		this.baseActivity3 = baseActivity;
		this.recordData = recordData;
	}


	/**
	 * Handed to requestPermissions after the user accepts the tips popup. A grant only calls
	 * initLocationClient on the application instance, and a denial does nothing.
	 */
	public static final class LocationPermissionCallback implements PermissionCallback {

		LocationPermissionCallback() {
		}

		@Override
		public void onPermissionDenied() {
		}

		@Override
		public void onPermissionGranted() {
			PofiApplication.Companion.getInstance().initLocationClient();
		}
	}

	@Override
	protected PenSpeedPanelBinding getViewBinding() {
		// Inflated with no parent view, so the returned binding root is detached.
		PenSpeedPanelBinding binding = PenSpeedPanelBinding.inflate(
			LayoutInflater.from(getContext())
		);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		return binding;
	}

	public final BaseActivity getActivity() {
		return this.baseActivity3;
	}

	/**
	 * Click handler for the location card when a location permission is missing; bindTipsDialog
	 * fills the popup's content. It returns Unit to fit the Kotlin function type that the click
	 * helper and the popup take.
	 */
	private static Unit showTipsDialog(TargetRecordSlideView $this, View it) {
		Intrinsics.checkNotNullParameter(it, "it");
		new PopupSlideView(
			$this.baseActivity3,
			(binding, slideView) -> bindTipsDialog($this, binding, slideView)
		).show();
		return Unit.INSTANCE;
	}

	/**
	 * Fills the tips popup with the GPS title and text and sets its mode. The No button only
	 * closes the popup, while OK closes it and asks for both location permissions.
	 */
	private static Unit bindTipsDialog(TargetRecordSlideView targetRecordSlideView, SlideTipsBinding slideTipsBinding, PopupSlideView popupSlideView) {
		Intrinsics.checkNotNullParameter(targetRecordSlideView, "this$0");
		Intrinsics.checkNotNullParameter(slideTipsBinding, "tipsSlideViewBinding");
		Intrinsics.checkNotNullParameter(popupSlideView, "slideView");
		slideTipsBinding.title.setText(
			targetRecordSlideView.getContext().getString(R.string.dialog_tips_gps_title)
		);
		slideTipsBinding.content.setText(
			targetRecordSlideView.getContext().getString(R.string.dialog_tips_gps_content)
		);
		popupSlideView.setMode(2);
		slideTipsBinding.leftButton.setText(
			targetRecordSlideView.getContext().getString(R.string.app_no)
		);
		slideTipsBinding.leftButton.setOnClickListener(
			view -> dismissDialog(popupSlideView, view)
		);
		slideTipsBinding.rightButton.setText(
			targetRecordSlideView.getContext().getString(R.string.app_ok)
		);
		slideTipsBinding.rightButton.setOnClickListener(
			view -> requestLocationPermission(popupSlideView, targetRecordSlideView, view)
		);
		return Unit.INSTANCE;
	}

	private static void dismissDialog(PopupSlideView $slideView, View it) {
		Intrinsics.checkNotNullParameter($slideView, "$slideView");
		$slideView.dismiss();
	}

	/**
	 * Dismisses the popup first, then asks for coarse and fine location in one call; the result
	 * goes to LocationPermissionCallback.
	 */
	private static void requestLocationPermission(PopupSlideView $slideView, TargetRecordSlideView this$0, View it) {
		Intrinsics.checkNotNullParameter($slideView, "$slideView");
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		$slideView.dismiss();
		this$0.getBaseActivity().requestPermissions(
			new TargetRecordSlideView.LocationPermissionCallback(),
			"android.permission.ACCESS_COARSE_LOCATION",
			"android.permission.ACCESS_FINE_LOCATION"
		);
	}

	/**
	 * Parses the first two comma-separated parts of the record's location as doubles and passes
	 * them to the map navigation dialog. Any later parts are ignored, and fewer than two parts or
	 * a non-numeric part throws from the click instead of opening the dialog.
	 */
	private static Unit openMap(TargetRecordSlideView $this, List list, View it) {
		Intrinsics.checkNotNullParameter(list, "$location");
		Intrinsics.checkNotNullParameter(it, "it");
		BaseActivity baseActivity = $this.baseActivity3;
		double[] offlineData = {
			Double.parseDouble(
				(String) list.get(0)
			),
			Double.parseDouble(
				(String) list.get(1)
			)
		};
		MapNavigationDialog navigationDialog = new MapNavigationDialog(
			baseActivity,
			offlineData
		);
		navigationDialog.show2();
		return Unit.INSTANCE;
	}

	/**
	 * Back icon click; it uses the slide's own back handling, onBackPressed2.
	 */
	private static Unit closeOnBack(TargetRecordSlideView this$0, View it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(it, "it");
		this$0.onBackPressed2();
		return Unit.INSTANCE;
	}

	@Override
	public void onLayoutReady() {
		applyTypeStyle();
		ImageView iconView = getBinding().iconFifth;
		Intrinsics.checkNotNullExpressionValue(iconView, "ivBack");
		ViewsKt.setOnAvoidShakeClickListener(
			iconView,
			view -> closeOnBack(this, view)
		);
		// The header date is the start time in the localized year-month-day pattern.
		getBinding().labelSixth.setText(
			StringUtils.formatDate(
				recordData.getStartTime(),
				PofiUtils.getLocalizedString(R.string.app_yyyy_mm_dd)
			)
		);
	}

	@Override
	public void onShown() {
		ImageView iconView1 = getBinding().iconFirst;
		Intrinsics.checkNotNullExpressionValue(iconView1, "iv");
		// Record type icon, rounded on all corners; the map, weather and cover loads below use the
		// same trailing loader arguments.
		ImageLoader.loadImage(iconView1, recordData.getTypeIcon(), 40, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, iconView1.getContext()));
		TextView textView2 = getBinding().labelFifteen;
		String typeText;
		// Type 0 shows the bare type name; any other type wraps the name in the localized target
		// pattern.
		if (recordData.getType() != 0) {
			typeText = String.format(PofiUtils.getLocalizedString(R.string.app_target), recordData.getTypeName());
		} else {
			typeText = recordData.getTypeName();
		}
		textView2.setText(typeText);
		TextView labelSeventeen = getBinding().labelSeventeen;
		Intrinsics.checkNotNullExpressionValue(labelSeventeen, "tvTarget");
		// The target line is gone unless the target is a positive number of minutes, but its text
		// is still built just below.
		ViewUtilsKt.toggleVisibilityGone(labelSeventeen, recordData.getTargetMin() > 0, 0L);
		TextView textView4 = getBinding().labelSeventeen;
		// The reached suffix needs the session to last strictly longer than the target. A
		// 30-minute target gives 30 * 60 * 1000 = 1,800,000 ms, so a session of exactly 30:00 gets
		// no suffix and one of 30:01 does.
		String sb = PofiUtils.getLocalizedString(R.string.mv_sport_target) +
			'：' + (String.format(PofiUtils.getLocalizedString(R.string.app_minute), String.valueOf(recordData.getTargetMin()))) +
			((recordData.getEndTime() - recordData.getStartTime() > recordData.getTargetMin() * 60 * 1000) ? ("（" + PofiUtils.getLocalizedString(R.string.mv_target_reached) + "）") : "");
		textView4.setText(sb);
		// Time range label: start and end formatted as HH:mm in the device locale.
		getBinding().labelEighteen.setText(
			new SimpleDateFormat("HH:mm", Locale.getDefault())
				.format(Long.valueOf(recordData.getStartTime())) +
				"-" +
				new SimpleDateFormat("HH:mm", Locale.getDefault())
					.format(Long.valueOf(recordData.getEndTime()))
		);
		// -1 is opaque white as an ARGB int, so each card gets white at 10% alpha with 20 dp
		// corners.
		getBinding().tagLayout.setBackground(
			ViewUtilKt.createRoundedGradient(
				ColorKt.withAlpha(-1, 0.1f),
				ViewUtilsKt.dpToPxFloat(20.0f, getContext())
			)
		);
		String string = getContext().getString(R.string.sport_stroke);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		String formattedStrokes = String.format(PofiUtils.getLocalizedString(R.string.app_stroke_count), String.valueOf(recordData.getStrokes()));
		Intrinsics.checkNotNullExpressionValue(formattedStrokes, "format(...)");
		// Summary cells are added in this order and flow two per row. The boolean decides whether
		// each cell's divider is visible.
		addInfoRow(string, formattedStrokes, -16738350, true);
		String string2 = getContext().getString(R.string.paint_time);
		Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
		addInfoRow(
			string2,
			DurationFormatKt.formatDuration(recordData.getEndTime() - recordData.getStartTime()),
			-16738350,
			true
		);
		String string3 = getContext().getString(R.string.m_heat_first);
		Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
		addInfoRow(
			string3,
			String.valueOf(recordData.getLayer()),
			-2992384,
			true
		);
		String string4 = getContext().getString(R.string.sport_color_count);
		Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
		addInfoRow(
			string4,
			String.valueOf(recordData.getColor()),
			-2992384,
			true
		);
		String string5 = getContext().getString(R.string.sport_brush_count);
		Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
		addInfoRow(
			string5,
			String.valueOf(recordData.getBrush()),
			-3288576,
			true
		);
		// An empty title makes addInfoRow hide this cell while keeping its space. The six cells so
		// far fill three rows, so the average speed and end time cells share the fourth row.
		addInfoRow(
			"",
			"9",
			-3288576,
			true
		);
		// The ext JSON is parsed once here. Its list feeds the speed chart, the min and max
		// labels, and the choice of which speed group to show.
		Object jsonObject = GsonHolder.Companion.getGson().fromJson(
			recordData.getExt(),
			PaintRecordExt.class
		);
		String string7 = getContext().getString(R.string.mv_tip_average_penspeed);
		Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
		String string8 = PofiUtils.getLocalizedString(R.string.app_stroke_count);
		BigDecimal bigDecimal = BigDecimal.valueOf(
			recordData.getStrokes()
		);
		Intrinsics.checkNotNullExpressionValue(bigDecimal, "valueOf(...)");
		// The average is strokes per whole minute: toMinutes floors the duration, and the count is
		// raised to at least 1 so a short session never divides by zero. Example: 125 strokes over
		// 40 min 30 s gives 125 / 40 = 3.125, rounded half up to 3.1; 20 strokes in 45 s gives 20
		// / 1 = 20.0.
		BigDecimal bigDecimal2 = BigDecimal.valueOf(
			Math.max(
				TimeUnit.MILLISECONDS.toMinutes(recordData.getEndTime() - recordData.getStartTime()),
				1L
			)
		);
		Intrinsics.checkNotNullExpressionValue(bigDecimal2, "valueOf(...)");
		String formattedAverage = String.format(
			string8,
			bigDecimal.divide(bigDecimal2, 1, RoundingMode.HALF_UP).toString()
		);
		Intrinsics.checkNotNullExpressionValue(formattedAverage, "format(...)");
		addInfoRow(
			string7,
			formattedAverage,
			-16748846,
			false
		);
		String string9 = getContext().getString(R.string.paint_end_time);
		Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
		// The end-time cell formats getFlowTime, not getEndTime, as HH:mm.
		String format = new SimpleDateFormat("HH:mm", Locale.getDefault())
			.format(Long.valueOf(recordData.getFlowTime()));
		Intrinsics.checkNotNullExpressionValue(format, "format(...)");
		addInfoRow(
			string9,
			format,
			-16748846,
			false
		);
		getBinding().speedPanelLayout.setBackground(
			ViewUtilKt.createRoundedGradient(
				ColorKt.withAlpha(-1, 0.1f),
				ViewUtilsKt.dpToPxFloat(20.0f, getContext())
			)
		);
		getBinding().penSpeedView.setSpeedData(
			((PaintRecordExt) jsonObject).getExt()
		);
		// Three legend labels under the chart mark the start and the points one third and two
		// thirds into the session. For 10:00 to 11:30 they read 10:00, 10:30 and 11:00, and the
		// end time gets no label.
		addTextCell(
			new SimpleDateFormat("HH:mm", Locale.getDefault())
				.format(Long.valueOf(recordData.getStartTime()))
		);
		addTextCell(
			new SimpleDateFormat("HH:mm", Locale.getDefault())
				.format(
					Long.valueOf(
						recordData.getStartTime() +
							(recordData.getEndTime() - recordData.getStartTime()) / 3
					)
				)
		);
		addTextCell(
			new SimpleDateFormat("HH:mm", Locale.getDefault())
				.format(
					Long.valueOf(
						recordData.getStartTime() +
							((recordData.getEndTime() - recordData.getStartTime()) * 2) / 3
					)
				)
		);
		// An empty speed list makes both helpers return null, which is shown as 0.
		Integer minSpeed = minSpeedOf(
			((PaintRecordExt) jsonObject).getExt()
		);
		getBinding().labelFourteen.setText(
			String.valueOf(
				minSpeed != null ? minSpeed.intValue() : 0
			)
		);
		Integer maxSpeed = maxSpeedOf(
			((PaintRecordExt) jsonObject).getExt()
		);
		getBinding().labelThirteen.setText(
			String.valueOf(
				maxSpeed != null ? maxSpeed.intValue() : 0
			)
		);
		Group groupSpeed = getBinding().groupSecondary;
		Intrinsics.checkNotNullExpressionValue(groupSpeed, "groupSpeed");
		// Exactly one of the two groups is visible: 18 or more speed entries show groupSecondary,
		// and fewer show groupPrimary.
		ViewUtilsKt.toggleVisibilityGone(groupSpeed, ((PaintRecordExt) jsonObject).getExt().size() >= 18, 0L);
		Group groupNoSpeed = getBinding().groupPrimary;
		Intrinsics.checkNotNullExpressionValue(groupNoSpeed, "groupNoSpeed");
		ViewUtilsKt.toggleVisibilityGone(groupNoSpeed, ((PaintRecordExt) jsonObject).getExt().size() < 18, 0L);
		getBinding().panelLayout.setBackground(
			ViewUtilKt.createRoundedGradient(
				ColorKt.withAlpha(-1, 0.1f),
				ViewUtilsKt.dpToPxFloat(20.0f, getContext())
			)
		);
		getBinding().iconSeventh.setBackground(
			ViewUtilKt.createRoundedGradient(
				ColorKt.withAlpha(-1, 0.1f),
				ViewUtilsKt.dpToPxFloat(20.0f, getContext())
			)
		);
		// Without a location, both the place and the weather read as unknown, and the map card
		// explains why.
		if (
			recordData.getLocation() == null
		) {
			getBinding().labelSixteen.setText(
				PofiUtils.getLocalizedString(R.string.app_unknown)
			);
			getBinding().labelNineteen.setText(
				PofiUtils.getLocalizedString(R.string.app_unknown)
			);
			// -1 is PERMISSION_DENIED, so missing either coarse or fine location shows the
			// permission prompt and makes the card open the tips popup. With both granted, the
			// card only reports a failed lookup and gets no click handler here.
			if (
				ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.ACCESS_COARSE_LOCATION") == -1 ||
				ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION") == -1
			) {
				getBinding().labelTwelve.setText(
					getContext().getString(R.string.app_no_gps_permission)
				);
				getBinding().labelEleven.setText(
					getContext().getString(R.string.app_open)
				);
				ImageView ivLocation = getBinding().iconSeventh;
				Intrinsics.checkNotNullExpressionValue(ivLocation, "ivLocation");
				ViewsKt.setOnAvoidShakeClickListener(
					ivLocation,
					view -> showTipsDialog(this, view)
				);
			} else {
				getBinding().labelTwelve.setText(
					PofiUtils.getLocalizedString(R.string.app_location_failure)
				);
				getBinding().labelEleven.setText(
					PofiUtils.getLocalizedString(R.string.app_retry)
				);
			}
		} else {
			// With a location, the placeholder icon and both map texts are hidden and the map
			// image fills the card.
			ImageView iv2 = getBinding().iconSecond;
			Intrinsics.checkNotNullExpressionValue(iv2, "iv2");
			ViewUtilsKt.animateGone(iv2, 0, false, null);
			TextView tvMapTitle = getBinding().labelTwelve;
			Intrinsics.checkNotNullExpressionValue(tvMapTitle, "tvMapTitle");
			ViewUtilsKt.animateGone(tvMapTitle, 0, false, null);
			TextView tvMapSubTitle = getBinding().labelEleven;
			Intrinsics.checkNotNullExpressionValue(tvMapSubTitle, "tvMapSubTitle");
			ViewUtilsKt.animateGone(tvMapSubTitle, 0, false, null);
			ImageView ivLocation2 = getBinding().iconSeventh;
			Intrinsics.checkNotNullExpressionValue(ivLocation2, "ivLocation");
			ImageLoader.loadImage(ivLocation2, recordData.getMap(), 20, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, ivLocation2.getContext()));
			// The location is split once at bind time, and the click handler keeps this list.
			List i2 = StringUtils.split(recordData.getLocation(), ",");
			ImageView ivLocation22 = getBinding().iconSeventh;
			Intrinsics.checkNotNullExpressionValue(ivLocation22, "ivLocation");
			ViewsKt.setOnAvoidShakeClickListener(
				ivLocation22,
				view -> openMap(this, i2, view)
			);
			// A null weather becomes empty, so a missing value and a blank one both show as
			// unknown.
			String weather = recordData.getWeather();
			if (weather == null) {
				weather = "";
			}
			getBinding().labelNineteen.setText(
				StringsKt.isBlank(weather) ? PofiUtils.getLocalizedString(R.string.app_unknown) : weather
			);
			// District and township are joined with no separator after null parts become empty
			// strings. The place reads unknown only when the joined text is blank.
			getBinding().labelSixteen.setText(
				StringsKt.isBlank(
					((recordData.getDistrict() != null ? recordData.getDistrict() : "")) +
						(recordData.getTownship() != null ? recordData.getTownship() : "")
				) ? PofiUtils.getLocalizedString(R.string.app_unknown) : ((recordData.getDistrict() != null ? recordData.getDistrict() : "")) +
					(recordData.getTownship() != null ? recordData.getTownship() : "")
			);
			// The weather icon is loaded whenever weather is non-null, even when it is blank, and
			// it is tinted opaque white.
			if (recordData.getWeather() != null) {
				ImageView iv4 = getBinding().iconFourth;
				Intrinsics.checkNotNullExpressionValue(iv4, "iv4");
				ImageLoader.loadImage(iv4, recordData.getWIcon(), 0, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.FIT_XY, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, iv4.getContext()));
				ImageView iv42 = getBinding().iconFourth;
				Intrinsics.checkNotNullExpressionValue(iv42, "iv4");
				ViewUtilKt.setTintColor(iv42, -1);
			}
		}
		// A blank cover keeps the placeholder icon and shows none on a translucent card. Otherwise
		// the placeholder and its label are hidden and the cover image is loaded into penIcon.
		if (
			StringsKt.isBlank(recordData.getTcover())
		) {
			getBinding().contentLayout.setBackground(
				ViewUtilKt.createRoundedGradient(
					ColorKt.withAlpha(-1, 0.1f),
					ViewUtilsKt.dpToPxFloat(20.0f, getContext())
				)
			);
			getBinding().labelTen.setText(
				PofiUtils.getLocalizedString(R.string.app_none)
			);
		} else {
			ImageView ivIcon = getBinding().iconSixth;
			Intrinsics.checkNotNullExpressionValue(ivIcon, "ivIcon");
			ViewUtilsKt.animateGone(ivIcon, 0, false, null);
			TextView tvArchive = getBinding().labelTen;
			Intrinsics.checkNotNullExpressionValue(tvArchive, "tvArchive");
			ViewUtilsKt.animateGone(tvArchive, 0, false, null);
			ImageView tcoverView = getBinding().penIcon;
			Intrinsics.checkNotNullExpressionValue(tcoverView, "tcoverView");
			ImageLoader.loadImage(tcoverView, recordData.getTcover(), 20, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, 195, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, tcoverView.getContext()));
		}
	}

	// Smallest getMin() value of the records, or null when there are none.
	private static Integer minSpeedOf(List records) {
		// The first element seeds the running minimum. A later value replaces it only when
		// strictly smaller, so ties keep the earlier value.
		Iterator iterator = records.iterator();
		if (!iterator.hasNext()) {
			return null;
		}
		Integer min = ((PenSpeedRecordView.SpeedRecordData) iterator.next()).getMin();
		while (iterator.hasNext()) {
			Integer next = ((PenSpeedRecordView.SpeedRecordData) iterator.next()).getMin();
			if (min.compareTo(next) > 0) {
				min = next;
			}
		}
		return min;
	}

	// Largest getMax() value of the records, or null when there are none.
	private static Integer maxSpeedOf(List records) {
		// The first element seeds the running maximum. A later value replaces it only when
		// strictly larger, so ties keep the earlier value.
		Iterator iterator = records.iterator();
		if (!iterator.hasNext()) {
			return null;
		}
		Integer max = ((PenSpeedRecordView.SpeedRecordData) iterator.next()).getMax();
		while (iterator.hasNext()) {
			Integer next = ((PenSpeedRecordView.SpeedRecordData) iterator.next()).getMax();
			if (max.compareTo(next) < 0) {
				max = next;
			}
		}
		return max;
	}

	/**
	 * Every legend cell has zero width and weight 1, so the cells in legendLayout share its width
	 * equally. The text is white at 22% alpha and 12 sp, since unit 2 is scaled pixels.
	 */
	private void addTextCell(String text) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextColor(ColorKt.withAlpha(-1, 0.22f));
		textView.setTextSize(2, 12.0f);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
		layoutParams.weight = 1.0f;
		getBinding().legendLayout.addView(textView, layoutParams);
	}

	/**
	 * Inflates one summary cell against tagLayout without attaching it, then adds it with flex
	 * layout params. An empty title makes the whole cell invisible but keeps its space, and a
	 * false showCenterLine makes the divider invisible.
	 */
	private void addInfoRow(String title, String subtitle, int subtitleColor, boolean showCenterLine) {
		SummaryItemBinding summaryItemBinding = SummaryItemBinding.inflate(
			LayoutInflater.from(getBaseActivity()),
			getBinding().tagLayout,
			false
		);
		Intrinsics.checkNotNullExpressionValue(summaryItemBinding, "inflate(...)");
		if (
			title.length() == 0
		) {
			ConstraintLayout root = summaryItemBinding.getRoot();
			Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
			ViewUtilsKt.animateInvisible(root, 0, false, null);
		}
		summaryItemBinding.titleText.setText(title);
		summaryItemBinding.subtitleText.setText(subtitle);
		summaryItemBinding.subtitleText.setTextColor(subtitleColor);
		View line = summaryItemBinding.divider;
		Intrinsics.checkNotNullExpressionValue(line, "line");
		ViewUtilsKt.toggleVisibilityInvisible(line, showCenterLine, 0L);
		// Two cells per row, sharing the width left after 40dp of spacing.
		FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
			(int) (
				(getBinding().tagLayout.getWidth() - ViewUtilsKt.dpToPxFloat(40.0f, getContext())) / 2
			),
			-2
		);
		// Cell width comes from tagLayout's width at the moment each cell is added. At 1000 px
		// wide on a density-2 screen, 40 dp is 80 px, so each cell gets (1000 - 80) / 2 = 460 px.
		getBinding().tagLayout.addView(summaryItemBinding.getRoot(), layoutParams);
	}
}
