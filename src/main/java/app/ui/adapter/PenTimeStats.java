/*
 * Builds three per-day histograms of 96 fifteen-minute slots from a day's drawing records and
 * hands them to chart views inside a flexbox. Records are taken in start-time order, each record's
 * JSON ext is parsed into speed samples, and the record's duration is shared evenly among them.
 * Each sample adds to the slot holding its time: drawing milliseconds, the sum of its max and min,
 * and milliseconds again for records of the day's target. The three maps are then copied into
 * DrawRecordData arrays through small setter functions, and each flexbox child gets one array plus
 * a label showing that array's largest value.
 */
package app.ui.adapter;

import app.common.PofiUtils;
import app.common.GsonHolder;

import app.view.ViewUtilsKt;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.fenredex.paint.net.data.PaintRecordExt;
import com.fenredex.paint.net.data.TargetDayBean;
import com.fenredex.paint.net.data.TargetRecordBean;
import com.fenredex.paint.ui.slideview.TargetDaySlide;
import com.fenredex.paint.ui.widget.DrawTimeView;
import com.fenredex.paint.ui.widget.PenSpeedRecordView;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

public abstract class PenTimeStats {
    /**
     * When the day has no record list nothing is written, and the flexbox children keep what they
     * showed before.
     */
    public static void fillTimeBars(TargetDaySlide.ShowData data, FlexboxLayout flexboxLayout, boolean animate) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(flexboxLayout, "flexboxLayout");

        // Start of the day in milliseconds; every slot boundary is an offset from it.
        long dayStart = data.getTimestamp();
        long dayMillis = TimeUnit.HOURS.toMillis(24L);
        ArrayList records = data.getTargetRecordData();
        if (records != null) {
            // one slot per 15 minutes of the day
            int slotCount = 1440 / 15;
            // Slot i covers dayStart + i·900000 ms through dayStart + (i+1)·900000 ms; LongRange
            // includes both ends, so a time exactly on a boundary lands in the earlier slot
            // because the search below runs upward from slot 0.
            LongRange[] slots = new LongRange[slotCount];
            int next;
            for (int slot = 0; slot < slotCount; slot = next) {
                next = slot + 1;
                TimeUnit unit;
                slots[slot] = new LongRange(slot * (unit = TimeUnit.MINUTES).toMillis(15L) + dayStart, next * unit.toMillis(15L) + dayStart);
            }

            // Every slot of all three arrays starts with a zero record, so slots without samples
            // still draw as zero bars.
            DrawTimeView.DrawRecordData[] drawTimeArray = new DrawTimeView.DrawRecordData[slotCount];
            for (int slot = 0; slot < slotCount; slot++) {
                drawTimeArray[slot] = new DrawTimeView.DrawRecordData(0);
            }

            DrawTimeView.DrawRecordData[] drawCountArray = new DrawTimeView.DrawRecordData[slotCount];
            for (int slot = 0; slot < slotCount; slot++) {
                drawCountArray[slot] = new DrawTimeView.DrawRecordData(0);
            }

            DrawTimeView.DrawRecordData[] drawTypeArray = new DrawTimeView.DrawRecordData[slotCount];
            for (int slot = 0; slot < slotCount; slot++) {
                drawTypeArray[slot] = new DrawTimeView.DrawRecordData(0);
            }

            // All keyed by slot index: timeMap and typeMap hold summed milliseconds as Long,
            // countMap holds summed counts as Integer.
            HashMap timeMap = new HashMap();
            HashMap typeMap = new HashMap();
            HashMap countMap = new HashMap();
            // Each step only adds to a map, so the totals come out the same for any record order.
            for (TargetRecordBean.TargetRecordData record : (List<TargetRecordBean.TargetRecordData>) CollectionsKt.sortedWith(records,
                    new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(((TargetRecordBean.TargetRecordData) first).getStartTime(),
                            ((TargetRecordBean.TargetRecordData) second).getStartTime());
                }
            })) {
                // ext is a JSON string parsed with the shared Gson into PaintRecordExt; a null
                // result or an empty sample list skips the record.
                PaintRecordExt ext = (PaintRecordExt) GsonHolder.Companion.getGson().fromJson(record.getExt(), new TypeToken<PaintRecordExt>() {
                }.getType());
                if (ext != null) {
                    Collection speedRecords = (Collection) ext.getExt();
                    if (speedRecords != null && !speedRecords.isEmpty()) {
                        // the record's duration is spread evenly over its speed samples
                        long step = (record.getEndTime() - record.getStartTime()) / (long) ext.getExt().size();
                        Iterator iterator = ((Iterable) ext.getExt()).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            int nextIndex = index + 1;
                            PenSpeedRecordView.SpeedRecordData speed = (PenSpeedRecordView.SpeedRecordData) iterator.next();
                            // A sample is placed at its own start time, so samples before dayStart
                            // or after the day's last slot find no slot.
                            long time = record.getStartTime() + index * step;
                            int slot = 0;
                            while (true) {
                                // 96 equals slotCount above; a time outside every slot ends as -1
                                // and that sample adds nothing.
                                if (slot >= 96) {
                                    slot = -1;
                                    break;
                                }
                                if (slots[slot].contains(time)) {
                                    break;
                                }
                                slot++;
                            }
                            if (slot != -1) {
                                Integer key = slot;
                                // Missing slots start from 0, so the first sample in a slot stores
                                // just its step.
                                long millis = ((Number) timeMap.getOrDefault(slot, 0L)).longValue();
                                // Milliseconds are summed per slot and converted to whole seconds
                                // once, when copied into the chart arrays.
                                timeMap.put(key, millis + step);
                                // Each sample adds the counts of its two merged speed samples (max plus min) to its
                                // slot.
                                countMap.put(slot, ((Number) countMap.getOrDefault(slot, 0)).intValue() + (speed.getMax() + speed.getMin()));
                                TargetDayBean.TargetDayData day = data.getTargetDayData();
                                // Only when the day carries target data and the record's targetId
                                // equals that target's id does the sample count toward the third
                                // chart.
                                if (day != null && day.getId() == record.getTargetId()) {
                                    typeMap.put(slot,
                                            ((Number) typeMap.getOrDefault(slot, 0L)).longValue() + step);
                                }
                            }
                            index = nextIndex;
                        }
                    }
                }
            }
            // Map entries are written through setter functions; time and target totals are first
            // turned into whole seconds, e.g. 880000 ms becomes 880 s, while counts pass
            // unchanged.
            Function2 timeSetter = (slot, value) -> putDrawTime(drawTimeArray, (Integer) slot, (Integer) value);
            timeMap.forEach((slot, value) -> applyDrawTime(timeSetter, slot,
                    (int) TimeUnit.MILLISECONDS.toSeconds(((Number) value).longValue())));
            Function2 countSetter = (slot, value) -> putDrawCount(drawCountArray, (Integer) slot, (Integer) value);
            countMap.forEach((slot, value) -> applyDrawCount(countSetter, slot, value));
            Function2 typeSetter = (slot, value) -> putDrawType(drawTypeArray, (Integer) slot, (Integer) value);
            typeMap.forEach((slot, value) -> applyDrawType(typeSetter, slot,
                    (int) TimeUnit.MILLISECONDS.toSeconds(((Number) value).longValue())));
            // Child 0 gets the count array, child 1 the time array, child 2 the target array, and
            // any further child an empty list; the chart is found by a fixed view id inside each
            // child.
            int childCount = flexboxLayout.getChildCount();
            for (int child = 0; child < childCount; child++) {
                View childView = flexboxLayout.getChildAt(child);
                DrawTimeView timeView = (DrawTimeView) childView.findViewById(2131296744);
                if (timeView != null) {
                    timeView.setDrawRecords(child != 0 ? child != 1 ? child != 2 ? CollectionsKt.emptyList() : ArraysKt.toList(drawTypeArray) : ArraysKt.toList(drawTimeArray) : ArraysKt.toList(drawCountArray), animate);
                }
                if (child != 0) {
                    if (child != 1) {
                        if (child == 2) {
                            TextView textView = (TextView) childView.findViewById(2131297177);
                            if (textView != null) {
                                String format = PofiUtils.getLocalizedString(2131821914);
                                // Largest target value in whole minutes by integer division, e.g.
                                // 900 s gives 15 and 899 s gives 14, inserted into a localized
                                // format string.
                                Integer max = drawTypeArray[0].getValue() / 60;
                                int lastIndex = ArraysKt.getLastIndex(drawTypeArray);
                                if (1 <= lastIndex) {
                                    int slot = 1;
                                    while (true) {
                                        Integer minutes = drawTypeArray[slot].getValue() / 60;
                                        if (max.compareTo(minutes) < 0) {
                                            max = minutes;
                                        }
                                        if (slot == lastIndex) {
                                            break;
                                        }
                                        slot++;
                                    }
                                }
                                String text = String.format(format,
                                        Arrays.copyOf(new Object[]{String.valueOf(ViewUtilsKt.roundDecimal(1, max.intValue()))}, 1));
                                textView.setText(text);
                            }
                        }
                    } else {
                        TextView textView = (TextView) childView.findViewById(2131297177);
                        if (textView != null) {
                            String format = PofiUtils.getLocalizedString(2131821914);
                            // Same maximum search as the target label, over drawing time in
                            // minutes.
                            Integer max = drawTimeArray[0].getValue() / 60;
                            int lastIndex = ArraysKt.getLastIndex(drawTimeArray);
                            if (1 <= lastIndex) {
                                int slot = 1;
                                while (true) {
                                    Integer minutes = drawTimeArray[slot].getValue() / 60;
                                    if (max.compareTo(minutes) < 0) {
                                        max = minutes;
                                    }
                                    if (slot == lastIndex) {
                                        break;
                                    }
                                    slot++;
                                }
                            }
                            String text = String.format(format,
                                    Arrays.copyOf(new Object[]{String.valueOf(ViewUtilsKt.roundDecimal(1, max.intValue()))}, 1));
                            textView.setText(text);
                        }
                    }
                } else {
                    TextView textView = (TextView) childView.findViewById(2131297177);
                    if (textView != null) {
                        String format = PofiUtils.getLocalizedString(2131821912);
                        // The count label uses the raw maximum with no conversion to minutes, and
                        // a different format string.
                        Integer max = drawCountArray[0].getValue();
                        int lastIndex = ArraysKt.getLastIndex(drawCountArray);
                        if (1 <= lastIndex) {
                            int slot = 1;
                            while (true) {
                                Integer count = drawCountArray[slot].getValue();
                                if (max.compareTo(count) < 0) {
                                    max = count;
                                }
                                if (slot == lastIndex) {
                                    break;
                                }
                                slot++;
                            }
                        }
                        String text = String.format(format,
                                Arrays.copyOf(new Object[]{String.valueOf(max.intValue())}, 1));
                        textView.setText(text);
                    }
                }
            }
        }
    }

    /**
     * Snaps totals from 841 to 959 seconds to 900, one full 15-minute slot, so a slot near or
     * slightly past full draws as exactly full: 880 and 959 become 900, while 840 and 960 stay as
     * they are.
     */
    private static final Unit putDrawTime(DrawTimeView.DrawRecordData[] drawTimeArray, Integer slot, Integer total) {
        Intrinsics.checkNotNullParameter(drawTimeArray, "$drawTimeArray");
        Intrinsics.checkNotNullParameter(slot, "slot");
        Intrinsics.checkNotNullParameter(total, "total");
        int value = total;
        if (841 <= value && value < 960) {
            drawTimeArray[slot.intValue()] = new DrawTimeView.DrawRecordData(900);
        } else {
            drawTimeArray[slot.intValue()] = new DrawTimeView.DrawRecordData(total);
        }

        return Unit.INSTANCE;
    }

    /**
     * Forwards the entry to the setter, whose casts need the slot as Integer and the value already
     * as Integer.
     */
    private static final void applyDrawTime(Function2 setter, Object slot, Object value) {
        Intrinsics.checkNotNullParameter(setter, "$tmp0");
        setter.invoke(slot, value);
    }

    /**
     * Counts are stored unchanged, with no snapping.
     */
    private static final Unit putDrawCount(DrawTimeView.DrawRecordData[] drawCountArray, Integer slot, Integer total) {
        Intrinsics.checkNotNullParameter(drawCountArray, "$drawCountArray");
        Intrinsics.checkNotNullParameter(slot, "slot");
        Intrinsics.checkNotNullParameter(total, "total");
        drawCountArray[slot.intValue()] = new DrawTimeView.DrawRecordData(total);
        return Unit.INSTANCE;
    }

    /**
     * Forwards each count entry unchanged to the count setter.
     */
    private static final void applyDrawCount(Function2 setter, Object slot, Object value) {
        Intrinsics.checkNotNullParameter(setter, "$tmp0");
        setter.invoke(slot, value);
    }

    /**
     * Same snapping as putDrawTime, applied to the target-only seconds.
     */
    private static final Unit putDrawType(DrawTimeView.DrawRecordData[] drawTypeArray, Integer slot, Integer total) {
        Intrinsics.checkNotNullParameter(drawTypeArray, "$drawTypeArray");
        Intrinsics.checkNotNullParameter(slot, "slot");
        Intrinsics.checkNotNullParameter(total, "total");
        int value = total;
        if (841 <= value && value < 960) {
            drawTypeArray[slot.intValue()] = new DrawTimeView.DrawRecordData(900);
        } else {
            drawTypeArray[slot.intValue()] = new DrawTimeView.DrawRecordData(total);
        }

        return Unit.INSTANCE;
    }

    /**
     * Forwards each target entry, already converted to seconds, to the target setter.
     */
    private static final void applyDrawType(Function2 setter, Object slot, Object value) {
        Intrinsics.checkNotNullParameter(setter, "$tmp0");
        setter.invoke(slot, value);
    }
}
