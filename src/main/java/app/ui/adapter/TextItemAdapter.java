/*
 * Renders Pair<String, String> rows with TwoTextBinding: the pair's first value goes to
 * subtitleText and the second to titleText. A row whose first value is empty gets the bg_button
 * resource, and any other row gets a rounded gradient built from a fixed color at 0.75 alpha.
 * Tapping a row passes the first value to the onClick function given at construction, through
 * setOnAvoidShakeClickListener.
 */
package app.ui.adapter;

import app.common.ViewsKt;
import app.ui.binding.TwoTextBinding;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextItemAdapter extends BaseAdapter<Pair<String, String>, TwoTextBinding> {
    private final Function1<? super String, Unit> onClick;

    public TextItemAdapter(Context context, Function1<? super String, Unit> onClick) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    /**
     * Bridges the click listener to onClick, forwarding only the pair's first value; it returns
     * Unit to satisfy the Kotlin function type.
     */
    private static final Unit handleClick$lambda$0(TextItemAdapter this$0, Pair<String, String> $data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.onClick.invoke($data.getFirst());
        return Unit.INSTANCE;
    }

    @Override
    public TwoTextBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TwoTextBinding binding = TwoTextBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // The cast means every holder this adapter binds must be a DetailViewHolder, or a
        // ClassCastException is thrown.
        onBindViewHolder((DetailViewHolder) holder, position);
    }

    public void onBindViewHolder(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The pair is fetched through the holder rather than through the position argument.
        final Pair<String, String> data = getItem(holder);
        // An empty first value falls back to the default background
        if (data.getFirst().length() == 0) {
            holder.getBinding().getRoot().setBackgroundResource(R.drawable.bg_button);
        } else {
            // The 16dp value is converted to pixels with the adapter context before the gradient
            // is built.
            holder.getBinding().getRoot().setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-14935010, 0.75f), ViewUtilsKt.dpToPxFloat(16.0f, getContext())));
        }
        ((TwoTextBinding) holder.getBinding()).subtitleText.setText(data.getFirst());
        ((TwoTextBinding) holder.getBinding()).titleText.setText(data.getSecond());
        View root = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ViewsKt.setOnAvoidShakeClickListener(root, it -> handleClick$lambda$0(this, data, (View) it));
    }
}
