package com.fenredex.paint.ui.paint;

import com.fenredex.paint.net.data.DailyTargetBean;

import kotlin.jvm.functions.Function1;

public final class DailyTargetCallback implements Function1 {

    public final int targetIndex;

    private final PaintStatsCollector.PaintStatsListener activity;

    public DailyTargetCallback(int targetIndex, PaintStatsCollector.PaintStatsListener activity) {
        this.targetIndex = targetIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The listener given to the constructor is passed as the second argument. obj must be a
        // DailyTargetData or null, or the cast fails.
        return PaintStatsCollector.TargetDayCallback.onDailyTargetData(this.targetIndex, this.activity, (DailyTargetBean.DailyTargetData) obj);
    }
}
