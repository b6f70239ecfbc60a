/*
 * Adapts a Kotlin Function1 so its single Boolean argument is forwarded, along with the eight
 * captured values, to BottomAssistPanel.setAssistLineOpen, and that call's result becomes the
 * return value. The Ref holders are stored by reference, so values changed through them elsewhere
 * are seen on each invocation.
 */
package com.fenredex.paint.ui.paint;

import app.ui.binding.PaintAssistBottomLayoutBinding;

import kotlin.jvm.internal.Ref;
import C8.u_2;

import kotlin.jvm.functions.Function1;

public final class AiGenerateCallback implements Function1 {

    public final Ref.BooleanRef textState;

    public final Ref.BooleanRef styleState;

    public final PaintActivity activity;

    public final PaintAssistBottomLayoutBinding imageSource;

    public final Ref.ObjectRef sizeState;

    public final u_2 seedState;

    public final u_2 strengthState;

    public final u_2 guidanceState;

    public AiGenerateCallback(Ref.BooleanRef textState, Ref.BooleanRef styleState, PaintActivity activity, Ref.ObjectRef sizeState, u_2 seedState, u_2 strengthState, u_2 guidanceState, PaintAssistBottomLayoutBinding imageSource) {
        this.textState = textState;
        this.styleState = styleState;
        this.activity = activity;
        this.sizeState = sizeState;
        this.seedState = seedState;
        this.strengthState = strengthState;
        this.guidanceState = guidanceState;
        this.imageSource = imageSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a Boolean or null, otherwise the cast throws ClassCastException.
        return BottomAssistPanel.setAssistLineOpen(this.textState, this.styleState, this.activity, this.sizeState, this.seedState, this.strengthState, this.guidanceState, this.imageSource, (Boolean) obj);
    }
}
