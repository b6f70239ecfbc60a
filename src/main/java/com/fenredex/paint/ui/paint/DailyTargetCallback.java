package com.fenredex.paint.ui.paint;

import com.fenredex.paint.net.data.DailyTargetBean;

import kotlin.jvm.functions.Function1;

public final class DailyTargetCallback implements Function1 {

    public final int targetIndex;

    public DailyTargetCallback(int targetIndex, PaintStatsCollector.PaintStatsListener activity) {
        this.targetIndex = targetIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // null is always passed as the second argument. obj must be a DailyTargetData or null, or
        // the cast fails.
        return PaintStatsCollector.TargetDayCallback.onDailyTargetData(this.targetIndex, null, (DailyTargetBean.DailyTargetData) obj);
    }
}
