/*
 * Binds one cell of the template grid: a FrameLayout root that contains a card FrameLayout and the
 * template's ImageView. bind checks card before templateImage and throws on the first one absent,
 * so both fields are always set on a returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

/**
 * Binding of layout paint_create_comic_template_item (TemplatePickerDialog): one template preview
 * in its card.
 */
public final class ComicTemplateItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout card;

    @NonNull
    public final ImageView templateImage;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private ComicTemplateItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout card, @NonNull ImageView templateImage) {
        this.rootView = rootView;
        this.card = card;
        this.templateImage = templateImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComicTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root are dropped, so the caller must set
        // LayoutParams when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComicTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.paint_create_comic_template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComicTemplateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card;
            // Searched from rootView downward. If card and templateImage are both absent, only
            // card is reported.
            FrameLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.templateImage;
            ImageView templateImage = ViewBindings.findChildViewById(rootView, id);
            if (templateImage == null) {
                break missingId;
            }

            return new ComicTemplateItemBinding((FrameLayout) rootView, card, templateImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
