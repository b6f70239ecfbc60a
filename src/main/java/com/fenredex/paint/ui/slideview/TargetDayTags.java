/*
 * Fills a FlexboxLayout with three progress tags for a day's target, for strokes, minutes and a
 * session type, replacing any tags it already held. fillTargetDayTags formats each tag's progress
 * and goal texts from TargetDayData, or placeholders when the data is null, and passes them to
 * addTagView, which inflates the tag, colours it and adds it at the given width. The $default
 * variant fills in a width of 383 dp when its mask marks the width argument as omitted.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.StringCompanionObject;

import app.common.PofiUtils;

import android.graphics.Color;
import android.view.LayoutInflater;

import com.google.android.flexbox.FlexboxLayout;
import com.fenredex.paint.R;
import com.fenredex.paint.net.data.TargetDayBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import app.view.ViewUtilsKt;

import app.ui.binding.DrawTimeBinding;

public abstract class TargetDayTags {
    private static final void addTagView(FlexboxLayout flexboxLayout, String str, String str2, String str3, int i) {
        DrawTimeBinding drawTimeBinding = DrawTimeBinding.inflate(LayoutInflater.from(flexboxLayout.getContext()), flexboxLayout, false);
        Intrinsics.checkNotNullExpressionValue(drawTimeBinding, "inflate(...)");
        drawTimeBinding.titleText.setText(str);
        drawTimeBinding.progressText.setText(str2);
        drawTimeBinding.goalText.setText(str3);
        // The colour list is read in order and must hold at least six parseable colour strings,
        // because indexes 0 to 5 are used below.
        Iterable<String> targetViewColors = PofiUtils.getTargetViewColors();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(targetViewColors, 10));
        Iterator<String> it = targetViewColors.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(Color.parseColor((String) it.next())));
        }
        // Each tag type takes its own pair of colours from the list
        if (Intrinsics.areEqual(str, PofiUtils.getLocalizedString(R.string.strokes))) {
            drawTimeBinding.progressText.setTextColor(((Number) arrayList.get(0)).intValue());
            drawTimeBinding.progressView.setBackgroundColors(new int[]{((Number) arrayList.get(0)).intValue(), ((Number) arrayList.get(1)).intValue()});
        } else if (Intrinsics.areEqual(str, PofiUtils.getLocalizedString(R.string.minutes))) {
            drawTimeBinding.progressText.setTextColor(((Number) arrayList.get(2)).intValue());
            drawTimeBinding.progressView.setBackgroundColors(new int[]{((Number) arrayList.get(2)).intValue(), ((Number) arrayList.get(3)).intValue()});
        } else {
            drawTimeBinding.progressText.setTextColor(((Number) arrayList.get(4)).intValue());
            drawTimeBinding.progressView.setBackgroundColors(new int[]{((Number) arrayList.get(4)).intValue(), ((Number) arrayList.get(5)).intValue()});
        }
        // The width is the caller's pixel value, and -2 is WRAP_CONTENT for the height.
        flexboxLayout.addView(drawTimeBinding.getRoot(), new FlexboxLayout.LayoutParams(i, -2));
    }

    public static final void fillTargetDayTags(TargetDayBean.TargetDayData targetDayData, FlexboxLayout flexboxLayout, int i) {
        Intrinsics.checkNotNullParameter(flexboxLayout, "flexboxLayout");
        // Clearing first means each call leaves exactly three tags.
        flexboxLayout.removeAllViews();
        String string = flexboxLayout.getContext().getString(R.string.strokes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String localizedString = PofiUtils.getLocalizedString(R.string.show_str_goal);
        Object[] objArr = new Object[1];
        // For example, 120 strokes against a goal of 300 gives "120/300 " as the format argument;
        // null data gives "0".
        objArr[0] = targetDayData != null ? targetDayData.getStrokes() + "/" + targetDayData.getGoalStrokes() + " " : "0";
        String strFormat = String.format(localizedString, Arrays.copyOf(objArr, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
        // The goal text is always formatted with a fixed "0", not with any field of targetDayData.
        String strFormat2 = String.format(PofiUtils.getLocalizedString(R.string.show_str_goal), Arrays.copyOf(new Object[]{"0"}, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat2, "format(...)");
        addTagView(flexboxLayout, string, strFormat, strFormat2, i);
        String string2 = flexboxLayout.getContext().getString(R.string.minutes);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String localizedString2 = PofiUtils.getLocalizedString(R.string.show_min_goal);
        Object[] objArr2 = new Object[1];
        objArr2[0] = targetDayData != null ? targetDayData.getTargetMin() + "/" + targetDayData.getGoalTargetMin() + " " : "0";
        String strFormat3 = String.format(localizedString2, Arrays.copyOf(objArr2, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat3, "format(...)");
        // The minutes goal text always uses a fixed "15".
        String strFormat4 = String.format(PofiUtils.getLocalizedString(R.string.show_min_goal), Arrays.copyOf(new Object[]{"15"}, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat4, "format(...)");
        addTagView(flexboxLayout, string2, strFormat3, strFormat4, i);
        // Null data gives the no_session text, goal type 0 uses the type name as it is, and any
        // other goal type puts the type name into the name_session format.
        String localizedString3 = targetDayData != null ? targetDayData.getGoalType() != 0 ? String.format(PofiUtils.getLocalizedString(R.string.name_session), Arrays.copyOf(new Object[]{targetDayData.getTypeName()}, 1)) : targetDayData.getTypeName() : PofiUtils.getLocalizedString(R.string.no_session);
        String localizedString4 = PofiUtils.getLocalizedString(R.string.show_min_goal);
        Object[] objArr3 = new Object[1];
        objArr3[0] = targetDayData != null ? targetDayData.getTypeMin() + "/" + targetDayData.getGoalTypeMin() + " " : "0";
        String strFormat5 = String.format(localizedString4, Arrays.copyOf(objArr3, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat5, "format(...)");
        String strFormat6 = String.format(PofiUtils.getLocalizedString(R.string.show_min_goal), Arrays.copyOf(new Object[]{"15"}, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat6, "format(...)");
        addTagView(flexboxLayout, localizedString3, strFormat5, strFormat6, i);
    }

    public static void fillTargetDayTagsDefault$default(TargetDayBean.TargetDayData targetDayData, FlexboxLayout flexboxLayout, int i, int i2, Object obj) {
        // Bit 4 of the mask marks the width as omitted, and it is then replaced by 383 dp
        // converted to pixels.
        if ((i2 & 4) != 0) {
            i = ViewUtilsKt.dpToPxInt(383.0f, flexboxLayout.getContext());
        }
        fillTargetDayTags(targetDayData, flexboxLayout, i);
    }
}
