/*
 * Binds a row layout under a ConstraintLayout root to six required children: a LinearLayout, four
 * TextViews and a plain View. inflate builds the layout and passes it to bind, which looks up each
 * child in turn. bind returns a binding only when all six are found; otherwise it throws
 * NullPointerException naming the first one missing. The fields are final and fixed at
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourTextRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View viewBg;
    public final LinearLayout btnLayout;
    public final TextView tvSubTitle;
    public final TextView fourthLabel;
    public final TextView tvTitle;
    public final TextView thirdLabel;

    /**
     * The argument order differs from the field order, and the four TextView parameters are
     * positional. Swapping tvTitle and thirdLabel in the call in bind would compile but wire them
     * to the wrong fields.
     */
    private FourTextRowBinding(ConstraintLayout rootView, LinearLayout btnLayout, TextView tvSubTitle, TextView tvTitle, TextView thirdLabel, TextView fourthLabel, View viewBg) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.viewBg = viewBg;
    }

    public static FourTextRowBinding bind(View rootView) {
        // Each required view's ID is stored in id before its search. For example, if btnLayout and
        // tvSubTitle are found but tvTitle is not, id is 2131297650 at the throw.
        int id = 2131296487;
        LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, 2131296487);
        if(btnLayout != null) {
            id = 2131297647;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, 2131297647);
            if(tvSubTitle != null) {
                id = 2131297650;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, 2131297650);
                if(tvTitle != null) {
                    id = 2131297887;
                    TextView thirdLabel = ViewBindings.findChildViewById(rootView, 2131297887);
                    if(thirdLabel != null) {
                        id = 2131297896;
                        TextView fourthLabel = ViewBindings.findChildViewById(rootView, 2131297896);
                        if(fourthLabel != null) {
                            id = 2131297970;
                            View viewBg = ViewBindings.findChildViewById(rootView, 2131297970);
                            if(viewBg != null) {
                                return new FourTextRowBinding((ConstraintLayout)rootView, btnLayout, tvSubTitle, tvTitle, thirdLabel, fourthLabel, viewBg);
                            }
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FourTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that parent only supplies LayoutParams. parent must
        // be non-null when attachToParent is true.
        View view = inflater.inflate(2131493005, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
