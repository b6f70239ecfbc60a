/*
 * Lists layers by name and tracks at most one selected layer by its UUID, not by its position, so
 * the selection survives reordering. A tap toggles the selection, reports the new UUID or null
 * through the callback, and rebinds the old and new rows. updateItems replaces the list and
 * reports whether the stored UUID is still among the new items. A full bind sets the title, the
 * marker image and the background. bindPayloads acts on payloads equal to selectionPayload by
 * animating the background and swapping the marker.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PofiUtils;

import drawable.PlaceholderDrawable;

import app.ui.binding.ClipRadiusBinding;

import app.view.ColorKt;
import app.view.ViewUtilKt;

import com.renlefen.data.LayerTranslationData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LayerListAdapter extends BaseAdapter {
	/**
	 * null means that no layer is selected.
	 */
	private String selectedUuid;
	/**
	 * Receives the selected UUID, or null, after each tap and each updateItems.
	 */
	private Function1 selectionCallback;
	// Payload value for partial rebinds of the selection state
	private final int selectionPayload;

	public LayerListAdapter(@NonNull Context context, String initialUuid, Function1 onCurrentSelectedChanged) {
		super(context);
		selectedUuid = initialUuid;
		selectionCallback = onCurrentSelectedChanged;
		selectionPayload = 1;
	}

	private static final void handleClick(LayerListAdapter this$0, LayerTranslationData item, DetailViewHolder holder, View v) {
		// Finds the row of the old selection before the selection changes, so that row can be
		// redrawn as unselected. The index is -1 when nothing is selected or when the UUID is not
		// in the list.
		Iterator<LayerTranslationData> iterator = this$0.getItems().iterator();
		int index = 0;
		while (true) {
			if (!iterator.hasNext()) {
				index = -1;
				break;
			}
			LayerTranslationData item2 = iterator.next();
			if (Intrinsics.areEqual(item2.getLayerUUID(), this$0.selectedUuid)) {
				break;
			}
			index++;
		}
		// Tapping the selected layer clears the selection, and tapping any other layer moves it
		// there.
		if (Intrinsics.areEqual(this$0.selectedUuid, item.getLayerUUID())) {
			this$0.selectedUuid = null;
		} else {
			this$0.selectedUuid = item.getLayerUUID();
		}
		this$0.selectionCallback.invoke(this$0.selectedUuid);
		// Neither notification carries a payload, so both rows get a full bindItem. If the tapped
		// row held the old selection, it is notified twice.
		if (index != -1) {
			this$0.notifyItemChanged(index);
		}
		this$0.notifyItemChanged(holder.getBindingAdapterPosition());
	}

	public final String getSelectedUuid() {
		return this.selectedUuid;
	}

	@NonNull
	@Override
	public ClipRadiusBinding createBinding(@NonNull ViewGroup parent, int viewType) {
		return ClipRadiusBinding.inflate(LayoutInflater.from(getContext()), parent, false);
	}

	public void bindItem(@NonNull DetailViewHolder holder, int position) {
		LayerTranslationData item = (LayerTranslationData) getItem(holder);
		((ClipRadiusBinding) holder.getBinding()).title1.setText(item.getName());
		if (Intrinsics.areEqual(this.selectedUuid, item.getLayerUUID())) {
			((ClipRadiusBinding) holder.getBinding()).image2.setImageResource(2131231192);
			((ClipRadiusBinding) holder.getBinding()).getRoot().setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), PofiUtils.dpToPx(10.0f)));
		} else {
			((ClipRadiusBinding) holder.getBinding()).getRoot().setBackground(ViewUtilKt.createRoundedGradient(-15395563, PofiUtils.dpToPx(10.0f)));
			((ClipRadiusBinding) holder.getBinding()).image2.setImageDrawable(new PlaceholderDrawable(-11908534));
		}

		((ClipRadiusBinding) holder.getBinding()).getRoot().setOnClickListener( v -> {
			handleClick(this, item, holder, v);
		});
	}

	public void bindPayloads(@NonNull DetailViewHolder holder, int position, @NonNull List<Object> payloads) {
		if (!payloads.isEmpty()) {
			LayerTranslationData item = (LayerTranslationData) getItem(holder);

			for (Object payload : payloads) {
				// Payloads with other values are ignored here.
				if (Intrinsics.areEqual(payload, selectionPayload)) {
					ConstraintLayout root = ((ClipRadiusBinding) holder.getBinding()).getRoot();
					// Animates toward translucent white over 200 ms, whether or not this row is
					// now selected.
					ViewUtilKt.animateBackgroundColor(root, ColorKt.withAlpha(-1, 0.35f), 200L);

					if (Intrinsics.areEqual(selectedUuid, item.getLayerUUID())) {
						((ClipRadiusBinding) holder.getBinding()).image2.setImageResource(2131231192);
					} else {
						((ClipRadiusBinding) holder.getBinding()).image2.setImageDrawable(new PlaceholderDrawable(-11908534));
					}
				}
			}
		}

		super.onBindViewHolder(holder, position, payloads);
	}

	public void updateItems(@NonNull LayerTranslationData... data) {
		// Arrays.copyOf passes a new array to setItems, so later writes to the caller's array do
		// not reach the adapter.
		super.setItems(Arrays.copyOf(data, data.length));
		LayerTranslationData current = null;
		for (LayerTranslationData d : data) {
			if (Intrinsics.areEqual(d.getLayerUUID(), selectedUuid)) {
				current = d;
				break;
			}
		}
		// selectedUuid itself is not changed here; only the value passed to the callback falls
		// back to null when no new item has that UUID.
		String uuidForCallback = current != null ? current.getLayerUUID() : null;
		selectionCallback.invoke(uuidForCallback);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((DetailViewHolder) holder, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		bindPayloads((DetailViewHolder) holder, position, payloads);
	}
}
