/*
 * Lists the blend modes a layer can take in a RecyclerView, highlights the one in effect and
 * reports a tap to the listener. The choice is held in blendMode. It is seeded from the layer at
 * construction and changed only by onItemClick, and the layer object is never written here. A tap
 * notifies the old and new rows with payload 1, which bindItemWithPayloads turns into a 200 ms
 * background animation instead of a full rebind. getModes picks the list on each call, so item
 * count, positions and the selected row all follow whether the layer is a group.
 */
package app.layers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BlendModeSelectedItemBinding;
import app.view.ColorUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.renlefen.data.LayerBlendMode;
import com.renlefen.data.LayerTranslationData;
import com.renlefen.data.LayerTranslationDataKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BlendModeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public static final Companion companion = new Companion(null);
    private final Context context;
    private final LayerTranslationData layer;
    /**
     * Receives the newly chosen LayerBlendMode after a tap. It may be null, and then a tap only
     * moves the highlight.
     */
    private final Function1 listener;
    /**
     * Current selection, compared with == against list entries in bindItem, bindItemWithPayloads
     * and onItemClick.
     */
    private LayerBlendMode blendMode;
    /**
     * Twenty-six modes for ordinary layers; list order is row order.
     */
    private final ArrayList normalModes;
    /**
     * The same modes with PASSTHROUGH prepended, 27 in all, so every shared mode sits one row
     * lower than in normalModes: MULTIPLY is row 2 there and row 3 here.
     */
    private final ArrayList groupModes;

    public BlendModeAdapter(Context context, LayerTranslationData layer, Function1 listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layer, "layer");

        this.context = context;
        this.layer = layer;
        this.listener = listener;

        this.normalModes = CollectionsKt.arrayListOf(
            new LayerBlendMode[]{
                LayerBlendMode.NORMAL,
                LayerBlendMode.DARKEN,
                LayerBlendMode.MULTIPLY,
                LayerBlendMode.COLORBURN,
                LayerBlendMode.LINEARBURN,
                LayerBlendMode.DARKERCOLOR,
                LayerBlendMode.LIGHTEN,
                LayerBlendMode.SCREEN,
                LayerBlendMode.COLORDODGE,
                LayerBlendMode.LINEARDODGE,
                LayerBlendMode.LIGHTERCOLOR,
                LayerBlendMode.OVERLAY,
                LayerBlendMode.SOFTLIGHT,
                LayerBlendMode.HARDLIGHT,
                LayerBlendMode.VIVIDLIGHT,
                LayerBlendMode.LINEARLIGHT,
                LayerBlendMode.PINLIGHT,
                LayerBlendMode.HARDMIX,
                LayerBlendMode.DIFFERENCE,
                LayerBlendMode.EXCLUSION,
                LayerBlendMode.SUBTRACT,
                LayerBlendMode.DIVIDE,
                LayerBlendMode.HUE,
                LayerBlendMode.SATURATION,
                LayerBlendMode.COLOR,
                LayerBlendMode.LUMINOSITY,
            }
        );
        this.groupModes = CollectionsKt.arrayListOf(
            new LayerBlendMode[]{
                LayerBlendMode.PASSTHROUGH,
                LayerBlendMode.NORMAL,
                LayerBlendMode.DARKEN,
                LayerBlendMode.MULTIPLY,
                LayerBlendMode.COLORBURN,
                LayerBlendMode.LINEARBURN,
                LayerBlendMode.DARKERCOLOR,
                LayerBlendMode.LIGHTEN,
                LayerBlendMode.SCREEN,
                LayerBlendMode.COLORDODGE,
                LayerBlendMode.LINEARDODGE,
                LayerBlendMode.LIGHTERCOLOR,
                LayerBlendMode.OVERLAY,
                LayerBlendMode.SOFTLIGHT,
                LayerBlendMode.HARDLIGHT,
                LayerBlendMode.VIVIDLIGHT,
                LayerBlendMode.LINEARLIGHT,
                LayerBlendMode.PINLIGHT,
                LayerBlendMode.HARDMIX,
                LayerBlendMode.DIFFERENCE,
                LayerBlendMode.EXCLUSION,
                LayerBlendMode.SUBTRACT,
                LayerBlendMode.DIVIDE,
                LayerBlendMode.HUE,
                LayerBlendMode.SATURATION,
                LayerBlendMode.COLOR,
                LayerBlendMode.LUMINOSITY,
            }
        );

        this.blendMode = layer.getBlendMode();
    }

    /**
     * Chooses the list from isGroup on every call instead of caching it, so getItemCount, bindItem
     * and onItemClick agree on what each position refers to.
     */
    private final ArrayList getModes() {
        // Groups additionally offer PASSTHROUGH
        return LayerTranslationDataKt.isGroup(this.layer)?
            this.groupModes :
            this.normalModes;
    }

    /**
     * Returns the row holding blendMode. A mode absent from the current list, such as PASSTHROUGH
     * on a non-group layer, falls back to row 0.
     */
    public final int getSelectedPosition() {
        final int index = this.getModes().indexOf(this.blendMode);
        if(index == -1) {
            return 0;
        }else{
            return index;
        }
    }

    /**
     * Full bind: shapes the row background, writes the name from toBlendName, sets the highlight
     * without animation and installs the tap handler.
     */
    public void bindItem(BlendModeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Kotlin default-argument bridges: the trailing mask marks the defaulted parameters
        if (position == this.getItemCount() - 1) {
            View indicator = holder.getBinding().indicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "indicator");
            ViewUtilKt.setRoundedRippleBackgroundRadii(indicator, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), 0, new float[]{ViewUtilsKt.dpToPxFloat(4.0F, this.context), ViewUtilsKt.dpToPxFloat(4.0F, this.context), ViewUtilsKt.dpToPxFloat(4.0F, this.context), ViewUtilsKt.dpToPxFloat(4.0F, this.context), ViewUtilsKt.dpToPxFloat(16.0F, this.context), ViewUtilsKt.dpToPxFloat(16.0F, this.context), ViewUtilsKt.dpToPxFloat(16.0F, this.context), ViewUtilsKt.dpToPxFloat(16.0F, this.context)});
        } else {
            View indicator = holder.getBinding().indicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "indicator");
            ViewUtilKt.setRoundedRippleBackground(indicator, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), 0, ViewUtilsKt.dpToPxFloat(4.0F, this.context));
        }

        final LayerBlendMode mode = (LayerBlendMode) this.getModes().get(position);
        holder.getBinding().blendName.setText(LayerTranslationDataKt.toBlendName(mode, this.context));

        // -1 is opaque white as an ARGB int, so the selected row gets half-transparent white and
        // every other row a transparent (0) background.
        if (this.blendMode == mode) {
            View indicator = holder.getBinding().indicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "indicator");
            ViewUtilKt.setBackgroundColor(indicator, ColorUtils.instance.withAlpha(-1, 0.5F));
        } else {
            View indicator = holder.getBinding().indicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "indicator");
            ViewUtilKt.setBackgroundColor(indicator, 0);
        }

        // The lambda captures holder rather than position, so onItemClick reads the holder's
        // adapter position at tap time.
        holder.getBinding().indicator.setOnClickListener(v -> onItemClick(BlendModeAdapter.this, holder, v));
    }

    /**
     * Partial bind for payload notifications. An empty payload list means a full bind. Only the
     * first payload is read, because RecyclerView may merge several into one list.
     */
    public void bindItemWithPayloads(BlendModeViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (!payloads.isEmpty()) {
            final LayerBlendMode mode = (LayerBlendMode) this.getModes().get(position);

            Object changeType = payloads.get(0);
            // Payload 1 is the selection-changed signal sent by onItemClick, and it animates the
            // row over 200 ms toward the highlight or toward transparent. Any other payload leaves
            // the row untouched.
            if (Intrinsics.areEqual(changeType, 1)) {
                if (this.blendMode == mode) {
                    View indicator = holder.getBinding().indicator;
                    Intrinsics.checkNotNullExpressionValue(indicator, "indicator");
                    ViewUtilKt.animateBackgroundColor(indicator, ColorUtils.instance.withAlpha(-1, 0.5F), 200L);
                } else {
                    View indicator = holder.getBinding().indicator;
                    Intrinsics.checkNotNullExpressionValue(indicator, "indicator");
                    ViewUtilKt.animateBackgroundColor(indicator, 0, 200L);
                }
            }
        } else {
            this.bindItem(holder, position);
        }
    }

    @Override
    public BlendModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without a parent, so the root gets its layout params here: match-parent width
        // (-1) and a 32 dp height.
        BlendModeSelectedItemBinding binding = BlendModeSelectedItemBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        BlendModeViewHolder vh = new BlendModeViewHolder(binding);
        View root = vh.getBinding().getRoot();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, ViewUtilsKt.dpToPxInt(32.0F, this.context));
        root.setLayoutParams(lp);
        return vh;
    }

    @Override
    public int getItemCount() {
        return this.getModes().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BlendModeViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        this.bindItemWithPayloads((BlendModeViewHolder)holder, position, payloads);
    }

    private static final void onItemClick(BlendModeAdapter this$0, BlendModeViewHolder holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");

        // Same search as indexOf. prevIndex stays -1 when the old mode is not in the current list,
        // and then no old row is notified.
        int prevIndex = -1;
        int i = 0;
        for (Object m: this$0.getModes()) {
            if ((LayerBlendMode) m == this$0.blendMode) {
                prevIndex = i;
                break;
            }

            i++;
        }

        // notifyItemChanged only schedules a rebind, so both rows are bound after blendMode is
        // updated below. The old row then animates to transparent and the new one to the
        // highlight. Tapping the selected row notifies it twice, and it stays highlighted.
        if (prevIndex != -1) {
            this$0.notifyItemChanged(prevIndex, 1);
        }

        this$0.blendMode = (LayerBlendMode) this$0.getModes().get(holder.getBindingAdapterPosition());
        this$0.notifyItemChanged(holder.getBindingAdapterPosition(), 1);

        if(this$0.listener != null) {
            this$0.listener.invoke(this$0.blendMode);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class BlendModeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private final BlendModeSelectedItemBinding binding;

        public BlendModeViewHolder(BlendModeSelectedItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final BlendModeSelectedItemBinding getBinding() {
            return this.binding;
        }

    }

}
