/*
 * Feeds an image pager that appears endless by reporting Integer.MAX_VALUE pages and mapping each
 * page to a URL by position modulo the list size. Each page is a full-size ImageView built by the
 * holder's default-argument constructor. A bind loads the URL into that view and sets a debounced
 * click that passes the URL and the view to the optional listener. setItems only swaps the list
 * and does not notify, so changes show only after the adapter is notified elsewhere.
 */
package app.ui.adapter;

import android.content.Context;
import app.view.ViewUtilsKt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;
import app.common.ViewsKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class LoopPagerAdapter extends RecyclerView.Adapter {
	private final Context context;
	private ArrayList<String> items;
	private Function2 listener;

	public LoopPagerAdapter(@NonNull Context context) {
		this.context = context;
		this.items = new ArrayList<>();
	}

	private static final ImageView createFrameImageView(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		return imageView;
	}

	private static final Unit handleClick(LoopPagerAdapter this$0, int position, RecyclerView.ViewHolder holder, View it) {
		Function2 listener = this$0.listener;
		// Without a listener the click is ignored.
		if (listener != null) {
			// Example: with 3 URLs, page 7 gives 7 % 3 = 1, which is the second URL.
			String str = this$0.items.get(position % this$0.items.size());
			listener.invoke(str, ((LoopImageViewHolder) holder).getImageView());
		}
		return Unit.INSTANCE;
	}

	public final Context getContext() {
		return this.context;
	}

	public final ArrayList<String> getItems() {
		return this.items;
	}

	public final void setItems(ArrayList<String> arrayList) {
		this.items = arrayList;
	}

	public final void setListener(Function2 listener) {
		this.listener = listener;
	}

	// Effectively endless; positions wrap around the item list
	@Override
	public int getItemCount() {
		// An empty list reports no pages, which also keeps the modulo in the bind from dividing by
		// zero.
		return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof LoopImageViewHolder) {
			ImageView imageView = ((LoopImageViewHolder) holder).getImageView();
			ImageLoader.loadImage(imageView, this.items.get(position % this.items.size()), 16, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, imageView.getContext()));
			ViewsKt.setOnAvoidShakeClickListener(((LoopImageViewHolder) holder).getImageView(),
				view -> {
					// The position is captured at bind time and wrapped again at click time.
					return LoopPagerAdapter.handleClick(LoopPagerAdapter.this, position, holder, (View) view);
				});
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// null with mask 1 takes the default-argument path, where bit 1 means no view was passed.
		// That path builds a match-parent ImageView with createFrameImageView from the adapter's
		// context.
		return new LoopImageViewHolder(null, 1, null);
	}

	private final class LoopImageViewHolder extends RecyclerView.ViewHolder {
		private final ImageView imageView;

		public LoopImageViewHolder(@NonNull ImageView imageView) {
			super(imageView);
			this.imageView = imageView;
		}

		public LoopImageViewHolder(ImageView imageView, int i, DefaultConstructorMarker defaultConstructorMarker) {
			this((i & 1) != 0 ? createFrameImageView(LoopPagerAdapter.this.getContext()) : imageView);
		}

		public final ImageView getImageView() {
			return this.imageView;
		}
	}
}
