/*
 * Turns an inflated screen layout with a FrameLayout root into one object that has a typed, final
 * field for each of its 35 child views. inflate and inflateWithParent both inflate the layout and
 * hand the result to bind, which looks the children up in one fixed order. 28 of those lookups
 * must succeed, and bind ends with NullPointerException on the first one that fails; the rest are
 * stored as found. Nothing in this class configures the views: callers read the fields and reach
 * the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a screen layout with a FrameLayout root. Seven views are optional and may be null after
 * bind: subscribeCheck, dragBar, dismissArea, separatorView, cloudVipNum, extraText and
 * subscribeToggle. All other public fields are non-null on a returned instance, so only the optional
 * ones need null checks.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * Every field is final and assigned once in the constructor, so an instance describes exactly
     * one view tree. A freshly inflated layout needs a new bind.
     */
    private final FrameLayout rootView;
    /**
     * plusTag and subscribeToggle are typed as plain View. Callers need a cast before using TextView
     * methods on them.
     */
    public final View plusTag;
    public final ImageView closeButton;
    public final ImageView subscribeCheck;
    public final View subscribeToggle;
    public final TextView cloudArchiveAgreement;
    public final ConstraintLayout contentLayout;
    public final TextView countText;
    public final TextView expireTime;
    public final TextView detailText;
    public final View dragBar;
    public final View purchaseTypeBg;
    public final TextView emptyText;
    public final TextView emptyView;
    public final TextView extraText;
    public final NestedScrollView scrollView;
    public final Group groupBot;
    public final ConstraintLayout capacityCard;
    public final TextView footerText;
    public final TextView hintText;
    public final ConstraintLayout plusLayout;
    public final ImageView progressBg;
    public final FrameLayout dismissArea;
    public final TextView cloudVipNum;
    public final ImageView progressThumb;
    public final TextView noteText;
    public final TextView statusText;
    public final Group secondGroup;
    public final View separatorView;
    public final TextView capacityPercent;
    public final TextView agreementText;
    public final TextView capacityText;
    public final ConstraintLayout confirmPay;
    public final TabLayout purchaseType;
    public final ImageView question;
    /**
     * goodsList is only located. No adapter or layout manager is set here, so callers must supply
     * both before it shows any items.
     */
    public final RecyclerView goodsList;

    /**
     * The parameters follow the lookup order in bind rather than the field order above, and
     * fifteen of them are TextView. The call in bind passes them by position, so swapping two
     * same-typed arguments still compiles but binds each of those fields to the other's view.
     */
    private DetailScreenBinding(FrameLayout rootView, View plusTag, TextView agreementText, ImageView closeButton, TextView capacityPercent, TextView capacityText, ConstraintLayout contentLayout, RecyclerView goodsList, Group groupBot, Group secondGroup, ImageView subscribeCheck, ConstraintLayout plusLayout, ImageView progressBg, ImageView progressThumb, TabLayout purchaseType, View purchaseTypeBg, ImageView question, View dragBar, FrameLayout dismissArea, ConstraintLayout capacityCard, TextView cloudArchiveAgreement, NestedScrollView scrollView, View separatorView, TextView cloudVipNum, TextView expireTime, TextView countText, TextView statusText, TextView detailText, TextView noteText, TextView hintText, TextView emptyView, TextView extraText, View subscribeToggle, TextView emptyText, ConstraintLayout confirmPay, TextView footerText) {
        this.rootView = rootView;
        this.plusTag = plusTag;
        this.agreementText = agreementText;
        this.closeButton = closeButton;
        this.capacityPercent = capacityPercent;
        this.capacityText = capacityText;
        this.contentLayout = contentLayout;
        this.goodsList = goodsList;
        this.groupBot = groupBot;
        this.secondGroup = secondGroup;
        this.subscribeCheck = subscribeCheck;
        this.plusLayout = plusLayout;
        this.progressBg = progressBg;
        this.progressThumb = progressThumb;
        this.purchaseType = purchaseType;
        this.purchaseTypeBg = purchaseTypeBg;
        this.question = question;
        this.dragBar = dragBar;
        this.dismissArea = dismissArea;
        this.capacityCard = capacityCard;
        this.cloudArchiveAgreement = cloudArchiveAgreement;
        this.scrollView = scrollView;
        this.separatorView = separatorView;
        this.cloudVipNum = cloudVipNum;
        this.expireTime = expireTime;
        this.countText = countText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.emptyView = emptyView;
        this.extraText = extraText;
        this.subscribeToggle = subscribeToggle;
        this.emptyText = emptyText;
        this.confirmPay = confirmPay;
        this.footerText = footerText;
    }

    public static DetailScreenBinding bind(View rootView) {
        // id holds the ID of the required lookup in progress. When a check fails, control drops
        // out of every enclosing if to the throw with that value. For example, if plusTag and
        // agreementText are found but closeButton is not, id is 2131296542 at the throw.
        int id = 2131296408;
        // plusTag is assigned to plain View, so a view of any class under this ID passes. The
        // typed lookups below go through a generic cast, so a view of the wrong class makes the
        // assignment throw ClassCastException instead of yielding null.
        View plusTag = ViewBindings.findChildViewById(rootView, 2131296408);
        if(plusTag != null) {
            id = 2131296409;
            TextView agreementText = ViewBindings.findChildViewById(rootView, 2131296409);
            if(agreementText != null) {
                id = 2131296542;
                ImageView closeButton = ViewBindings.findChildViewById(rootView, 2131296542);
                if(closeButton != null) {
                    id = 2131296575;
                    TextView capacityPercent = ViewBindings.findChildViewById(rootView, 2131296575);
                    if(capacityPercent != null) {
                        id = 2131296620;
                        TextView capacityText = ViewBindings.findChildViewById(rootView, 2131296620);
                        if(capacityText != null) {
                            id = 2131296629;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296629);
                            if(contentLayout != null) {
                                id = 2131296878;
                                RecyclerView goodsList = ViewBindings.findChildViewById(rootView, 2131296878);
                                if(goodsList != null) {
                                    id = 2131296885;
                                    // groupBot and secondGroup are ConstraintLayout Group helpers,
                                    // and bind treats them as required views like any other.
                                    Group groupBot = ViewBindings.findChildViewById(rootView, 2131296885);
                                    if(groupBot != null) {
                                        id = 2131296886;
                                        Group secondGroup = ViewBindings.findChildViewById(rootView, 2131296886);
                                        if(secondGroup != null) {
                                            // optional view, may be null
                                            ImageView subscribeCheck = ViewBindings.findChildViewById(rootView, 2131296998);
                                            // The optional lookup above leaves id untouched, so
                                            // the exception can only ever name a required view,
                                            // never subscribeCheck.
                                            id = 2131297341;
                                            ConstraintLayout plusLayout = ViewBindings.findChildViewById(rootView, 2131297341);
                                            if(plusLayout != null) {
                                                id = 2131297368;
                                                ImageView progressBg = ViewBindings.findChildViewById(rootView, 2131297368);
                                                if(progressBg != null) {
                                                    id = 2131297369;
                                                    ImageView progressThumb = ViewBindings.findChildViewById(rootView, 2131297369);
                                                    if(progressThumb != null) {
                                                        id = 2131297374;
                                                        // purchaseType is only located here; bind adds no
                                                        // tabs or listeners.
                                                        TabLayout purchaseType = ViewBindings.findChildViewById(rootView, 2131297374);
                                                        if(purchaseType != null) {
                                                            id = 2131297375;
                                                            View purchaseTypeBg = ViewBindings.findChildViewById(rootView, 2131297375);
                                                            if(purchaseTypeBg != null) {
                                                                id = 2131297394;
                                                                ImageView question = ViewBindings.findChildViewById(rootView, 2131297394);
                                                                if(question != null) {
                                                                    // dragBar and dismissArea are optional. A
                                                                    // null result does not stop the bind; the fields
                                                                    // simply stay null.
                                                                    View dragBar = ViewBindings.findChildViewById(rootView, 2131297451);
                                                                    // Optional does not mean untyped. If a view that is
                                                                    // not a FrameLayout carries this ID, the assignment
                                                                    // throws ClassCastException and the bind fails.
                                                                    FrameLayout dismissArea = ViewBindings.findChildViewById(rootView, 2131297452);
                                                                    // This reset matters because the two optional
                                                                    // lookups above do not write id. Without it, a
                                                                    // missing capacityCard would be reported under
                                                                    // question's ID, 2131297394.
                                                                    id = 2131297453;
                                                                    ConstraintLayout capacityCard = ViewBindings.findChildViewById(rootView, 2131297453);
                                                                    if(capacityCard != null) {
                                                                        id = 2131297463;
                                                                        TextView cloudArchiveAgreement = ViewBindings.findChildViewById(rootView, 2131297463);
                                                                        if(cloudArchiveAgreement != null) {
                                                                            id = 2131297488;
                                                                            // scrollView must be a NestedScrollView. A plain
                                                                            // ScrollView under this ID is not a subclass of it
                                                                            // and fails the cast.
                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131297488);
                                                                            if(scrollView != null) {
                                                                                // separatorView and cloudVipNum are optional and may
                                                                                // be null.
                                                                                View separatorView = ViewBindings.findChildViewById(rootView, 2131297595);
                                                                                TextView cloudVipNum = ViewBindings.findChildViewById(rootView, 2131297637);
                                                                                // This is the same kind of reset after the optional
                                                                                // pair above. Without it, a missing expireTime would
                                                                                // be blamed on scrollView's ID, 2131297488.
                                                                                id = 2131297647;
                                                                                // This ID is also bound as tvSubTitle in
                                                                                // FourTextRowBinding. findChildViewById searches
                                                                                // only the views below rootView, so the shared ID
                                                                                // causes no clash between the two layouts.
                                                                                TextView expireTime = ViewBindings.findChildViewById(rootView, 2131297647);
                                                                                if(expireTime != null) {
                                                                                    id = 2131297650;
                                                                                    TextView countText = ViewBindings.findChildViewById(rootView, 2131297650);
                                                                                    if(countText != null) {
                                                                                        id = 2131297651;
                                                                                        TextView statusText = ViewBindings.findChildViewById(rootView, 2131297651);
                                                                                        if(statusText != null) {
                                                                                            id = 2131297652;
                                                                                            TextView detailText = ViewBindings.findChildViewById(rootView, 2131297652);
                                                                                            if(detailText != null) {
                                                                                                id = 2131297707;
                                                                                                TextView noteText = ViewBindings.findChildViewById(rootView, 2131297707);
                                                                                                if(noteText != null) {
                                                                                                    id = 2131297708;
                                                                                                    TextView hintText = ViewBindings.findChildViewById(rootView, 2131297708);
                                                                                                    if(hintText != null) {
                                                                                                        id = 2131297732;
                                                                                                        // emptyView's ID is the one
                                                                                                        // PaintBrushInfoLayoutBinding binds as line1Text.
                                                                                                        // Here it is the last required view before the
                                                                                                        // second optional pair.
                                                                                                        TextView emptyView = ViewBindings.findChildViewById(rootView, 2131297732);
                                                                                                        if(emptyView != null) {
                                                                                                            // extraText and subscribeToggle are optional and may be
                                                                                                            // null. subscribeToggle keeps the plain View type.
                                                                                                            TextView extraText = ViewBindings.findChildViewById(rootView, 2131297740);
                                                                                                            // This ID is required as divider in
                                                                                                            // ImageTextRowBinding but optional here, because
                                                                                                            // each bind applies its own rule within its own
                                                                                                            // tree.
                                                                                                            View subscribeToggle = ViewBindings.findChildViewById(rootView, 2131297748);
                                                                                                            // id is reset again so that a missing emptyText
                                                                                                            // reports its own ID rather than emptyView's,
                                                                                                            // 2131297732.
                                                                                                            id = 2131297942;
                                                                                                            TextView emptyText = ViewBindings.findChildViewById(rootView, 2131297942);
                                                                                                            if(emptyText != null) {
                                                                                                                id = 2131297943;
                                                                                                                // confirmPay is required as a ConstraintLayout. A
                                                                                                                // view of another class under this ID fails the cast
                                                                                                                // before the null check runs.
                                                                                                                ConstraintLayout confirmPay = ViewBindings.findChildViewById(rootView, 2131297943);
                                                                                                                if(confirmPay != null) {
                                                                                                                    id = 2131297944;
                                                                                                                    TextView footerText = ViewBindings.findChildViewById(rootView, 2131297944);
                                                                                                                    if(footerText != null) {
                                                                                                                        // This line is reached only when all 28 required
                                                                                                                        // checks pass. The FrameLayout cast throws
                                                                                                                        // ClassCastException if rootView came from a layout
                                                                                                                        // whose root has another type.
                                                                                                                        return new DetailScreenBinding((FrameLayout)rootView, plusTag, agreementText, closeButton, capacityPercent, capacityText, contentLayout, goodsList, groupBot, secondGroup, subscribeCheck, plusLayout, progressBg, progressThumb, purchaseType, purchaseTypeBg, question, dragBar, dismissArea, capacityCard, cloudArchiveAgreement, scrollView, separatorView, cloudVipNum, expireTime, countText, statusText, detailText, noteText, hintText, emptyView, extraText, subscribeToggle, emptyText, confirmPay, footerText);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns id into a package:type/entry string for the message. For an ID
        // unknown to these resources, it throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never hold a partly bound instance and
        // need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null parent, LayoutInflater builds no LayoutParams for the root from its layout_
     * attributes; the container the view is later added to supplies its own.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached, with parent used only to build LayoutParams, and
     * is attached by hand if asked. With attachToParent true, parent must be non-null or addView
     * throws NullPointerException.
     */
    public static DetailScreenBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131492923, parent, false);
        // Attaching happens before bind, so if bind throws, the inflated view is left inside
        // parent.
        if(attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * The return type is narrowed to FrameLayout, so callers get the root without a cast. It is
     * the same object that was passed to bind.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
