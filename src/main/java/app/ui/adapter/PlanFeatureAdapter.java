/*
 * Shows the features of a plan as icon-and-label cells, and is built by PricingPlanAdapter for its
 * grid cards. Each item is a Pair: the first value goes to ImageLoader as the icon source, and the
 * second becomes the label text. onCreateViewHolder inflates ImageTextBinding into a
 * FeatureHolder, and onBindViewHolder forwards each holder to bindFeature.
 */
package app.ui.adapter;

import app.ui.binding.ImageTextBinding;
import app.common.ImageLoader;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PlanFeatureAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Stored as given, without copying. Every element must be a kotlin Pair, or the cast in
     * bindFeature throws ClassCastException.
     */
    private List items;

    public static final class FeatureHolder extends RecyclerView.ViewHolder {
        private final ImageTextBinding binding;

        public FeatureHolder(ImageTextBinding b) {
            super(b.getRoot());
            Intrinsics.checkNotNullParameter(b, "b");
            this.binding = b;
        }

        public final ImageTextBinding getBinding() {
            return this.binding;
        }
    }

    public PlanFeatureAdapter(Context context, List dataList) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.context = context;
        this.items = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the cell itself.
        ImageTextBinding b = ImageTextBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(b, "inflate(...)");
        return new FeatureHolder(b);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindFeature(FeatureHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Pair item = (Pair) this.items.get(position);
        // The 24 dp rounded background is rebuilt on every bind.
        holder.getBinding().getRoot().setBackground(ViewUtilKt.createRoundedGradient(
                -14935010,
                ViewUtilsKt.dpToPxFloat(24.0f, this.context)));
        // The second value is cast to CharSequence, so a non-text value throws here.
        holder.getBinding().label.setText((CharSequence) item.getSecond());
        ImageView icon = holder.getBinding().icon;
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        // Loads the first value into icon through Glide with the AUTOMATIC disk cache strategy.
        ImageLoader.loadImage(icon, item.getFirst(), 0, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, icon.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only returns FeatureHolder.
        bindFeature((FeatureHolder) holder, position);
    }
}
