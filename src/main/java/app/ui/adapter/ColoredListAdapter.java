/*
 * Base for lists that can end with an optional footer row, and styles that footer. getItemCount
 * adds one slot when showFooter is true, and getItemViewType marks that slot -1.
 * onCreateViewHolder builds a footer binding for -1 and leaves every other type to createBinding.
 * The setters only store values, so they take effect on the next bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.binding.CommonListFooterBinding;

import app.view.ColorKt;
import app.view.ViewUtilsKt;

public abstract class ColoredListAdapter extends BaseAdapter {
	private int backgroundColor;
	private int textColor = ColorKt.withAlpha(Color.WHITE, 0.35f);
	private boolean showFooter;

	public ColoredListAdapter(@NonNull Context context) {
		super(context);
	}

	@NonNull
	@Override
	public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		DetailViewHolder holder;
		if (viewType != -1) {
			holder = new DetailViewHolder(createBinding(parent, viewType));
		} else {
			holder = new DetailViewHolder(CommonListFooterBinding.inflate(LayoutInflater.from(getContext()), parent, false));
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
		bindItem((DetailViewHolder) holder, position);
	}

	public void bindItem(@NonNull DetailViewHolder holder, int position) {
		// Only footer rows are styled here; item rows pass through this method untouched.
		if (holder.getBinding() instanceof CommonListFooterBinding) {
			((CommonListFooterBinding) holder.getBinding()).getRoot().setBackgroundColor(backgroundColor);

			View layout = ((CommonListFooterBinding) holder.getBinding()).getRoot();
			int h = ViewUtilsKt.dpToPxInt(50.0f, getContext());
			int v = ViewUtilsKt.dpToPxInt(50.0f, getContext());
			// Applies 50 dp of padding above and below, converted to pixels for the screen
			// density, and keeps the existing left and right padding.
			layout.setPadding(layout.getPaddingLeft(), h, layout.getPaddingRight(), v);

			ColorFilter colorFilter = new PorterDuffColorFilter(
				ColorKt.withAlpha(textColor, 1.0f),
				PorterDuff.Mode.SRC_IN
			);
			((CommonListFooterBinding) holder.getBinding()).secondIcon.setColorFilter(colorFilter);
			((CommonListFooterBinding) holder.getBinding()).secondIcon.setAlpha(((textColor >> 24) & 0xFF) / 255f);

			((CommonListFooterBinding) holder.getBinding()).thirdText.setTextColor(textColor);
		}
	}

	public final void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	public final void setFooterBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public final void setFooterTextColor(int color) {
		this.textColor = color;
	}

	@Override
	public int getItemCount() {
		// Example: 3 items with showFooter give 4 rows, and getItemViewType returns -1 for
		// position 3 and 0 for positions 0 to 2. With showFooter false every position returns 0.
		return getItems().size() + (showFooter ? 1 : 0);
	}

	// View type -1 marks the trailing footer row
	@Override
	public int getItemViewType(int position) {
		if (getItemCount() == 0) return -1;
		return (getItemCount() - 1 != position || !showFooter) ? 0 : -1;
	}
}
