package com.fenredex.paint.ui.paint;

import C8.t_2;
import C8.u_2;
import C8.v_2;

import app.ui.binding.SelectorPanelBinding3;

import kotlin.jvm.functions.Function1;

/**
 * Adapter that passes a line type, together with the captured holders and listeners, to
 * BottomAssistPanel.changeLineType.
 */
public final class BrushUpdateLambda implements Function1 {
    public BrushUpdateLambda(t_2 brushHolder, v_2 groupHolder, SelectorPanelBinding3 callbackHolder, PaintActivity activity, t_2 sourceHolder, u_2 listener, u_2 tapListener, u_2 sizeListener) {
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
        return BottomAssistPanel.changeLineType(this.brushHolder, this.groupHolder, this.callbackHolder, this.activity, this.sourceHolder, this.listener, this.tapListener, this.sizeListener, (Integer) lineType);
    }

    public final t_2 brushHolder;
    public final v_2 groupHolder;
    public final SelectorPanelBinding3 callbackHolder;
    public final PaintActivity activity;
    public final t_2 sourceHolder;
    public final u_2 listener;
    public final u_2 tapListener;
    public final u_2 sizeListener;
}
