/*
 * Shows a contact card in a sliding panel with a row of official social-media icons. onLayoutReady
 * styles the card, wires the close controls and picks one of two text sets from showCopyButton. It
 * then calls getSocialMediaContact, which fetches the contacts and adds one 40 dp icon per contact
 * to itemsLayout. Tapping an icon vibrates and opens that contact's jump link. In copy-button mode
 * an extra title button opens the feedback panel.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.ui.binding.ScrollCardBinding;
import app.common.JumpLinks;
import app.common.PofiUtils;
import app.common.ToastHelper;
import drawable.DividerDrawable;
import app.view.ColorKt;
import app.view.VibratorUtilKt;
import app.view.ViewScaleKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import ui.slide.PaintSlideView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.SocialMediaBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class ContactDialog extends PaintSlideView {
    private final BaseActivity activity;
    /**
     * Selects between the two text sets in onLayoutReady, and whether the feedback button is
     * shown.
     */
    private final boolean showCopyButton;

    private static final void onLayoutReady$lambda$0(ContactDialog contactDialog, View view) {
        contactDialog.onBackPressed2();
    }

    /**
     * Shows the feedback panel first, then calls onBackPressed2 on this one.
     */
    private static final void onLayoutReady$lambda$1(ContactDialog contactDialog, View view) {
        new FeedbackSlideView(contactDialog.activity).show();
        contactDialog.onBackPressed2();
    }

    private static final void onLayoutReady$lambda$2(ContactDialog contactDialog, View view) {
        contactDialog.onBackPressed2();
    }

    /**
     * itemsLayout gets a DividerDrawable built from 40 dp before the request is sent. Each
     * successful response first clears itemsLayout, so a repeated response replaces the icons
     * instead of appending. A response with no data or no contacts therefore leaves the row empty.
     */
    private final void getSocialMediaContact() {
        ((ScrollCardBinding) getBinding()).itemsLayout.setDividerDrawable(new DividerDrawable(Integer.valueOf(ViewUtilsKt.dpToPxInt(40.0f, getContext())), null, 2, null));
        PaintApi.getOfficialContactsDefault(PaintApi.holder.getInstance(), 0, new ResponseCallback(SocialMediaBean.class, false, 2, null) {
            // A contact without a jump link still vibrates but opens nothing.
            private static final void openContact(ImageView imageView, SocialMediaBean.SocialMediaOfficial socialMediaOfficial, View view) {
                Context context = imageView.getContext();
                VibratorUtilKt.vibrateTap(context);
                String jump = socialMediaOfficial.getJump();
                if (jump != null) {
                    Context context2 = imageView.getContext();
                    JumpLinks.openLink(jump, context2, null);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Unlike success, a failure keeps any icons already in the row and only shows the
                // message as a toast.
                ToastHelper.Companion.getInstance().showText(msg);
            }

            @Override
            public void onSuccess(GlobalBean bean) {
                handleResponse((SocialMediaBean) bean);
            }

            public void handleResponse(SocialMediaBean socialMediaBean) {
                super.onSuccess(socialMediaBean);
                ((ScrollCardBinding) ContactDialog.this.getBinding()).itemsLayout.removeAllViews();
                SocialMediaBean.SocialMediaData data = socialMediaBean.getData();
                if (data != null) {
                    Iterable contacts = data.getContacts();
                    if (contacts != null) {
                        ContactDialog contactDialog = ContactDialog.this;
                        // One ImageView is created per contact, in the order the response lists
                        // them.
                        for (SocialMediaBean.SocialMediaOfficial socialMediaOfficial : (Iterable<SocialMediaBean.SocialMediaOfficial>) contacts) {
                            ViewGroup itemsLayout = ((ScrollCardBinding) contactDialog.getBinding()).itemsLayout;
                            ImageView imageView = new ImageView(contactDialog.getContext());
                            // Each icon is fixed at 40 by 40 dp, and Glide loads the image from
                            // getIcon into it.
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewUtilsKt.dpToPxInt(40.0f, imageView.getContext()),
                                    ViewUtilsKt.dpToPxInt(40.0f, imageView.getContext())));
                            Glide.with(imageView.getContext()).load(socialMediaOfficial.getIcon()).into(imageView);
                            imageView.setOnClickListener(clicked -> openContact(imageView, socialMediaOfficial, clicked));
                            itemsLayout.addView(imageView);
                        }
                    }
                }
            }
        }, 1, null);
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    @Override
    protected ScrollCardBinding getViewBinding() {
        ScrollCardBinding inflate = ScrollCardBinding.inflate(LayoutInflater.from(getContext()));
        return inflate;
    }

    public ContactDialog(BaseActivity baseActivity, boolean showCopyButton) {
        // Tablets get the dialog slide type and phones the normal one.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL, -2, true, false);
        this.activity = baseActivity;
        this.showCopyButton = showCopyButton;
    }

    /**
     * Kotlin default-argument constructor: when bit 2 of mask is set, showCopyButton falls back to
     * false.
     */
    public ContactDialog(BaseActivity baseActivity, boolean showCopyButton, int mask, DefaultConstructorMarker marker) {
        this(baseActivity, (mask & 2) != 0 ? false : showCopyButton);
    }

    @Override
    public void onLayoutReady() {
        // The base layout setup runs before this card's own styling.
        super.onLayoutReady();
        ((ScrollCardBinding) getBinding()).cardLayout.setBackground(ViewUtilKt.createRoundedGradient(-14342875, ViewUtilsKt.dpToPxFloat(32.0f, getContext())));
        ((ScrollCardBinding) getBinding()).topDivider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((ScrollCardBinding) getBinding()).headerFrame.setOnClickListener(clicked -> onLayoutReady$lambda$0(this, clicked));
        // Copy-button mode sets its own action and price texts and reveals titleText as a rounded
        // button leading to the feedback panel. Otherwise only the alternative texts are set, and
        // titleText is left as inflated.
        if (this.showCopyButton) {
            ((ScrollCardBinding) getBinding()).actionText.setText(PofiUtils.getLocalizedString(2131821019));
            ((ScrollCardBinding) getBinding()).priceText.setText(PofiUtils.getLocalizedString(2131821020));
            TextView textView = ((ScrollCardBinding) getBinding()).titleText;
            ViewUtilsKt.animateVisible(textView, 0L, null, false, null);
            ((ScrollCardBinding) getBinding()).titleText.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
            ((ScrollCardBinding) getBinding()).titleText.setText(PofiUtils.getLocalizedString(2131821205));
            ((ScrollCardBinding) getBinding()).titleText.setOnClickListener(clicked -> onLayoutReady$lambda$1(this, clicked));
        } else {
            ((ScrollCardBinding) getBinding()).actionText.setText(PofiUtils.getLocalizedString(2131821636));
            ((ScrollCardBinding) getBinding()).priceText.setText(PofiUtils.getLocalizedString(2131821637));
        }
        TextView textView2 = ((ScrollCardBinding) getBinding()).subtitleText;
        // subtitleText scales between 0.9 and 1.1 on touch, and its click listener below calls
        // onBackPressed2.
        ViewScaleKt.setElasticTouch(textView2, 0.9f, 1.1f);
        ((ScrollCardBinding) getBinding()).subtitleText.setBackground(ViewUtilKt.createRoundedGradient(-16222024, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        getSocialMediaContact();
        ((ScrollCardBinding) getBinding()).subtitleText.setOnClickListener(clicked -> onLayoutReady$lambda$2(this, clicked));
    }
}
