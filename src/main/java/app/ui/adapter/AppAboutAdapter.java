/*
 * Shows AppAbout entries in a RecyclerView, each row inflated from ImageShadowBinding with an
 * image and a ShadowView. Binding first resets the shadow with color 0, then asks Glide to load
 * the entry's logo string into the image. When that load succeeds, the listener redraws the shadow
 * with the entry's shadowColor and the view's current alpha. Recycling clears the Glide request on
 * the image before the holder is reused. The item list is held by reference, and binding reads
 * only logo and shadowColor from each entry.
 */
package app.ui.adapter;

import app.ui.binding.ImageShadowBinding;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenredex.paint.ui.widget.ShadowView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AppAboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The live list behind getItemCount and binding; it starts empty, so no rows show until
     * entries are supplied.
     */
    private ArrayList<AppAbout> items = new ArrayList<>();

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        // Only AppAboutViewHolder rows start a Glide load; clearing cancels any pending request so
        // a late result cannot land in a reused image view.
        if (holder instanceof AppAboutViewHolder) {
            AppAboutViewHolder vh = (AppAboutViewHolder) holder;
            Glide.with(vh.getBinding().imageView).clear(vh.getBinding().imageView);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it alter what the adapter shows
     * once it is notified.
     */
    public final ArrayList<AppAbout> getItems() {
        return this.items;
    }

    /**
     * Swaps the reference only; nothing here notifies the RecyclerView, so the caller must trigger
     * a refresh.
     */
    public final void setItems(ArrayList<AppAbout> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.items = arrayList;
    }

    /**
     * Immutable value for one row; the fields other than logo and shadowColor are carried but not
     * read in this file.
     */
    public static final class AppAbout {
        private final int appid;
        private final Drawable drawable;
        private final String copyright;
        private final String logo;
        private final String packageName;
        private final int shadowColor;
        private final String subtitle;
        private final String title;

        public AppAbout(int appid, String logo, int shadowColor, String copyright, String title, String subtitle, Drawable drawable, String packageName) {
            Intrinsics.checkNotNullParameter(logo, "logo");
            Intrinsics.checkNotNullParameter(copyright, "copyright");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.appid = appid;
            this.logo = logo;
            this.shadowColor = shadowColor;
            this.copyright = copyright;
            this.title = title;
            this.subtitle = subtitle;
            this.drawable = drawable;
            this.packageName = packageName;
        }

        public final int getAppid() {
            return this.appid;
        }

        public final String getCopyright() {
            return this.copyright;
        }

        public final Drawable getDrawable() {
            return this.drawable;
        }

        public final String getLogo() {
            return this.logo;
        }

        public final String getPackageName() {
            return this.packageName;
        }

        @Override
        public boolean equals(Object other) {
            // Value equality across all eight fields; Intrinsics.areEqual treats two nulls as
            // equal, which covers the nullable drawable and packageName.
            if (this == other) {
                return true;
            }
            if (!(other instanceof AppAbout)) {
                return false;
            }
            AppAbout about = (AppAbout) other;
            if (this.appid != about.appid) {
                return false;
            }
            if (!Intrinsics.areEqual(this.logo, about.logo) || this.shadowColor != about.shadowColor || !Intrinsics.areEqual(this.copyright, about.copyright) || !Intrinsics.areEqual(this.title, about.title) || !Intrinsics.areEqual(this.subtitle, about.subtitle) || !Intrinsics.areEqual(this.drawable, about.drawable) || !Intrinsics.areEqual(this.packageName, about.packageName)) {
                return false;
            }
            return true;
        }

        public final int getShadowColor() {
            return this.shadowColor;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            // Folds fields in the same order as equals, using multiplier 31; two entries differing
            // only by shadowColor 1 versus 2 get hashes 31^5 = 28,629,151 apart.
            int result = (((((((Integer.hashCode(this.appid) * 31) + this.logo.hashCode()) * 31) + Integer.hashCode(this.shadowColor)) * 31) + this.copyright.hashCode()) * 31) + this.title.hashCode();
            // A null drawable or packageName contributes 0, keeping hashCode consistent with
            // equals.
            result = (((result * 31) + this.subtitle.hashCode()) * 31) + (this.drawable == null ? 0 : this.drawable.hashCode());
            return (result * 31) + (this.packageName == null ? 0 : this.packageName.hashCode());
        }

        @Override
        public String toString() {
            int appid = this.appid;
            String logo = this.logo;
            int shadowColor = this.shadowColor;
            String copyright = this.copyright;
            String title = this.title;
            String subtitle = this.subtitle;
            Drawable drawable = this.drawable;
            String packageName = this.packageName;
            return "AppAbout(appid=" + appid + ", logo=" + logo + ", shadowColor=" + shadowColor + ", copyright=" + copyright + ", title=" + title + ", subtitle=" + subtitle + ", drawable=" + drawable + ", packageName=" + packageName + ")";
        }
    }

    public AppAboutAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public AppAboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself and would fail on a
        // view that already has a parent.
        ImageShadowBinding binding = ImageShadowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AppAboutViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof AppAboutViewHolder) {
            AppAboutViewHolder appAboutViewHolder = (AppAboutViewHolder) holder;
            // Resets the shadow to color 0 before loading, so a reused row drops the previous
            // entry's tint while the new logo is pending; it passes 1.0f where the listener later
            // passes getMAlpha(), and both calls use the same 80dp and 2dp values.
            ShadowView.updateShadowWithDefaults(appAboutViewHolder.getBinding().shadowView, 0, 1.0f, 0.0f, ViewUtilsKt.dpToPxFloat(80.0f, this.context), 0.0f, ViewUtilsKt.dpToPxFloat(2.0f, this.context), 4, null);
            Glide.with(appAboutViewHolder.getBinding().imageView).load(this.items.get(position).getLogo()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide run its usual failure handling on the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Once the logo is loaded, tint the shadow with the item's color
                    ShadowView.updateShadowWithDefaults(((AppAboutViewHolder) holder).getBinding().shadowView, AppAboutAdapter.this.getItems().get(position).getShadowColor(), ((AppAboutViewHolder) holder).getBinding().shadowView.getMAlpha(), 0.0f, ViewUtilsKt.dpToPxFloat(80.0f, AppAboutAdapter.this.getContext()), 0.0f, ViewUtilsKt.dpToPxFloat(2.0f, AppAboutAdapter.this.getContext()), 4, null);
                    // Returning false lets Glide still put the loaded drawable into the image view
                    // after the shadow update.
                    return false;
                }
            }).into(appAboutViewHolder.getBinding().imageView);
        }
    }

    /**
     * Keeps the inflated binding so binding and recycling reach imageView and shadowView directly.
     */
    public static final class AppAboutViewHolder extends RecyclerView.ViewHolder {
        private final ImageShadowBinding binding;

        public AppAboutViewHolder(ImageShadowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "b");
            this.binding = binding;
        }

        public final ImageShadowBinding getBinding() {
            return this.binding;
        }
    }
}
