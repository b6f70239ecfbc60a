/*
 * Renders a link control: a button that toggles a ready-to-link state, an area that shows either
 * the attached item's name or default tips, and an unlink button. State lives in three fields, and
 * each change pushes the new state to an optional callback. Registering a callback also calls it
 * once with the current state. Clicking unlink clears the attached name, which dims the area,
 * disables unlink and reports false to the link listener.
 */
package com.renlefen.ui.widget;

import app.functional.Function;

import kotlin.text.StringsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.databinding.RelationLayoutBinding;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorUtils;

public final class UnityRelationLayout extends FrameLayout {
    private final RelationLayoutBinding relationLayoutBinding;
    /**
     * Both strings start empty, so until a name is set the area counts as unlinked.
     */
    private String defaultAttachTips = "";
    private String displayAttachItemName = "";
    private boolean readyLinkObj;
    private Function readyLinkObjListener;
    private Function linkObjListener;

    private static final void onLinkObjClick(UnityRelationLayout layout, View view) {
        layout.setReadyLinkObj(layout.readyLinkObj ^ true);
    }

    private static final void onUnlinkClick(UnityRelationLayout layout, View view) {
        layout.setDisplayAttachItemName("");
    }

    public final String getDefaultAttachTips() {
        return this.defaultAttachTips;
    }

    public final String getDisplayAttachItemName() {
        return this.displayAttachItemName;
    }

    public final Function getLinkObjListener() {
        return this.linkObjListener;
    }

    public final Function getReadyLinkObjListener() {
        return this.readyLinkObjListener;
    }

    public final RelationLayoutBinding getRelationLayoutBinding() {
        return this.relationLayoutBinding;
    }

    /**
     * The tips text is replaced only while no item name is shown, so tips set during a link appear
     * once the link is cleared.
     */
    public final void setDefaultAttachTips(String value) {
        this.defaultAttachTips = value;
        if (StringsKt.isBlank(this.displayAttachItemName)) {
            this.relationLayoutBinding.linkObjTips.setText((CharSequence)this.defaultAttachTips);
        }

    }

    /**
     * A blank name, empty or whitespace only, means unlinked: the tips and unlink button drop to
     * 20% alpha, unlink is disabled and the default tips are shown. A non-blank name restores full
     * alpha, enables unlink and shows the name. The link listener then receives true for a
     * non-blank name and false otherwise.
     */
    public final void setDisplayAttachItemName(String value) {
        this.displayAttachItemName = value;
        if (StringsKt.isBlank(this.displayAttachItemName)) {
            this.relationLayoutBinding.linkObjUnlink.setAlpha(0.2F);
            this.relationLayoutBinding.linkObjTips.setAlpha(0.2F);
            this.relationLayoutBinding.linkObjUnlink.setAlpha(0.2F);
            TextView unlinkView = this.relationLayoutBinding.linkObjUnlink;
            unlinkView.setEnabled(false);
            this.relationLayoutBinding.linkObjTips.setText((CharSequence)this.defaultAttachTips);
        } else {
            this.relationLayoutBinding.layout.setAlpha(1.0F);
            this.relationLayoutBinding.linkObjTips.setAlpha(1.0F);
            this.relationLayoutBinding.linkObjUnlink.setAlpha(1.0F);
            this.relationLayoutBinding.linkObjUnlink.setEnabled(true);
            this.relationLayoutBinding.linkObjTips.setText((CharSequence)this.displayAttachItemName);
        }

        Function listener = this.linkObjListener;
        if (listener != null) {
            listener.apply(StringsKt.isBlank(this.displayAttachItemName) ^ true);
        }

    }

    public final void setLinkObjListener(Function listener) {
        this.linkObjListener = listener;
        if (listener != null) {
            listener.apply(StringsKt.isBlank(this.displayAttachItemName) ^ true);
        }

    }

    /**
     * Animates the link button's background to one of two fixed colors over 200 ms and then
     * reports the flag. There is no equality check, so setting the same value still animates and
     * notifies.
     */
    public final void setReadyLinkObj(boolean readyLinkObj) {
        this.readyLinkObj = readyLinkObj;
        int color;
        if (readyLinkObj) {
            color = -8421505;
        } else {
            color = -16777216;
        }

        TextView linkObj = this.relationLayoutBinding.linkObj;
        ViewUtilKt.animateBackgroundColor((View)linkObj, color, 200L);
        Function listener = this.readyLinkObjListener;
        if (listener != null) {
            listener.apply(this.readyLinkObj);
        }

    }

    /**
     * The listener is called immediately with the current ready flag, so a newly registered
     * listener starts in sync.
     */
    public final void setReadyLinkObjListener(Function listener) {
        this.readyLinkObjListener = listener;
        if (listener != null) {
            listener.apply(this.readyLinkObj);
        }

    }

    public UnityRelationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityRelationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        RelationLayoutBinding binding = RelationLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        this.relationLayoutBinding = binding;
        // The background fill uses a fixed color at 80% alpha with a 16.5 dp corner radius. Tips
        // and unlink start at 30% alpha, which holds until setDisplayAttachItemName first runs and
        // sets 20% or full alpha.
        this.relationLayoutBinding.getRoot().setBackground(ViewUtilKt.createRoundedGradient(ColorUtils.instance.withAlphaFraction(1052688, 0.8F), ViewUtilsKt.dpToPxFloat(16.5F, context)));
        this.relationLayoutBinding.linkObjUnlink.setAlpha(0.3F);
        this.relationLayoutBinding.linkObjTips.setAlpha(0.3F);
        TextView textView = this.relationLayoutBinding.linkObj;
        ViewUtilKt.setRoundedRippleBackground((View)textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16777216, ViewUtilsKt.dpToPxFloat(16.5F, context));
        textView = this.relationLayoutBinding.linkObjUnlink;
        ViewUtilKt.setRoundedRippleBackground((View)textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16777216, ViewUtilsKt.dpToPxFloat(16.5F, context));
        this.relationLayoutBinding.linkObj.setOnClickListener((android.view.View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
                onLinkObjClick(UnityRelationLayout.this, view);
            }
        }));
        this.relationLayoutBinding.linkObjUnlink.setOnClickListener((android.view.View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
                onUnlinkClick(UnityRelationLayout.this, view);
            }
        }));
        this.addView((View)this.relationLayoutBinding.getRoot());
    }
}
