/*
 * Builds the sections of a shop page. Each ShopInnerData becomes a pager panel when its type is 1
 * or a horizontal scrolling list with a title otherwise, and bindings of other kinds go to the
 * parent's bindItem. getItemViewType picks the layout, createBinding inflates it, and bindItem
 * fills it, making a new child adapter on each bind. On phones the pager panel uses a ViewPager2
 * whose PageChangeListener rewrites the captions on each page change, and pageListeners holds one
 * listener per pager so that recycled rows do not stack callbacks. On tablets the panel shows its
 * items in its list instead.
 */
package app.ui.adapter;

import app.common.PofiUtils;
import app.common.JumpLinks;
import app.common.ViewsKt;
import decoration.GridSpacingDecoration;
import app.snap.OffsetSnapHelper;
import app.ui.binding.PagerPanelBinding;
import app.ui.binding.ScrollListBinding;
import app.view.ColorKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.net.data.ShopInnerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShopInnerAdapter extends ColoredListAdapter {
    /**
     * Weak keys let a pager be collected along with its view, while a live pager keeps just the
     * listener from its latest bind.
     */
    private final WeakHashMap<ViewPager2, PageChangeListener> pageListeners = new WeakHashMap<>();

    public ShopInnerAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * ShopInnerItemAdapter runs this when any of its items is tapped. A section whose jump is
     * null opens nothing.
     */
    private static final Unit openLink(ShopInnerBean.ShopInnerData shopInnerData, ShopInnerAdapter this$0) {
        Intrinsics.checkNotNullParameter(shopInnerData, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String jump = shopInnerData.getJump();
        if (jump != null) {
            JumpLinks.openLink(jump, this$0.getContext(), null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same jump handling as openLink, set up as a click handler for the scrolling list's image;
     * the jump is read when the image is tapped, not at bind time.
     */
    private static final Unit openLinkOnClick(ShopInnerBean.ShopInnerData shopInnerData, ShopInnerAdapter this$0, View it) {
        Intrinsics.checkNotNullParameter(shopInnerData, "$data");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        String jump = shopInnerData.getJump();
        if (jump != null) {
            JumpLinks.openLink(jump, this$0.getContext(), null);
        }
        return Unit.INSTANCE;
    }

    // Updates the caption texts to the item the pager shows
    private static final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        /**
         * Section whose list supplies the captions; position indexes that list directly, so it
         * relies on the pager's adapter holding the same items in the same order.
         */
        final ShopInnerBean.ShopInnerData data;
        final DetailViewHolder holder;

        PageChangeListener(DetailViewHolder holder, ShopInnerBean.ShopInnerData shopInnerData) {
            this.holder = holder;
            this.data = shopInnerData;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            TextView textView = ((PagerPanelBinding) this.holder.getBinding()).firstText;
            if (textView != null) {
                // Each caption takes the same field of the selected item that bindItem uses for
                // the first item: firstText title3, thirdText title, secondText title4, so the two
                // places must change together.
                ViewUtilsKt.changeTextAnimated(textView, ((ShopInnerBean.ShopInnerDataItem) this.data.getList().get(position)).getTitle3(), textView.getTextColors().getDefaultColor(), textView.getTextColors().getDefaultColor(), false, 200L, false);
            }
            TextView textView2 = ((PagerPanelBinding) this.holder.getBinding()).thirdText;
            if (textView2 != null) {
                ViewUtilsKt.changeTextAnimated(textView2, ((ShopInnerBean.ShopInnerDataItem) this.data.getList().get(position)).getTitle(), textView2.getTextColors().getDefaultColor(), textView2.getTextColors().getDefaultColor(), false, 200L, false);
            }
            TextView textView3 = ((PagerPanelBinding) this.holder.getBinding()).secondText;
            if (textView3 != null) {
                ViewUtilsKt.changeTextAnimated(textView3, ((ShopInnerBean.ShopInnerDataItem) this.data.getList().get(position)).getTitle4(), textView3.getTextColors().getDefaultColor(), textView3.getTextColors().getDefaultColor(), false, 200L, false);
            }
        }
    }

    // Horizontal list: old decorations are dropped, then spacing and snapping are attached
    private final void setupRecycler(RecyclerView recyclerView, int padding, int gap) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(0);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() > 0) {
            int itemDecorationCount = recyclerView.getItemDecorationCount();
            for (int i = 0; i < itemDecorationCount; i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        Rect rect = new Rect();
        rect.left = padding;
        Rect rect2 = new Rect();
        rect2.right = padding;
        recyclerView.addItemDecoration(new GridSpacingDecoration(gap, 0, gap, 0, rect, rect2, 10, null));
        // The snap helper gets the same padding value that went into the edge Rects.
        OffsetSnapHelper snapHelper = new OffsetSnapHelper(padding);
        // This clears any fling listener left from an earlier bind of this recycled list before
        // snapHelper.attachToRecyclerView runs on it.
        recyclerView.clearOnScrollListeners();
        // SnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
        // already set, so the reset must come right before it.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 gets the pager panel; any other type that reaches here gets the scrolling list
        // layout.
        if (viewType == 1) {
            PagerPanelBinding pagerPanelBindingInflate = PagerPanelBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            Intrinsics.checkNotNull(pagerPanelBindingInflate);
            return pagerPanelBindingInflate;
        }
        ScrollListBinding scrollListBindingInflate = ScrollListBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        Intrinsics.checkNotNull(scrollListBindingInflate);
        return scrollListBindingInflate;
    }

    @Override
    public void bindItem(DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewBinding binding = holder.getBinding();
        if (binding instanceof PagerPanelBinding) {
            // Phones show the section in the ViewPager2; tablets take the branch further down and
            // use the panel's list.
            if (!PofiUtils.isTablet()) {
                ShopInnerBean.ShopInnerData shopInnerData = (ShopInnerBean.ShopInnerData) getItemAt(holder.getBindingAdapterPosition());
                ArrayList itemList;
                // A missing section or a null list leaves the row as it was, and so does an empty
                // list, through firstOrNull below.
                if (shopInnerData == null || (itemList = shopInnerData.getList()) == null) {
                    return;
                }
                ShopInnerBean.ShopInnerDataItem shopInnerDataItem = (ShopInnerBean.ShopInnerDataItem) CollectionsKt.firstOrNull(itemList);
                if (shopInnerDataItem != null) {
                    TextView textView = ((PagerPanelBinding) holder.getBinding()).firstText;
                    if (textView != null) {
                        // Captions start from the first item; later pages update them through
                        // PageChangeListener.
                        textView.setText(shopInnerDataItem.getTitle3());
                    }
                    TextView textView2 = ((PagerPanelBinding) holder.getBinding()).thirdText;
                    if (textView2 != null) {
                        textView2.setText(shopInnerDataItem.getTitle());
                    }
                    TextView textView3 = ((PagerPanelBinding) holder.getBinding()).secondText;
                    if (textView3 != null) {
                        textView3.setText(shopInnerDataItem.getTitle4());
                    }
                    ViewPager2 viewPager2 = ((PagerPanelBinding) holder.getBinding()).pager;
                    if (viewPager2 != null) {
                        // A new ShopItemAdapter is made on every bind and given all items of the
                        // section.
                        ShopItemAdapter shopItemAdapter = new ShopItemAdapter(getContext());
                        Collection collectionT0 = shopInnerData.getList();
                        ShopInnerBean.ShopInnerDataItem[] shopInnerDataItemArr = (ShopInnerBean.ShopInnerDataItem[]) collectionT0.toArray(new ShopInnerBean.ShopInnerDataItem[0]);
                        shopItemAdapter.setItems(Arrays.copyOf(shopInnerDataItemArr, shopInnerDataItemArr.length));
                        viewPager2.setAdapter(shopItemAdapter);
                    }
                    ViewPager2 viewPager22 = ((PagerPanelBinding) holder.getBinding()).pager;
                    if (viewPager22 != null) {
                        // Unregisters the callback from this pager's previous bind, which would
                        // otherwise keep writing the old section's captions.
                        PageChangeListener oldListener = pageListeners.remove(viewPager22);
                        if (oldListener != null) {
                            viewPager22.unregisterOnPageChangeCallback(oldListener);
                        }
                        PageChangeListener pageListener = new PageChangeListener(holder, shopInnerData);
                        pageListeners.put(viewPager22, pageListener);
                        viewPager22.registerOnPageChangeCallback(pageListener);
                    }
                    ViewPager2 pagerView = ((PagerPanelBinding) holder.getBinding()).pager;
                    if (pagerView != null) {
                        ViewsKt.setupPager(pagerView, 2, (int) PofiUtils.dpToPx(8), (int) PofiUtils.dpToPx(12));
                        return;
                    }
                    return;
                }
                return;
            }
            // Tablets also read the section by binding adapter position and stop if no item is
            // there.
            ShopInnerBean.ShopInnerData shopInnerData2 = (ShopInnerBean.ShopInnerData) getItemAt(holder.getBindingAdapterPosition());
            if (shopInnerData2 == null) {
                return;
            }
            // The panel's list becomes a horizontal snapping list with 24 dp padding and a 6 dp
            // gap.
            RecyclerView listView = ((PagerPanelBinding) holder.getBinding()).list;
            Intrinsics.checkNotNull(listView);
            setupRecycler(listView, ViewUtilsKt.dpToPxInt(24.0f, getContext()), ViewUtilsKt.dpToPxInt(6.0f, getContext()));
            RecyclerView recyclerView = ((PagerPanelBinding) holder.getBinding()).list;
            ShopItemAdapter shopItemAdapter2 = new ShopItemAdapter(getContext());
            Collection collectionT02 = shopInnerData2.getList();
            // A null list still sets an empty adapter, so the row shows no items instead of the
            // list from a previous bind.
            if (collectionT02 != null) {
                Collection collection = collectionT02;
                ShopInnerBean.ShopInnerDataItem[] shopInnerDataItemArr2 = (ShopInnerBean.ShopInnerDataItem[]) collection.toArray(new ShopInnerBean.ShopInnerDataItem[0]);
                shopItemAdapter2.setItems(Arrays.copyOf(shopInnerDataItemArr2, shopInnerDataItemArr2.length));
            }
            recyclerView.setAdapter(shopItemAdapter2);
            return;
        }
        if (!(binding instanceof ScrollListBinding)) {
            // A binding that is neither layout goes to the parent after the footer background is
            // set to 0 and the footer text color to -1 at 0.35 alpha.
            setFooterBackgroundColor(0);
            setFooterTextColor(ColorKt.withAlpha(-1, 0.35f));
            super.bindItem(holder, position);
            return;
        }
        // Scrolling list path: the title and subtitle come from the section, not from its items.
        ShopInnerBean.ShopInnerData shopInnerData3 = (ShopInnerBean.ShopInnerData) getItemAt(holder.getBindingAdapterPosition());
        if (shopInnerData3 == null) {
            return;
        }
        ((ScrollListBinding) holder.getBinding()).titleText.setText(shopInnerData3.getTitle());
        ((ScrollListBinding) holder.getBinding()).subtitleText.setText(shopInnerData3.getSubTitle());
        RecyclerView recyclerView2 = ((ScrollListBinding) holder.getBinding()).list;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        // Edge padding is 24 dp on tablets and 14 dp on phones; the gap is 6 dp either way.
        float gap = PofiUtils.isTablet() ? 24.0f : 14.0f;
        setupRecycler(recyclerView2, ViewUtilsKt.dpToPxInt(gap, getContext()), ViewUtilsKt.dpToPxInt(6.0f, getContext()));
        RecyclerView recyclerView3 = ((ScrollListBinding) holder.getBinding()).list;
        Context context = getContext();
        final ShopInnerAdapter shopInnerAdapter = this;
        // The callback is tied to the whole section, so every item in this list leads to the same
        // jump.
        ShopInnerItemAdapter shopScrollItemAdapter = new ShopInnerItemAdapter(context, false, () -> openLink(shopInnerData3, shopInnerAdapter));
        Collection collectionT03 = shopInnerData3.getList();
        if (collectionT03 != null) {
            Collection collection2 = collectionT03;
            ShopInnerBean.ShopInnerDataItem[] shopInnerDataItemArr3 = (ShopInnerBean.ShopInnerDataItem[]) collection2.toArray(new ShopInnerBean.ShopInnerDataItem[0]);
            shopScrollItemAdapter.setItems(Arrays.copyOf(shopInnerDataItemArr3, shopInnerDataItemArr3.length));
        }
        recyclerView3.setAdapter(shopScrollItemAdapter);
        ImageView imageView = ((ScrollListBinding) holder.getBinding()).image;
        Intrinsics.checkNotNullExpressionValue(imageView, "more");
        Function1 function1 = view -> openLinkOnClick(shopInnerData3, this, (View) view);
        // The image opens the same jump as the list items.
        ViewsKt.setOnAvoidShakeClickListener(imageView, function1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 0 from the parent is refined: an item of type 1 gives 1, and a missing item or
        // any other type gives 2, so an item of type 3 gives 2. Other parent types pass through
        // unchanged.
        int itemViewType = super.getItemViewType(position);
        if (itemViewType == 0) {
            ShopInnerBean.ShopInnerData data = (ShopInnerBean.ShopInnerData) getItemAt(position);
            return (data == null || data.getType() != 1) ? 2 : 1;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f_2, int i) {
        // RecyclerView's raw-typed bind is routed to bindItem, which passes bindings it does not
        // recognise to the parent's bindItem.
        bindItem((DetailViewHolder) f_2, i);
    }
}
