/*
 * Binds R.layout.panel_pen_speed, a ConstraintLayout tree, to typed final references for its
 * panels, labels, icons, the record view, the tag flexbox and two constraint Groups. inflate only
 * creates the tree and delegates to bind. bind finds each required view by id in a fixed order and
 * either builds the binding or throws, naming the first id not found. The constructor then stores
 * 25 of the 35 child views a second time under a second set of field names. Both names point at
 * one view object, so a change made through either is seen through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.flexbox.FlexboxLayout;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.PenSpeedRecordView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PenSpeedPanelBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a ConstraintLayout. No alias field refers to it.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout penSpeedPanel;
    @NonNull public final ConstraintLayout panelLayout;
    @NonNull public final ConstraintLayout speedPanel;
    @NonNull public final LinearLayout llRTime;
    @NonNull public final TextView labelROff;
    @NonNull public final TextView labelRUnit;
    @NonNull public final TextView labelROn;
    @NonNull public final TextView labelRLastOff;
    @NonNull public final TextView labelAvg;
    /**
     * An ImageView read from R.id.viewFullscreen; the alias iconSeventh names the same object.
     */
    @NonNull public final ImageView viewFullscreen;
    @NonNull public final TextView labelRStart;
    /**
     * Typed as a plain View, so only View methods are available without a cast. It is read from
     * R.id.separatorView.
     */
    @NonNull public final View dividerPanelRow;
    @NonNull public final TextView labelRold;
    @NonNull public final TextView labelRMax;
    @NonNull public final TextView labelMaxSpeed;
    @NonNull public final TextView labelMaxNumOn;
    @NonNull public final FlexboxLayout tagFlexBoxContainer;
    @NonNull public final PenSpeedRecordView penSpeedRecordView;
    @NonNull public final TextView labelMinSpeed;
    @NonNull public final TextView labelTime;
    @NonNull public final TextView labelNumOn;
    @NonNull public final TextView labelNumOff;
    @NonNull public final TextView labelAFK;
    @NonNull public final TextView labelNumAFK;
    @NonNull public final TextView labelMinNumOn;
    @NonNull public final TextView labelTotal;
    /**
     * mTotalOn and mTotalTime are ConstraintLayout Groups. A visibility or elevation change on a
     * Group is applied to every view the Group references, so one call changes several views at
     * once.
     */
    @NonNull public final Group mTotalOn;
    @NonNull public final Group mTotalTime;
    /**
     * imgTL is the same id that CardPreviewBinding binds as a RadiusImageView. Here it only has to
     * be an ImageView, and because each lookup searches only its own root, the two layouts' views
     * under that id stay separate objects.
     */
    @NonNull public final ImageView imgTL;
    @NonNull public final ImageView imgTL2;
    @NonNull public final ImageView imgTL3;
    @NonNull public final ImageView imgOff;
    @NonNull public final ImageView imgAFK;
    @NonNull public final ImageView imgAvg;
    @NonNull public final ImageView imgStart;
    /** The names the drawing-session record panel (TargetRecordSlideView) reads, on the same views. */
    @NonNull public final ConstraintLayout contentLayout;
    /**
     * Each alias repeats a reference that the constructor already stored in a primary field. The
     * pairing does not follow the names: labelSixth holds labelRStart and labelFifteen holds
     * labelRold.
     */
    @NonNull public final ConstraintLayout speedPanelLayout;
    @NonNull public final LinearLayout legendLayout;
    @NonNull public final FlexboxLayout tagLayout;
    @NonNull public final PenSpeedRecordView penSpeedView;
    @NonNull public final Group groupPrimary;
    @NonNull public final Group groupSecondary;
    /**
     * The icon aliases map to imgStart, imgOff, imgAvg, imgTL, imgAFK, viewFullscreen and imgTL2,
     * in field order. imgTL3 has no alias.
     */
    @NonNull public final ImageView iconFirst;
    @NonNull public final ImageView iconSecond;
    @NonNull public final ImageView iconFourth;
    @NonNull public final ImageView iconFifth;
    @NonNull public final ImageView iconSixth;
    @NonNull public final ImageView iconSeventh;
    @NonNull public final ImageView penIcon;
    /**
     * labelTen through labelNineteen, with labelSixth among them, hold labelAFK, labelNumOff,
     * labelNumOn, labelMaxSpeed, labelMinSpeed, labelRold, labelRStart, labelROn, labelRMax,
     * labelTime and labelROff, in field order.
     */
    @NonNull public final TextView labelTen;
    @NonNull public final TextView labelEleven;
    @NonNull public final TextView labelTwelve;
    @NonNull public final TextView labelThirteen;
    @NonNull public final TextView labelFourteen;
    @NonNull public final TextView labelFifteen;
    @NonNull public final TextView labelSixth;
    @NonNull public final TextView labelSixteen;
    @NonNull public final TextView labelSeventeen;
    @NonNull public final TextView labelEighteen;
    @NonNull public final TextView labelNineteen;

    /**
     * Takes the 35 found views in the declaration order of the primary fields. The alias fields
     * are not parameters; they are filled from these arguments at the end of the constructor.
     */
    private PenSpeedPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout penSpeedPanel, @NonNull ConstraintLayout panelLayout, @NonNull ConstraintLayout speedPanel, @NonNull LinearLayout llRTime, @NonNull TextView labelROff, @NonNull TextView labelRUnit, @NonNull TextView labelROn, @NonNull TextView labelRLastOff, @NonNull TextView labelAvg, @NonNull ImageView viewFullscreen, @NonNull TextView labelRStart, @NonNull View dividerPanelRow, @NonNull TextView labelRold, @NonNull TextView labelRMax, @NonNull TextView labelMaxSpeed, @NonNull TextView labelMaxNumOn, @NonNull FlexboxLayout tagFlexBoxContainer, @NonNull PenSpeedRecordView penSpeedRecordView, @NonNull TextView labelMinSpeed, @NonNull TextView labelTime, @NonNull TextView labelNumOn, @NonNull TextView labelNumOff, @NonNull TextView labelAFK, @NonNull TextView labelNumAFK, @NonNull TextView labelMinNumOn, @NonNull TextView labelTotal, @NonNull Group mTotalOn, @NonNull Group mTotalTime, @NonNull ImageView imgTL, @NonNull ImageView imgTL2, @NonNull ImageView imgTL3, @NonNull ImageView imgOff, @NonNull ImageView imgAFK, @NonNull ImageView imgAvg, @NonNull ImageView imgStart) {
        this.rootView = rootView;
        this.penSpeedPanel = penSpeedPanel;
        this.panelLayout = panelLayout;
        this.speedPanel = speedPanel;
        this.llRTime = llRTime;
        this.labelROff = labelROff;
        this.labelRUnit = labelRUnit;
        this.labelROn = labelROn;
        this.labelRLastOff = labelRLastOff;
        this.labelAvg = labelAvg;
        this.viewFullscreen = viewFullscreen;
        this.labelRStart = labelRStart;
        this.dividerPanelRow = dividerPanelRow;
        this.labelRold = labelRold;
        this.labelRMax = labelRMax;
        this.labelMaxSpeed = labelMaxSpeed;
        this.labelMaxNumOn = labelMaxNumOn;
        this.tagFlexBoxContainer = tagFlexBoxContainer;
        this.penSpeedRecordView = penSpeedRecordView;
        this.labelMinSpeed = labelMinSpeed;
        this.labelTime = labelTime;
        this.labelNumOn = labelNumOn;
        this.labelNumOff = labelNumOff;
        this.labelAFK = labelAFK;
        this.labelNumAFK = labelNumAFK;
        this.labelMinNumOn = labelMinNumOn;
        this.labelTotal = labelTotal;
        this.mTotalOn = mTotalOn;
        this.mTotalTime = mTotalTime;
        this.imgTL = imgTL;
        this.imgTL2 = imgTL2;
        this.imgTL3 = imgTL3;
        this.imgOff = imgOff;
        this.imgAFK = imgAFK;
        this.imgAvg = imgAvg;
        this.imgStart = imgStart;
        // From here on, each assignment copies a reference already stored above rather than doing
        // a separate lookup, so changing a primary argument changes its alias too. Ten primary
        // fields get no alias, among them panelLayout, labelRUnit, labelTotal and imgTL3.
        this.contentLayout = penSpeedPanel;
        this.speedPanelLayout = speedPanel;
        this.legendLayout = llRTime;
        this.tagLayout = tagFlexBoxContainer;
        this.penSpeedView = penSpeedRecordView;
        this.groupPrimary = mTotalOn;
        this.groupSecondary = mTotalTime;
        // The icon aliases do not follow the primary order: iconFirst is imgStart, iconFifth is
        // imgTL, and penIcon is imgTL2.
        this.iconFirst = imgStart;
        this.iconSecond = imgOff;
        this.iconFourth = imgAvg;
        this.iconFifth = imgTL;
        this.iconSixth = imgAFK;
        this.iconSeventh = viewFullscreen;
        this.penIcon = imgTL2;
        // labelSixth is assigned between labelFifteen and labelSixteen and holds labelRStart, the
        // view read from R.id.titleText.
        this.labelTen = labelAFK;
        this.labelEleven = labelNumOff;
        this.labelTwelve = labelNumOn;
        this.labelThirteen = labelMaxSpeed;
        this.labelFourteen = labelMinSpeed;
        this.labelFifteen = labelRold;
        this.labelSixth = labelRStart;
        this.labelSixteen = labelROn;
        this.labelSeventeen = labelRMax;
        this.labelEighteen = labelTime;
        this.labelNineteen = labelROff;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PenSpeedPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height attributes are not turned
        // into LayoutParams. The root gets its params from whichever container later adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PenSpeedPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still applies parent's layout params while returning the inflated root for
        // bind. A null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.panel_pen_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PenSpeedPanelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a different order from the fields, with penSpeedPanel first and
        // labelTotal last. The error names the first absent id in this order: if both R.id.imgAFK
        // and R.id.labelTotal are absent, id stops at R.id.imgAFK and nothing after it is
        // searched.
        missingId: {
            id = R.id.penSpeedPanel;
            // findChildViewById searches only the subtrees of rootView's children and returns the
            // first match. A view of another class under an id throws ClassCastException at the
            // assignment.
            ConstraintLayout penSpeedPanel = ViewBindings.findChildViewById(rootView, id);
            if (penSpeedPanel == null) {
                break missingId;
            }

            id = R.id.tagFlexBoxContainer;
            FlexboxLayout tagFlexBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagFlexBoxContainer == null) {
                break missingId;
            }

            id = R.id.mTotalOn;
            Group mTotalOn = ViewBindings.findChildViewById(rootView, id);
            if (mTotalOn == null) {
                break missingId;
            }

            id = R.id.mTotalTime;
            Group mTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (mTotalTime == null) {
                break missingId;
            }

            id = R.id.imgTL;
            ImageView imgTL = ViewBindings.findChildViewById(rootView, id);
            if (imgTL == null) {
                break missingId;
            }

            id = R.id.imgTL2;
            ImageView imgTL2 = ViewBindings.findChildViewById(rootView, id);
            if (imgTL2 == null) {
                break missingId;
            }

            id = R.id.imgTL3;
            ImageView imgTL3 = ViewBindings.findChildViewById(rootView, id);
            if (imgTL3 == null) {
                break missingId;
            }

            id = R.id.imgOff;
            ImageView imgOff = ViewBindings.findChildViewById(rootView, id);
            if (imgOff == null) {
                break missingId;
            }

            id = R.id.imgAFK;
            ImageView imgAFK = ViewBindings.findChildViewById(rootView, id);
            if (imgAFK == null) {
                break missingId;
            }

            id = R.id.imgAvg;
            ImageView imgAvg = ViewBindings.findChildViewById(rootView, id);
            if (imgAvg == null) {
                break missingId;
            }

            id = R.id.imgStart;
            ImageView imgStart = ViewBindings.findChildViewById(rootView, id);
            if (imgStart == null) {
                break missingId;
            }

            id = R.id.panelLayout;
            ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.penSpeedRecordView;
            PenSpeedRecordView penSpeedRecordView = ViewBindings.findChildViewById(rootView, id);
            if (penSpeedRecordView == null) {
                break missingId;
            }

            id = R.id.speedPanel;
            ConstraintLayout speedPanel = ViewBindings.findChildViewById(rootView, id);
            if (speedPanel == null) {
                break missingId;
            }

            id = R.id.llRTime;
            LinearLayout llRTime = ViewBindings.findChildViewById(rootView, id);
            if (llRTime == null) {
                break missingId;
            }

            id = R.id.labelROff;
            TextView labelROff = ViewBindings.findChildViewById(rootView, id);
            if (labelROff == null) {
                break missingId;
            }

            id = R.id.labelRUnit;
            TextView labelRUnit = ViewBindings.findChildViewById(rootView, id);
            if (labelRUnit == null) {
                break missingId;
            }

            id = R.id.labelROn;
            TextView labelROn = ViewBindings.findChildViewById(rootView, id);
            if (labelROn == null) {
                break missingId;
            }

            id = R.id.labelRLastOff;
            TextView labelRLastOff = ViewBindings.findChildViewById(rootView, id);
            if (labelRLastOff == null) {
                break missingId;
            }

            id = R.id.labelAvg;
            TextView labelAvg = ViewBindings.findChildViewById(rootView, id);
            if (labelAvg == null) {
                break missingId;
            }

            id = R.id.viewFullscreen;
            ImageView viewFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (viewFullscreen == null) {
                break missingId;
            }

            // labelRStart is read from R.id.titleText, the same id ScrollCardBinding reads as
            // titleText. Each lookup searches only its own root's tree.
            id = R.id.titleText;
            TextView labelRStart = ViewBindings.findChildViewById(rootView, id);
            if (labelRStart == null) {
                break missingId;
            }

            // dividerPanelRow comes from R.id.separatorView and is accepted as any View subclass.
            id = R.id.separatorView;
            View dividerPanelRow = ViewBindings.findChildViewById(rootView, id);
            if (dividerPanelRow == null) {
                break missingId;
            }

            id = R.id.labelRold;
            TextView labelRold = ViewBindings.findChildViewById(rootView, id);
            if (labelRold == null) {
                break missingId;
            }

            id = R.id.labelRMax;
            TextView labelRMax = ViewBindings.findChildViewById(rootView, id);
            if (labelRMax == null) {
                break missingId;
            }

            id = R.id.labelMaxSpeed;
            TextView labelMaxSpeed = ViewBindings.findChildViewById(rootView, id);
            if (labelMaxSpeed == null) {
                break missingId;
            }

            id = R.id.labelMaxNumOn;
            TextView labelMaxNumOn = ViewBindings.findChildViewById(rootView, id);
            if (labelMaxNumOn == null) {
                break missingId;
            }

            id = R.id.labelMinSpeed;
            TextView labelMinSpeed = ViewBindings.findChildViewById(rootView, id);
            if (labelMinSpeed == null) {
                break missingId;
            }

            id = R.id.labelTime;
            TextView labelTime = ViewBindings.findChildViewById(rootView, id);
            if (labelTime == null) {
                break missingId;
            }

            id = R.id.labelNumOn;
            TextView labelNumOn = ViewBindings.findChildViewById(rootView, id);
            if (labelNumOn == null) {
                break missingId;
            }

            id = R.id.labelNumOff;
            TextView labelNumOff = ViewBindings.findChildViewById(rootView, id);
            if (labelNumOff == null) {
                break missingId;
            }

            id = R.id.labelAFK;
            TextView labelAFK = ViewBindings.findChildViewById(rootView, id);
            if (labelAFK == null) {
                break missingId;
            }

            id = R.id.labelNumAFK;
            TextView labelNumAFK = ViewBindings.findChildViewById(rootView, id);
            if (labelNumAFK == null) {
                break missingId;
            }

            id = R.id.labelMinNumOn;
            TextView labelMinNumOn = ViewBindings.findChildViewById(rootView, id);
            if (labelMinNumOn == null) {
                break missingId;
            }

            id = R.id.labelTotal;
            TextView labelTotal = ViewBindings.findChildViewById(rootView, id);
            if (labelTotal == null) {
                break missingId;
            }

            // The root cast runs last, after all 35 lookups succeed. A root of another class
            // throws ClassCastException instead of the missing-view error.
            return new PenSpeedPanelBinding((ConstraintLayout) rootView, penSpeedPanel, panelLayout, speedPanel,
                    llRTime, labelROff, labelRUnit, labelROn, labelRLastOff, labelAvg, viewFullscreen,
                    labelRStart, dividerPanelRow, labelRold, labelRMax, labelMaxSpeed, labelMaxNumOn,
                    tagFlexBoxContainer, penSpeedRecordView, labelMinSpeed, labelTime, labelNumOn, labelNumOff,
                    labelAFK, labelNumAFK, labelMinNumOn, labelTotal, mTotalOn, mTotalTime, imgTL, imgTL2,
                    imgTL3, imgOff, imgAFK, imgAvg, imgStart);
        }
        // For example, with only R.id.labelTotal absent, every earlier lookup passes, and the
        // message ends with labelTotal's full resource name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
