/*
 * Turns a set of drag-related values into a View.OnTouchListener. Every touch event and its view
 * are forwarded, with the stored values, to PlaneMenuHelper.dispatchDragTouch. Its boolean result
 * becomes the onTouch return value.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Ref;

import android.view.MotionEvent;
import android.view.View;

import com.fenredex.paint.unity.UnityActivity;
import com.renlefen.ui.widget.TouchMoveConstrainLayout;

import app.paint.floatcontrol.EditMode;

public final class PaintTouchListener implements View.OnTouchListener {
    public final Ref.IntRef dragCallback;
    public final TouchMoveConstrainLayout moveLayout;
    /**
     * startX and startY are filled from the screenWidth and screenHeight constructor arguments,
     * and slop from tabIndex.
     */
    public final int startX;
    public final int startY;
    public final int slop;
    /**
     * The three IntRef holders and the FloatRef are shared objects, so values written through them
     * are seen by the creator too.
     */
    public final Ref.IntRef listener;
    public final UnityActivity activity;
    public final Ref.FloatRef actionCallback;
    public final Ref.IntRef touchCallback;
    public final EditMode tracker;
    public final int mode;

    public PaintTouchListener(Ref.IntRef txtAction, TouchMoveConstrainLayout moveLayout, int screenWidth, int screenHeight, int tabIndex, Ref.IntRef indicatorLayout, UnityActivity cancelAutoHideFunction, Ref.FloatRef undoFunction, Ref.IntRef redoFunction, EditMode shouldShowUpdatePopupValue, int clickMenuBack) {
        this.dragCallback =txtAction;
        this.moveLayout = moveLayout;
        this.startX =screenWidth;
        this.startY =screenHeight;
        this.slop =tabIndex;
        this.listener =indicatorLayout;
        this.activity =cancelAutoHideFunction;
        this.actionCallback =undoFunction;
        this.touchCallback =redoFunction;
        this.tracker =shouldShowUpdatePopupValue;
        this.mode =clickMenuBack;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent m) {
        // Returning true tells Android the event was consumed, so the view's own touch handling
        // does not get it. That choice is made entirely by dispatchDragTouch.
        return PlaneMenuHelper.dispatchDragTouch(this.dragCallback, this.moveLayout, this.startX, this.startY, this.slop, this.listener, this.activity, this.actionCallback, this.touchCallback, this.tracker, this.mode, v, m);
    }
}
