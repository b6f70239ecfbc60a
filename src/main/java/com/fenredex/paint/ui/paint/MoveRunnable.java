/*
 * Packs the arguments for PlaneMenuHelper.animatePlaneIn into a Runnable, so the call can be run
 * later by whatever executes it. run passes the stored plane info, move layout, index, start
 * coordinates, view, flags, activity, count and the two callbacks through unchanged.
 */
package com.fenredex.paint.ui.paint;

import android.view.View;

import app.functional.Supplier;

import app.paint.floatcontrol.EditMode;

import com.fenredex.paint.unity.UnityActivity;
import com.renlefen.ui.widget.TouchMoveConstrainLayout;

public final class MoveRunnable implements Runnable {
    public final PadPlaneInfo task;
    public final TouchMoveConstrainLayout moveLayout;
    public final int index;
    public final float startX;
    public final float startY;
    public final View view;
    public final boolean flag;
    public final UnityActivity activity;
    public final boolean enabled;
    public final int count;
    public final Supplier callbackA;
    public final EditMode callbackB;

    /**
     * Constructor parameter names differ from the fields they fill, and the assignments below are
     * the mapping. For example, screenWidth goes to index, screenWidth1 to activity, and
     * indicatorLayout to count.
     */
    public MoveRunnable(PadPlaneInfo txtAction, TouchMoveConstrainLayout moveLayout, int screenWidth, float startX, float startY, View currPlane, boolean currRotation, UnityActivity screenWidth1, boolean tabIndex, int indicatorLayout, Supplier cancelAutoHideFunction, EditMode undoFunction) {
        this.task =txtAction;
        this.moveLayout = moveLayout;
        this.index =screenWidth;
        this.startX =startX;
        this.startY =startY;
        this.view = currPlane;
        this.flag =currRotation;
        this.activity =screenWidth1;
        this.enabled =tabIndex;
        this.count =indicatorLayout;
        this.callbackA =cancelAutoHideFunction;
        this.callbackB =undoFunction;
    }

    @Override
    public final void run() {
        // Every field is final, so each run calls animatePlaneIn again with the same arguments.
        PlaneMenuHelper.animatePlaneIn(this.task, this.moveLayout, this.index, this.startX, this.startY, this.view, this.flag, this.activity, this.enabled, this.count, this.callbackA, this.callbackB);
    }
}
