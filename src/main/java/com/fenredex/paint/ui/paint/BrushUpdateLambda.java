/*
 * Wraps a line-type change as a Function1 callback. The constructor stores the Ref holders, the
 * layout binding, the activity and three u_2 listeners, and invoke passes all of them unchanged
 * with the received value to BottomAssistPanel.changeLineType. Because the Ref holders are shared
 * by reference, any change made through them is seen by whoever created them.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Ref;
import C8.u_2;

import app.ui.binding.PaintAssistBottomLayoutBinding;

import kotlin.jvm.functions.Function1;

public final class BrushUpdateLambda implements Function1 {
    public BrushUpdateLambda(Ref.BooleanRef brushHolder, Ref.ObjectRef groupHolder, PaintAssistBottomLayoutBinding callbackHolder, PaintActivity activity, Ref.BooleanRef sourceHolder, u_2 listener, u_2 tapListener, u_2 sizeListener) {
        this.brushHolder = brushHolder;
        this.groupHolder = groupHolder;
        this.callbackHolder = callbackHolder;
        this.activity = activity;
        this.sourceHolder = sourceHolder;
        this.listener = listener;
        this.tapListener = tapListener;
        this.sizeListener = sizeListener;
    }

    @Override
    public final Object invoke(Object lineType) {
        // The argument is cast to Integer, so a value of another type throws ClassCastException,
        // while null passes through.
        return BottomAssistPanel.changeLineType(this.brushHolder, this.groupHolder, this.callbackHolder, this.activity, this.sourceHolder, this.listener, this.tapListener, this.sizeListener, (Integer) lineType);
    }

    public final Ref.BooleanRef brushHolder;
    public final Ref.ObjectRef groupHolder;
    public final PaintAssistBottomLayoutBinding callbackHolder;
    public final PaintActivity activity;
    public final Ref.BooleanRef sourceHolder;
    public final u_2 listener;
    public final u_2 tapListener;
    public final u_2 sizeListener;
}
