/*
 * Binds a layout whose root is a NestedScrollView and whose children are split into two groups.
 * Eight children are required: the flexbox tags, cover image, progress view, one section and four
 * labels. The other seven may be absent in some variants of the layout and then stay null. bind
 * checks the required children in order and throws a NullPointerException naming the first absent
 * one. An absent optional child never stops the binding. Callers must null-check every field
 * marked Nullable before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.fenredex.paint.ui.widget.TargetProgressView;
import com.fenredex.ui.widget.ClipRadiusLayout;

public final class FragmentTargetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Null when the inflated variant has no view with this id.
     */
    @Nullable
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final ImageView coverImage;

    /**
     * May be null, like the subtitle, section B, fifth label, pager and clip container.
     */
    @Nullable
    public final TextView titleText;

    @Nullable
    public final TextView subtitleText;

    @NonNull
    public final TargetProgressView progressView;

    @NonNull
    public final ConstraintLayout sectionA;

    @Nullable
    public final ConstraintLayout sectionB;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @Nullable
    public final TextView label5;

    @Nullable
    public final ViewPager2 pager;

    @Nullable
    public final ClipRadiusLayout clipContainer;

    private FragmentTargetBinding(@NonNull NestedScrollView rootView, @Nullable ConstraintLayout contentLayout,
        @NonNull FlexboxLayout tagsLayout, @NonNull ImageView coverImage, @Nullable TextView titleText,
        @Nullable TextView subtitleText, @NonNull TargetProgressView progressView,
        @NonNull ConstraintLayout sectionA, @Nullable ConstraintLayout sectionB, @NonNull TextView label1,
        @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4, @Nullable TextView label5,
        @Nullable ViewPager2 pager, @Nullable ClipRadiusLayout clipContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tagsLayout = tagsLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressView = progressView;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.pager = pager;
        this.clipContainer = clipContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the scroll view itself rather than a ConstraintLayout, unlike most of the
        // bindings beside it.
        return rootView;
    }

    @NonNull
    public static FragmentTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns the root detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false so that the scroll view itself is returned and searched by bind.
        View root = inflater.inflate(2131492998, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTargetBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        // Optional children may be absent in some layout variants and stay null.
        int id;
        missingId: {
            // Optional lookups pass their id directly and never touch id or break. An absent
            // optional child is therefore never named in the exception. id is always overwritten
            // before the next required check.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296765);

            id = 2131296832;
            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = 2131297001;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // Both text views are optional and stay null when the variant does not declare them.
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131297647);

            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131297650);

            id = 2131297684;
            TargetProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = 2131297757;
            ConstraintLayout sectionA = ViewBindings.findChildViewById(rootView, id);
            if (sectionA == null) {
                break missingId;
            }

            // Section B is optional even though section A, looked up just before it, is required.
            ConstraintLayout sectionB = ViewBindings.findChildViewById(rootView, 2131297758);

            id = 2131297798;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = 2131297800;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = 2131297906;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            // Label3 is checked before label4, so if both are absent, the reported name is
            // label3's.
            id = 2131297827;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            // The last three lookups are all optional. Once label4 is found, bind can no longer
            // throw for a missing child.
            TextView label5 = ViewBindings.findChildViewById(rootView, 2131297847);

            ViewPager2 pager = ViewBindings.findChildViewById(rootView, 2131297999);

            ClipRadiusLayout clipContainer = ViewBindings.findChildViewById(rootView, 2131298004);

            // The root must be a NestedScrollView; a root of another type throws a
            // ClassCastException.
            return new FragmentTargetBinding((NestedScrollView) rootView, contentLayout, tagsLayout, coverImage,
                titleText, subtitleText, progressView, sectionA, sectionB, label1, label2, label3, label4, label5,
                pager, clipContainer);
        }
        // id here is always one of the eight required ids, because optional lookups never set it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
