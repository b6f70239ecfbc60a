/*
 * Gives typed access to the comic template picker sheet: the two action buttons, an inner
 * LinearLayout container and the RecyclerView that shows templates. inflate creates the tree from
 * its layout detached, adds it to the parent if asked, then hands it to bind. bind resolves the
 * four children in the order cancel, confirm, container, recyclerView. A missing child stops the
 * lookup and surfaces as a NullPointerException, so the constructor only ever receives non-null
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

/**
 * Binding of layout paint_create_comic_template_slideview (TemplatePickerDialog): the grid of comic
 * templates with the cancel and confirm buttons.
 */
public final class ComicTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * cancel and confirm are both TextView, so the compiler cannot catch them being swapped. bind
     * must pass them in the same order as these parameters.
     */
    private ComicTemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull TextView confirm, @NonNull LinearLayout container, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComicTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComicTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.paint_create_comic_template_slideview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComicTemplateBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it names the view that was missing.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout. Any other root type throws
            // ClassCastException at this cast, even though every child was found.
            return new ComicTemplateBinding((LinearLayout) rootView, cancel, confirm, container, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
