/*
 * Builds one card per plan by matching each item's string against localized plan names in a fixed
 * order and filling the card for the first match. A match sets the five text views and the
 * textThree badge. Plans described by features show the rcy grid, backed by a new
 * PlanFeatureAdapter, and hide iv. Plans described by one picture do the opposite and load the
 * picture into iv through ImageLoader. onCreateViewHolder inflates RecyclerScrollBinding into a
 * PlanHolder, and onBindViewHolder forwards each holder to bindPlan.
 */
package app.ui.adapter;

import app.ui.binding.RecyclerScrollBinding;
import app.common.PofiUtils;
import app.common.ImageLoader;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one card per plan. Each item is a plan name as returned by PofiUtils.getLocalizedString,
 * and bindPlan compares it with those same strings. The list must therefore be built in the
 * current locale, or no branch matches.
 */
public final class PricingPlanAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Stored as given, without copying. Each element is cast to String in bindPlan, so any other
     * type throws ClassCastException.
     */
    private List items;

    public static final class PlanHolder extends RecyclerView.ViewHolder {
        private final RecyclerScrollBinding binding;

        public PlanHolder(RecyclerScrollBinding b) {
            super(b.getRoot());
            Intrinsics.checkNotNullParameter(b, "b");
            this.binding = b;
        }

        public final RecyclerScrollBinding getBinding() {
            return this.binding;
        }
    }

    public PricingPlanAdapter(Context context, List dataList) {
        super();
        // Throws through the Kotlin null checks if context or dataList is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.context = context;
        this.items = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the card itself.
        RecyclerScrollBinding b = RecyclerScrollBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(b, "inflate(...)");
        return new PlanHolder(b);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindPlan(PlanHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads by the position argument, so position must be below items.size() or get throws
        // IndexOutOfBoundsException.
        String key = (String) this.items.get(position);

        // Free plan. textFour repeats the localized name used for the match, while textTwo and
        // textOne come from context.getString. The badge shows the literal "Free" in color
        // -16777216 on -1 at 0.8 alpha, with 11 dp corners.
        if (Intrinsics.areEqual(key, PofiUtils.getLocalizedString(R.string.plan_free))) {
            holder.getBinding().textFour.setText(PofiUtils.getLocalizedString(R.string.plan_free));
            holder.getBinding().textTwo.setText(this.context.getString(R.string.plan_free_tip));
            holder.getBinding().textOne.setText(this.context.getString(R.string.plan_free_hint));
            holder.getBinding().textThree.setText("Free");
            holder.getBinding().textThree.setTextColor(-16777216);
            holder.getBinding().textThree.setBackground(ViewUtilKt.createRoundedGradient(
                    ColorKt.withAlpha(-1, 0.8f),
                    ViewUtilsKt.dpToPxFloat(11.0f, this.context)));
            holder.getBinding().textFive.setText(this.context.getString(R.string.pricing_text_two));

            // Eleven feature pairs, each a drawable id and its label. This local list shadows the
            // items field, which stays unchanged.
            ArrayList items = new ArrayList();
            items.add(new Pair(Integer.valueOf(R.drawable.bg_watermark_layer_unploader), PofiUtils.getLocalizedString(R.string.main_watermark)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_entrance), this.context.getString(R.string.ai_secrechat_des)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_ads), PofiUtils.getLocalizedString(R.string.paint_ad_filter)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_premium), PofiUtils.getLocalizedString(R.string.drawer_premium)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_text), PofiUtils.getLocalizedString(R.string.paint_frequent)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_ref_image), PofiUtils.getLocalizedString(R.string.ref_image)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_controlnet), PofiUtils.getLocalizedString(R.string.paint_controlnet)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_lora), PofiUtils.getLocalizedString(R.string.paint_lora_text)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_sandyway), PofiUtils.getLocalizedString(R.string.ugc_sampler)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_speed), PofiUtils.getLocalizedString(R.string.ugc_hires)));
            items.add(new Pair(Integer.valueOf(R.drawable.ic_brush), this.context.getString(R.string.paint_example_prompt)));

            RecyclerView rcy = holder.getBinding().rcy;
            Intrinsics.checkNotNullExpressionValue(rcy, "rcy");
            // Each filled branch sets both rcy and iv, because a recycled holder may still show
            // the other view from a different plan.
            ViewUtilsKt.animateVisible(rcy, 0L, null, false, null);
            ImageView iv = holder.getBinding().iv;
            Intrinsics.checkNotNullExpressionValue(iv, "iv");
            ViewUtilsKt.animateGone(iv, 0L, false, null);
            // A new GridLayoutManager and PlanFeatureAdapter are made on every bind. With 11
            // features, 4 columns give rows of 4, 4 and 3, and the tablet count of 7 gives rows of
            // 7 and 4.
            holder.getBinding().rcy.setLayoutManager(new GridLayoutManager(this.context, PofiUtils.isTablet() ? 7 : 4));
            holder.getBinding().rcy.setAdapter(new PlanFeatureAdapter(this.context, items));
            return;
        }
        // This plan leaves the card as it is
        if (Intrinsics.areEqual(key, PofiUtils.getLocalizedString(2131821469))) {
            return;
        }
        // Plus plan. It uses the same "Free" badge style and pricing_text_two line as the Free
        // plan, but shows one picture instead of a feature grid.
        if (Intrinsics.areEqual(key, PofiUtils.getLocalizedString(R.string.plan_plus))) {
            holder.getBinding().textFour.setText(this.context.getString(R.string.plan_plus_month));
            holder.getBinding().textTwo.setText(this.context.getString(R.string.plan_plus_month_tip));
            holder.getBinding().textOne.setText(this.context.getString(R.string.plan_plus_month_hit));
            holder.getBinding().textThree.setText("Free");
            holder.getBinding().textThree.setTextColor(-16777216);
            holder.getBinding().textThree.setBackground(ViewUtilKt.createRoundedGradient(
                    ColorKt.withAlpha(-1, 0.8f),
                    ViewUtilsKt.dpToPxFloat(11.0f, this.context)));
            holder.getBinding().textFive.setText(this.context.getString(R.string.pricing_text_two));
            RecyclerView rcy2 = holder.getBinding().rcy;
            Intrinsics.checkNotNullExpressionValue(rcy2, "rcy");
            // The grid is hidden and iv shown, so only the picture below is visible even on a
            // holder recycled from a grid plan.
            ViewUtilsKt.animateGone(rcy2, 0L, false, null);
            ImageView iv2 = holder.getBinding().iv;
            Intrinsics.checkNotNullExpressionValue(iv2, "iv");
            ViewUtilsKt.animateVisible(iv2, 0L, null, false, null);
            // Loads the drawable into iv through Glide with the AUTOMATIC disk cache strategy. The
            // same call shape is used by every picture branch.
            ImageLoader.loadImage(holder.getBinding().iv, R.drawable.ic_pricing_media_monthly_plus2, 0, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, holder.getBinding().iv.getContext()));
            return;
        }
        // Pro plan. The badge shows "Pro" in color -1 on a solid -16221992 background, with
        // pricing_text_one. Every later branch reuses this badge.
        if (Intrinsics.areEqual(key, PofiUtils.getLocalizedString(R.string.plan_pro))) {
            holder.getBinding().textFour.setText(this.context.getString(R.string.plan_pro_month));
            holder.getBinding().textTwo.setText(this.context.getString(R.string.plan_pro_month_tip));
            holder.getBinding().textOne.setText(this.context.getString(R.string.plan_pro_month_hit));
            holder.getBinding().textThree.setText("Pro");
            holder.getBinding().textThree.setTextColor(-1);
            holder.getBinding().textThree.setBackground(ViewUtilKt.createRoundedGradient(
                    -16221992,
                    ViewUtilsKt.dpToPxFloat(11.0f, this.context)));
            holder.getBinding().textFive.setText(this.context.getString(R.string.pricing_text_one));

            // Eight features. With 4 columns they fill two full rows; with 7 columns they give
            // rows of 7 and 1.
            ArrayList items2 = new ArrayList();
            items2.add(new Pair(Integer.valueOf(R.drawable.bg_watermark_layer_pro), PofiUtils.getLocalizedString(R.string.main_watermark)));
            items2.add(new Pair(Integer.valueOf(R.drawable.ic_entrance_pro), this.context.getString(R.string.ai_secrechat_des)));
            items2.add(new Pair(Integer.valueOf(R.drawable.ic_ads_pro), PofiUtils.getLocalizedString(R.string.paint_ad_filter)));
            items2.add(new Pair(Integer.valueOf(R.drawable.ic_f), PofiUtils.getLocalizedString(R.string.more_styles)));
            items2.add(new Pair(Integer.valueOf(R.drawable.ic_premium_pro), PofiUtils.getLocalizedString(R.string.paint_frequent)));
            items2.add(new Pair(Integer.valueOf(R.drawable.ic_ref_pro), PofiUtils.getLocalizedString(R.string.ref_image)));
            items2.add(new Pair(Integer.valueOf(R.drawable.ic_speed_pro), PofiUtils.getLocalizedString(R.string.limit_generation_one)));
            items2.add(new Pair(Integer.valueOf(R.drawable.ic_e), PofiUtils.getLocalizedString(R.string.password_function)));

            RecyclerView rcy3 = holder.getBinding().rcy;
            Intrinsics.checkNotNullExpressionValue(rcy3, "rcy");
            ViewUtilsKt.animateVisible(rcy3, 0L, null, false, null);
            ImageView iv3 = holder.getBinding().iv;
            Intrinsics.checkNotNullExpressionValue(iv3, "iv");
            ViewUtilsKt.animateGone(iv3, 0L, false, null);
            // The tablet check runs on each bind, so the column count follows PofiUtils.isTablet()
            // at that moment.
            holder.getBinding().rcy.setLayoutManager(new GridLayoutManager(this.context, PofiUtils.isTablet() ? 7 : 4));
            holder.getBinding().rcy.setAdapter(new PlanFeatureAdapter(this.context, items2));
            return;
        }
        // Advanced annual plan. It uses the Pro badge with a nine-feature grid.
        if (Intrinsics.areEqual(key, PofiUtils.getLocalizedString(R.string.plan_advanced_annual))) {
            holder.getBinding().textFour.setText(this.context.getString(R.string.plan_pro_year));
            holder.getBinding().textTwo.setText(this.context.getString(R.string.plan_pro_year_plus_tip));
            holder.getBinding().textOne.setText(this.context.getString(R.string.plan_pro_year_plus_hit));
            holder.getBinding().textThree.setText("Pro");
            holder.getBinding().textThree.setTextColor(-1);
            holder.getBinding().textThree.setBackground(ViewUtilKt.createRoundedGradient(
                    -16221992,
                    ViewUtilsKt.dpToPxFloat(11.0f, this.context)));
            holder.getBinding().textFive.setText(this.context.getString(R.string.pricing_text_one));

            // Several labels are built by putting "3D" directly in front of the localized string,
            // with no space added here. Nine items give rows of 4, 4 and 1 on 4 columns, or 7 and
            // 2 on a tablet.
            ArrayList items3 = new ArrayList();
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_watermark_layer_pro_year), this.context.getString(2131821242)));
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_frequent), "3D" + PofiUtils.getLocalizedString(2131820600)));
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_ad_1), "3D" + PofiUtils.getLocalizedString(2131821337)));
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_magic_wand), "3D" + PofiUtils.getLocalizedString(R.string.enhance_generation)));
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_entrance_3d), "3D" + PofiUtils.getLocalizedString(R.string.leonardo_page3_header_ref_image_step)));
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_dream), "3D" + PofiUtils.getLocalizedString(R.string.dream)));
            items3.add(new Pair(Integer.valueOf(R.drawable.module_paint_ic_hd), this.context.getString(R.string.paint_vip_4k)));
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_batch_download), this.context.getString(R.string.paint_download_image)));
            items3.add(new Pair(Integer.valueOf(R.drawable.ic_premium_3d), PofiUtils.getLocalizedString(2131820672)));

            RecyclerView rcy4 = holder.getBinding().rcy;
            Intrinsics.checkNotNullExpressionValue(rcy4, "rcy");
            ViewUtilsKt.animateVisible(rcy4, 0L, null, false, null);
            ImageView iv4 = holder.getBinding().iv;
            Intrinsics.checkNotNullExpressionValue(iv4, "iv");
            ViewUtilsKt.animateGone(iv4, 0L, false, null);
            // Like the other grid branches, this replaces any adapter left in rcy by an earlier
            // bind of this holder.
            holder.getBinding().rcy.setLayoutManager(new GridLayoutManager(this.context, PofiUtils.isTablet() ? 7 : 4));
            holder.getBinding().rcy.setAdapter(new PlanFeatureAdapter(this.context, items3));
            return;
        }
        // This branch and the next show a single picture, like the Plus plan, but with the Pro
        // badge and pricing_text_one.
        if (Intrinsics.areEqual(key, PofiUtils.getLocalizedString(R.string.plan_uncensor_month))) {
            holder.getBinding().textFour.setText(this.context.getString(R.string.plan_pro_month_plus));
            holder.getBinding().textTwo.setText(this.context.getString(R.string.plan_pro_month_plus_tip));
            holder.getBinding().textOne.setText(this.context.getString(R.string.plan_pro_month_plus_hint));
            holder.getBinding().textThree.setText("Pro");
            holder.getBinding().textThree.setTextColor(-1);
            holder.getBinding().textThree.setBackground(ViewUtilKt.createRoundedGradient(
                    -16221992,
                    ViewUtilsKt.dpToPxFloat(11.0f, this.context)));
            holder.getBinding().textFive.setText(this.context.getString(R.string.pricing_text_one));
            RecyclerView rcy5 = holder.getBinding().rcy;
            Intrinsics.checkNotNullExpressionValue(rcy5, "rcy");
            // Hiding rcy keeps a grid from a recycled Free, Pro or annual card out of view.
            ViewUtilsKt.animateGone(rcy5, 0L, false, null);
            ImageView iv5 = holder.getBinding().iv;
            Intrinsics.checkNotNullExpressionValue(iv5, "iv");
            ViewUtilsKt.animateVisible(iv5, 0L, null, false, null);
            ImageLoader.loadImage(holder.getBinding().iv, R.drawable.ic_pricing_media_monthly_pro, 0, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, holder.getBinding().iv.getContext()));
            return;
        }
        // Half-annual plan. Its three texts come from numeric resource ids rather than named
        // R.string fields.
        if (Intrinsics.areEqual(key, PofiUtils.getLocalizedString(R.string.plan_pro_half_annual))) {
            holder.getBinding().textFour.setText(this.context.getString(2131821494));
            holder.getBinding().textTwo.setText(this.context.getString(2131821490));
            holder.getBinding().textOne.setText(this.context.getString(2131821486));
            holder.getBinding().textThree.setText("Pro");
            holder.getBinding().textThree.setTextColor(-1);
            holder.getBinding().textThree.setBackground(ViewUtilKt.createRoundedGradient(
                    -16221992,
                    ViewUtilsKt.dpToPxFloat(11.0f, this.context)));
            holder.getBinding().textFive.setText(this.context.getString(R.string.pricing_text_one));
            RecyclerView rcy6 = holder.getBinding().rcy;
            Intrinsics.checkNotNullExpressionValue(rcy6, "rcy");
            ViewUtilsKt.animateGone(rcy6, 0L, false, null);
            ImageView iv6 = holder.getBinding().iv;
            Intrinsics.checkNotNullExpressionValue(iv6, "iv");
            ViewUtilsKt.animateVisible(iv6, 0L, null, false, null);
            // This branch loads its own drawable. Otherwise its steps match the monthly picture
            // branch above.
            ImageLoader.loadImage(holder.getBinding().iv, R.drawable.ic_pricing_media_six_month_advanced_new, 0, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, holder.getBinding().iv.getContext()));
            return;
        }
        if (!Intrinsics.areEqual(key, PofiUtils.getLocalizedString(2131821478)) &&
                !Intrinsics.areEqual(key, PofiUtils.getLocalizedString(2131821479))) {
            Intrinsics.areEqual(key, PofiUtils.getLocalizedString(2131821480));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only returns PlanHolder.
        bindPlan((PlanHolder) holder, position);
    }
}
