/*
 * Shows remote images from a URL list supplied at construction, with one ImageView per item. Each
 * view is created 250 dp wide and as tall as its parent, and each bind loads the URL at that
 * position through ImageLoader. The list is kept as given, so changes to it show only after the
 * adapter is notified.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;

import app.view.ColorKt;
import app.view.ViewUtilsKt;

import java.util.List;

public final class ImageStripAdapter extends RecyclerView.Adapter {
	private final List<String> data;
	private final Activity activity;

	public ImageStripAdapter(@NonNull Activity context, @NonNull List<String> data) {
		this.activity = context;
		this.data = data;
	}

	public void bindItem(@NonNull ImageViewHolder holder, int position) {
		ImageView iv = holder.getImageView();
		// This is the same loader call as in the other image adapters in this package, except for
		// 12 in place of their corner value and a translucent white at 0.22 alpha in place of 0.
		ImageLoader.loadImage(iv, data.get(position), 12, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, ColorKt.withAlpha(Color.WHITE, 0.22f), -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, iv.getContext()));
	}

	@NonNull
	@Override
	public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ImageView imageView = new ImageView(activity);
		// The height -1 is MATCH_PARENT, and the width is a fixed 250 dp converted to pixels.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
			ViewUtilsKt.dpToPxInt(250.0f, imageView.getContext()),
			-1
		));
		return new ImageViewHolder(imageView);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ImageViewHolder) holder, position);
	}

	public static final class ImageViewHolder extends RecyclerView.ViewHolder {
		private final ImageView imageView;

		public ImageViewHolder(@NonNull ImageView imageView) {
			super(imageView);
			this.imageView = imageView;
		}

		public final ImageView getImageView() {
			return imageView;
		}
	}
}
