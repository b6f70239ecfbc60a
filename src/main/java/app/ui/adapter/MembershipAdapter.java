/*
 * Renders the membership tier cards and keeps the vip-dependent part of one card in step with the
 * vip flag. onCreateViewHolder inflates ClipRadiusCardBinding into a MembershipHolder. The two
 * onBindViewHolder overloads forward to bindMembership for a full bind and to bindPayload for a
 * partial one. bindMembership picks the styling from the holder's adapter position: 0 is the Free
 * card, 1 the Pro card and 2 the Plus card. setVip stores the flag and re-binds position 1, the
 * only card whose content reads it.
 */
package app.ui.adapter;

import app.ui.binding.ClipRadiusCardBinding;
import app.common.PofiUtils;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.R;
import com.fenredex.ui.widget.ClipRadiusConstraintLayout;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class MembershipAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Each pair holds one color and a two-color array. gradients keeps them in the order free,
     * plus, pro.
     */
    private static final Pair freeGradient;
    private static final Pair plusGradient;
    private static final Pair proGradient;
    private static final Pair[] gradients;
    private final Context context;
    /**
     * Stored as given, without copying. getItemCount reads its size, and setVip checks it before
     * notifying.
     */
    private List items;
    /**
     * Read only by the Pro card at position 1, where clipLayout is shown exactly when this is
     * false.
     */
    private boolean vip;

    static {
        freeGradient = new Pair(-6710881, new int[]{-6710881, -6710881});

        plusGradient = new Pair(-27392, new int[]{-41215, -14848});

        proGradient = new Pair(-186278, new int[]{-186278, -676760});

        gradients = new Pair[]{freeGradient, plusGradient, proGradient};
    }

    public static final class MembershipHolder extends RecyclerView.ViewHolder {
        private final ClipRadiusCardBinding binding;

        public MembershipHolder(ClipRadiusCardBinding b) {
            super(b.getRoot());
            Intrinsics.checkNotNullParameter(b, "b");
            this.binding = b;
        }

        public final ClipRadiusCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Has no members beyond its constructors. The synthetic overload ignores its marker argument
     * and delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

    /**
     * Throws through the Kotlin null checks if context or dataList is null.
     */
    public MembershipAdapter(Context context, List dataList, boolean vip) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.context = context;
        this.items = dataList;
        this.vip = vip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the card itself.
        ClipRadiusCardBinding b = ClipRadiusCardBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(b, "inflate(...)");
        return new MembershipHolder(b);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindMembership(MembershipHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both backgrounds are rebuilt on every bind: the card with 16 dp corners, and userLayout
        // with 13 dp corners in color -1 at 0.1 alpha.
        holder.getBinding().getRoot().setBackground(ViewUtilKt.createRoundedGradient(
                -14935010,
                ViewUtilsKt.dpToPxFloat(16.0f, this.context)));
        holder.getBinding().userLayout.setBackground(ViewUtilKt.createRoundedGradient(
                ColorKt.withAlpha(-1, 0.1f),
                ViewUtilsKt.dpToPxFloat(13.0f, this.context)));

        // Uses the position argument, while the switch below uses getBindingAdapterPosition.
        // userLayout is hidden on the first card and shown on every other card.
        if (position == 0) {
            LinearLayoutCompat linearLayoutCompat = holder.getBinding().userLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "userLayout");
            ViewUtilsKt.animateGone(linearLayoutCompat, 0L, false, null);
        } else {
            LinearLayoutCompat linearLayoutCompat2 = holder.getBinding().userLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "userLayout");
            ViewUtilsKt.animateVisible(linearLayoutCompat2, 0L, null, false, null);
        }

        // A position outside 0 to 2 matches no case, so such a card keeps only the settings made
        // above the switch plus whatever a recycled holder still shows.
        switch (holder.getBindingAdapterPosition()) {
            case 0:
                holder.getBinding().priceText.setText(this.context.getString(R.string.limit_free));
                holder.getBinding().functionTag.setText("Free");
                holder.getBinding().priceText.setTextColor(ColorKt.withAlpha(-1, 0.35f));
                // Clears any gradient shader a recycled Pro or Plus card left on the tag's paint,
                // so the plain text color shows again.
                holder.getBinding().functionTag.getPaint().setShader(null);
                holder.getBinding().functionTag.setTextColor(ColorKt.withAlpha(-1, 0.35f));
                AppCompatImageView appCompatImageView = holder.getBinding().logo;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "logo");
                // This tint is why the other two cases call clearColorFilter after setting their
                // own logo.
                ViewUtilKt.setTintColor(appCompatImageView, ColorKt.withAlpha(-1, 0.35f));
                ViewUtilsKt.animateGone(holder.getBinding().clipLayout, 0L, false, null);
                break;
            case 2:
                holder.getBinding().priceText.setText(this.context.getString(R.string.paint_by_month));
                holder.getBinding().functionTag.setText("Plus");
                holder.getBinding().priceText.setTextColor(-7251522);
                // The white base color matters only until layout, when the shader below replaces
                // it for drawing.
                holder.getBinding().functionTag.setTextColor(-1);

                View view = holder.getBinding().functionTag;
                Intrinsics.checkNotNullExpressionValue(view, "functionTag");
                // The gradient needs the tag's measured height, which is zero before layout, so it
                // is built on the next layout pass. The listener removes itself first, so it runs
                // once for each bind. This gradient runs from top to bottom.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override // android.view.View.OnLayoutChangeListener
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        view.removeOnLayoutChangeListener(this);
                        holder.getBinding().functionTag.getPaint().setShader(
                            new LinearGradient(0.0f, 0.0f, 0.0f, holder.getBinding().functionTag.getMeasuredHeight(), 
                            new int[]{-10607728, -4224281}, 
                            new float[]{0.0f, 1.0f}, 
                            Shader.TileMode.REPEAT));
                    }
                });
                // Sets the logo drawable, then clears the tint a recycled Free card may have left.
                holder.getBinding().logo.setImageResource(R.drawable.ic_media_tag_plus);
                holder.getBinding().logo.clearColorFilter();
                holder.getBinding().titleText.setText(this.context.getString(R.string.pricing_plan_pro_year));
                TextView textView1 = holder.getBinding().subtitleText;
                StringCompanionObject instance = StringCompanionObject.INSTANCE;
                String string1 = this.context.getString(R.string.pricing_generation);
                Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                // Fills the pricing_generation format with the literal "365". String.format uses
                // the default locale.
                String format1 = String.format(string1, Arrays.copyOf(new Object[]{"365"}, 1));
                Intrinsics.checkNotNullExpressionValue(format1, "format(...)");
                textView1.setText(format1);
                holder.getBinding().titleText.setBackground(ViewUtilKt.createRoundedGradient(
                        -7251522,
                        ViewUtilsKt.dpToPxFloat(12.0f, this.context)));
                // The tag background, overlay and count backgrounds share one color, with the tag
                // at 0.2 alpha over it.
                holder.getBinding().tagText.setBackgroundColor(ColorKt.withAlpha(-7251522, 0.2f));
                holder.getBinding().overlay.setBackgroundColor(-7251522);
                holder.getBinding().countText.setBackgroundColor(-7251522);
                
                ClipRadiusConstraintLayout clipRadiusConstraintLayout = holder.getBinding().clipLayout;
                Intrinsics.checkNotNullExpressionValue(clipRadiusConstraintLayout, "clipLayout");
                // The Free and Plus cards always hide clipLayout, while the Pro card shows it only
                // for non-VIP users.
                ViewUtilsKt.animateGone(clipRadiusConstraintLayout, 0L, false, null);
                break;
            case 1:
                // priceText and titleText both show the same string on this card.
                holder.getBinding().priceText.setText(this.context.getString(R.string.leonardo_page3_commerce_paintingPlusYearly));
                holder.getBinding().functionTag.setText("Pro");
                holder.getBinding().priceText.setTextColor(-16344882);
                holder.getBinding().functionTag.setTextColor(-1);

                View view2 = holder.getBinding().functionTag;
                Intrinsics.checkNotNullExpressionValue(view2, "functionTag");
                view2.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override // android.view.View.OnLayoutChangeListener
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Same deferred shader as the Plus card, but the gradient spans the
                        // measured width, so it runs from left to right.
                        view.removeOnLayoutChangeListener(this);
                        holder.getBinding().functionTag.getPaint().setShader(
                            new LinearGradient(0.0f, 0.0f, holder.getBinding().functionTag.getMeasuredWidth(), 0.0f, 
                            new int[]{-16344882, -15512641}, 
                            new float[]{0.0f, 1.0f}, 
                            Shader.TileMode.REPEAT));
                    }
                });
                holder.getBinding().logo.setImageResource(R.drawable.ic_media_tag_pro);
                holder.getBinding().logo.clearColorFilter();
                holder.getBinding().titleText.setText(this.context.getString(R.string.leonardo_page3_commerce_paintingPlusYearly));
                holder.getBinding().subtitleText.setText(this.context.getString(R.string.pricing_advanced_annual));
                holder.getBinding().titleText.setBackground(ViewUtilKt.createRoundedGradient(
                        -16222024,
                        ViewUtilsKt.dpToPxFloat(12.0f, this.context)));
                holder.getBinding().tagText.setBackgroundColor(ColorKt.withAlpha(-16222024, 0.2f));
                holder.getBinding().overlay.setBackgroundColor(-16222024);
                holder.getBinding().countText.setBackgroundColor(-16222024);
                // These two texts are set only on this card, so a holder recycled from here into
                // the Plus slot keeps them.
                holder.getBinding().tagText.setText(PofiUtils.getLocalizedString(R.string.main_advanced_text));
                holder.getBinding().countText.setText(PofiUtils.getLocalizedString(R.string.str_new_gen));

                ClipRadiusConstraintLayout clipRadiusConstraintLayout2 = holder.getBinding().clipLayout;
                Intrinsics.checkNotNullExpressionValue(clipRadiusConstraintLayout2, "clipLayout");
                // This is the only vip-dependent view. bindPayload repeats this same toggle
                // without touching the rest of the card.
                ViewUtilsKt.toggleVisibilityGone(clipRadiusConstraintLayout2, !this.vip, 0L);
                break;
        }
    }

    public void bindPayload(MembershipHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // With no payloads, the base class calls onBindViewHolder(holder, position), which runs
        // the full bindMembership. Any payload, whatever its value, only re-applies the clipLayout
        // toggle from the current vip flag.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            ClipRadiusConstraintLayout clipRadiusConstraintLayout = holder.getBinding().clipLayout;
            Intrinsics.checkNotNullExpressionValue(clipRadiusConstraintLayout, "clipLayout");
            ViewUtilsKt.toggleVisibilityGone(clipRadiusConstraintLayout, !this.vip, 0L);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder only creates MembershipHolder.
        bindMembership((MembershipHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        bindPayload((MembershipHolder) holder, position, payloads);
    }

    /**
     * notifyItemRangeChanged(1, 1) marks only position 1, the Pro card. For example, a list of
     * three re-binds index 1 and leaves 0 and 2 alone. With one item there is no position 1, so
     * nothing is notified. The call carries no payload, so the re-bind is a full bindMembership.
     */
    public final void setVip(boolean bol) {
        this.vip = bol;
        if (this.items.size() > 1) {
            notifyItemRangeChanged(1, 1);
        }
    }
}
