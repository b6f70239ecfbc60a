/*
 * Extends the Unity player view so host code can pause input injection and watch raw touches.
 * While the block flag is set, injectEvent drops every event before the player sees it.
 * onTouchEvent hands each non-null event to the registered TouchEventCallback first, then lets the
 * player handle it as usual.
 */
package com.fenredex.paint.unity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;

import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

@SuppressLint("ViewConstructor")
public final class PofiUnityPlayer extends UnityPlayer {

    /**
     * Optional observer; when null, touches go only to the player.
     */
    @Nullable
    private TouchEventCallback pofiTouchEventCallback;
    /**
     * Starts as false, so injection works until a caller sets the flag.
     */
    private boolean blockInjectTouchEvent;

    public PofiUnityPlayer(@NonNull Context context){
        super(context);
    }

    @Override
    public boolean injectEvent(@NonNull InputEvent inputEvent) {
        // Applies to every InputEvent type, not only touches, and the dropped event is reported as
        // not handled.
        if(blockInjectTouchEvent ){
            return false;
        }
        return super.injectEvent(inputEvent);
    }

    /**
     * Returns the first item from ViewGroupKt.getChildren(this) that is a SurfaceView, or null when none is found.
     */
    public final SurfaceView getSurfaceView(){
        Iterator iterator = ViewGroupKt.getChildren(this).iterator();

        View child;
        // Only direct children are checked, so a SurfaceView nested inside another group is not
        // found.
        do {
            if (!iterator.hasNext()) {
                child = null;
                break;
            }

            child = (View)iterator.next();
        } while (!(child instanceof SurfaceView));
        return (SurfaceView)child;
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if(event != null){
            // The callback sees the event before the player does, and nothing it does changes the
            // value returned.
            if(pofiTouchEventCallback != null){
                pofiTouchEventCallback.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    public final boolean getBlockInjectTouchEvent() {
        return this.blockInjectTouchEvent;
    }

    public final void setBlockInjectTouchEvent(boolean blockInjectTouchEvent) {
        this.blockInjectTouchEvent = blockInjectTouchEvent;
    }

    public final TouchEventCallback getPofiTouchEventCallback() {
        return this.pofiTouchEventCallback;
    }

    public final void setPofiTouchEventCallback(TouchEventCallback callback) {
        this.pofiTouchEventCallback = callback;
    }

    public final InjectEventCallback getInjectEventCallback() {
        return null;
    }

    public final void setInjectEventCallback(InjectEventCallback callback) {
    }

    public interface InjectEventCallback {
    }

    public interface TouchEventCallback {
        void onTouchEvent(MotionEvent motionEvent);
    }
}
