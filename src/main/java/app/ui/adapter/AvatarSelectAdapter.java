/*
 * Shows avatar images from a URL list and tracks one chosen index, marked by a check-mark icon
 * over that image. A full bind loads the image and sets the check mark. A tap moves
 * selectedPosition and notifies the old and new rows with a payload, so the payload path only
 * animates the check mark and does not reload images. setAvatars swaps the whole list and rebinds
 * every row, while selectedPosition starts at -1 and is kept when the list is swapped.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.DefaultAvatarBean;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader;

import app.ui.binding.IconPairBinding;

import app.view.ViewUtilsKt;

public final class AvatarSelectAdapter extends RecyclerView.Adapter {
	private final Activity context;
	/**
	 * Adapter position of the chosen avatar, or -1 before any tap; setAvatars does not reset it,
	 * so the same index stays chosen in a new list.
	 */
	private int selectedPosition;
	private ArrayList<DefaultAvatarBean.DefaultAvatar> avatars;

	public AvatarSelectAdapter(@NonNull Activity context) {
		this.context = context;
		avatars = new ArrayList<>();
		selectedPosition = -1;
	}

	/**
	 * Tapping the row that is already chosen notifies that row twice and it stays chosen, so there
	 * is no deselect. Both notifications carry payload 1, which routes to bindPayloads instead of
	 * a full rebind.
	 */
	private static void handleClick(AvatarSelectAdapter this$0, AvatarViewHolder holder, View it) {
		int prev = this$0.selectedPosition;
		this$0.selectedPosition = holder.getBindingAdapterPosition();
		Integer payload = 1;
		this$0.notifyItemChanged(prev, payload);
		this$0.notifyItemChanged(this$0.selectedPosition, payload);
	}

	/**
	 * Returns the adapter's own list, so changes made through it are not announced to the
	 * RecyclerView.
	 */
	public final ArrayList<DefaultAvatarBean.DefaultAvatar> getAvatars() {
		return avatars;
	}

	public final int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * The click listener is replaced on every bind. The check mark compares selectedPosition with
	 * holder.getBindingAdapterPosition(), not with position.
	 */
	public void bindItem(@NonNull AvatarViewHolder holder, int position) {
		ImageView imageView = holder.getBinding().firstIcon;
		ImageView ivContent = imageView;
		String url = avatars.get(position).getUrl();
		ImageLoader.loadImage(ivContent, url, 24, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, ivContent.getContext()));
		ImageView ivSelect = holder.getBinding().secondIcon;
		ViewUtilsKt.animateVisible(ivSelect, selectedPosition == holder.getBindingAdapterPosition(), 0L, 2, null);
		holder.getBinding().getRoot().setOnClickListener(v -> {
			AvatarSelectAdapter.handleClick(this, holder, v);
		});
	}

	public void bindPayloads(@NonNull AvatarViewHolder holder, int position, @NonNull List<Object> payloads) {
		// With no payload, RecyclerView.Adapter's default three-argument bind delegates to
		// onBindViewHolder(holder, position), which runs the full bindItem.
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads);
		} else {
			// A payload of any value only re-animates the check mark against the current
			// selectedPosition.
			ImageView it = holder.getBinding().secondIcon;
			ViewUtilsKt.animateVisible(it, selectedPosition == holder.getBindingAdapterPosition(), 0L, 2, null);
		}
	}

	@NonNull
	@Override
	public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new AvatarViewHolder(
			IconPairBinding.inflate(LayoutInflater.from(context), parent, false)
		);
	}

	@Override
	public int getItemCount() {
		return avatars.size();
	}

	public final void setAvatars(@NonNull ArrayList<DefaultAvatarBean.DefaultAvatar> list) {
		// The caller's list is kept, not copied, so later edits to it change what the adapter
		// shows.
		avatars = list;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((AvatarViewHolder) holder, position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
		bindPayloads((AvatarViewHolder) holder, position, payloads);
	}

	public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
		private final IconPairBinding binding;

		public AvatarViewHolder(@NonNull IconPairBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public final IconPairBinding getBinding() {
			return binding;
		}
	}
}
