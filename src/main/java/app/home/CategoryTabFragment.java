/*
 * Drives a two-level category browser. A top TabLayout holds big categories, a CategoryTabView
 * holds the selected big category's small ones, and a ViewPager2 has one ShopInnerFragment page
 * per small category. initView fetches the categories, and populateCategoryTabs flattens every
 * visible small category into allCategories group by group, noting where each group starts. Tab
 * taps go through showCategoryItems and setPagerPosition to move the pager. Page changes come back
 * through setTabPosition, which sets syncing so the tab listeners do not move the pager in turn,
 * and tabSelections remembers the small tab last chosen under each big tab.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import ui.slide.BaseFragment;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.GsonHolder;
import app.common.LogKt;
import app.common.SettingsKt;
import app.common.ViewsKt;
import app.ui.binding.CategoryTabsBinding;
import app.ui.binding.SingleTextBinding;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenredex.paint.net.data.CreateIndexCategoryBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.slideview.AppShowcaseDialog;
import com.fenredex.paint.ui.slideview.CategorySortDialog;
import com.fenredex.paint.ui.widget.CategoryTabView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class CategoryTabFragment extends BaseFragment<CategoryTabsBinding> {
    // set while the tabs follow the pager, so the tab listeners do not move the pager back
    private boolean syncing;
    /**
     * Every visible small category in page order, so an index here is a ViewPager2 page. If big A
     * holds three small categories and big B holds two, A's sit at 0 to 2, B's at 3 to 4, and
     * tabStartPositions is [0, 3].
     */
    private final ArrayList<CreateIndexCategoryBean.CreateCategoryData> allCategories = new ArrayList<>();
    // index in allCategories where each big category's small categories begin
    private final ArrayList<Integer> tabStartPositions = new ArrayList<>();
    // last selected small tab per big category
    private final ArrayList<Integer> tabSelections = new ArrayList<>();
    // page callback registered by the latest rebuild
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public static Unit onCategoryIconClick(CategoryTabFragment fragment, ArrayList<CreateIndexCategoryBean.CreateCategoryData> resultData,
            List<CreateIndexCategoryBean.CreateCategoryData> bigCategoryList, View view) {
        return openCategorySort(fragment, resultData, bigCategoryList, view);
    }

    public static Unit onLogoClick(CategoryTabFragment fragment, View view) {
        return showAppShowcase(fragment, view);
    }

    /**
     * These forwarders let the anonymous listeners and the adapter below call private methods.
     */
    public static final void access$populateCategoryTabs(CategoryTabFragment fragment, ArrayList<CreateIndexCategoryBean.CreateCategoryData> resultData) {
        fragment.populateCategoryTabs(resultData);
    }

    public static final void access$showCategoryItems(CategoryTabFragment fragment, int bigIndex, int smallIndex) {
        fragment.showCategoryItems(bigIndex, smallIndex);
    }

    public static final void access$setTabPosition(CategoryTabFragment fragment, int position) {
        fragment.setTabPosition(position);
    }

    public static final void access$setPagerPosition(CategoryTabFragment fragment, int position, boolean smoothScroll) {
        fragment.setPagerPosition(position, smoothScroll);
    }

    private static final Unit showAppShowcase(CategoryTabFragment fragment, View view) {
        BaseActivity activity = fragment.getBaseActivity();
        // Throws if the fragment is not attached to a BaseActivity.
        Intrinsics.checkNotNull(activity);
        new AppShowcaseDialog(activity, 1).showDialog();
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the top tabs, the flattened small-category list, the page callback and the adapter
     * from one server list; the sort dialog's callback runs it again.
     */
    private final void populateCategoryTabs(ArrayList<CreateIndexCategoryBean.CreateCategoryData> resultData) {
        Context context = getContext();
        if (context == null) {
            // A detached fragment skips the rebuild and keeps its previous state.
            return;
        }
        // All three lists are cleared first, because the steps below append by index and a rerun
        // would otherwise keep stale positions.
        allCategories.clear();
        tabStartPositions.clear();
        tabSelections.clear();
        // top-level categories have no parent
        Collection<CreateIndexCategoryBean.CreateCategoryData> bigCategories = new ArrayList<>();
        for (CreateIndexCategoryBean.CreateCategoryData data : resultData) {
            if (data.getParentId() == 0L) {
                bigCategories.add(data);
            }
        }
        List<CreateIndexCategoryBean.CreateCategoryData> bigCategoryList = CollectionsKt.sortedWith(bigCategories, new BigCategoryComparator());
        for (CreateIndexCategoryBean.CreateCategoryData bigCategory : bigCategoryList) {
            // The group's start is recorded before its small categories are appended, and its
            // remembered small tab resets to 0.
            tabStartPositions.add(allCategories.size());
            tabSelections.add(0);
            // A failure while reading or parsing one group's saved order is printed and the loop
            // moves on; that group keeps only what was added before the failure, possibly nothing.
            try {
                // order saved by the sort dialog, stored as JSON
                String savedOrder = (String) SettingsKt.get(context, "HOME_CATEGORY_ORDER_" + bigCategory.getId(), "");
                LogKt.debug("str " + savedOrder);
                HashSet<Long> orderedIds = new HashSet<>();
                if (savedOrder.length() > 0) {
                    ArrayList<CreateIndexCategoryBean.CreateCategoryData> savedCategories =
                            (ArrayList<CreateIndexCategoryBean.CreateCategoryData>) GsonHolder.Companion.getGson()
                                    .fromJson(savedOrder, new CategoryListTypeToken().getType());
                    for (CreateIndexCategoryBean.CreateCategoryData saved : savedCategories) {
                        // A saved entry counts only if it still belongs to this big category and
                        // its id is still in resultData; the fresh object from resultData is
                        // added, not the saved copy.
                        if (saved.getParentId() == bigCategory.getId()) {
                            int index = -1;
                            for (int i = 0; i < resultData.size(); i++) {
                                if (saved.getId() == resultData.get(i).getId()) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                // A hidden entry gets no page but still goes into orderedIds, so
                                // the step below does not add it back.
                                if (!saved.isHidden()) {
                                    allCategories.add(resultData.get(index));
                                }
                                orderedIds.add(saved.getId());
                            }
                        }
                    }
                }
                // small categories not in the saved order follow in their default order
                Collection<CreateIndexCategoryBean.CreateCategoryData> remaining = new ArrayList<>();
                for (CreateIndexCategoryBean.CreateCategoryData item : resultData) {
                    // Children of this big category that the saved order does not mention are
                    // appended after it, sorted by their sort value.
                    if (item.getParentId() == bigCategory.getId() && !orderedIds.contains(item.getId())) {
                        remaining.add(item);
                    }
                }
                allCategories.addAll(CollectionsKt.sortedWith(remaining, new SmallCategoryComparator()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // TabLayout selects the first tab added to an empty layout, and the listener is attached
        // only afterwards, so the first tab's gradient is set here by hand.
        getBinding().tabLayout.removeAllTabs();
        int index = 0;
        for (CreateIndexCategoryBean.CreateCategoryData bigCategory : bigCategoryList) {
            int nextIndex = index + 1;
            TabLayout.Tab tab = getBinding().tabLayout.newTab();
            SingleTextBinding tabBinding = SingleTextBinding.inflate(LayoutInflater.from(requireContext()));
            tabBinding.messageText.setText(bigCategory.getName());
            tabBinding.messageText.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setCustomView(tabBinding.getRoot());
            if (index == 0) {
                TextView tvTab = tabBinding.messageText;
                ViewUtilsKt.setGradientText(tvTab, -16160852, -16274460);
            }
            getBinding().tabLayout.addTab(tab);
            index = nextIndex;
        }
        // Removing earlier listeners keeps a rebuild from stacking a second handler on the same
        // tabs.
        getBinding().tabLayout.clearOnTabSelectedListeners();
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView;
                TextView tabText;
                if (tab != null && (customView = tab.getCustomView()) != null) {
                    // Looks up the tab's text view inside the custom view inflated from
                    // SingleTextBinding.
                    tabText = (TextView) customView.findViewById(2131297890);
                } else {
                    tabText = null;
                }
                if (tabText != null) {
                    ViewUtilsKt.setGradientText(tabText, -16160852, -16274460);
                }
                // While syncing, setTabPosition is already placing both tab rows to match the
                // pager, so the pager is not moved again from here.
                if (!CategoryTabFragment.this.isSyncing()) {
                    CategoryTabFragment fragment = CategoryTabFragment.this;
                    int selectedTabPosition = fragment.getBinding().tabLayout.getSelectedTabPosition();
                    Integer smallIndex = CategoryTabFragment.this.getTabSelections()
                            .get(CategoryTabFragment.this.getBinding().tabLayout.getSelectedTabPosition());
                    // Refills the small tabs with this group's remembered index, then pages to the
                    // group's start plus whichever small tab is now selected.
                    CategoryTabFragment.access$showCategoryItems(fragment, selectedTabPosition, smallIndex.intValue());
                    CategoryTabFragment current = CategoryTabFragment.this;
                    CategoryTabFragment.access$setPagerPosition(current, current.getBinding().categoryTabView.getSelectedTabPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView;
                TextView tabText;
                if (tab != null && (customView = tab.getCustomView()) != null) {
                    tabText = (TextView) customView.findViewById(2131297890);
                } else {
                    tabText = null;
                }
                if (tabText != null) {
                    ViewUtilsKt.setGradientText(tabText, -1, -1);
                }
            }
        });
        // Mask bit 2 turns the small index into -1, so no small tab is selected explicitly for the
        // first group shown.
        showCategoryItems$default(this, getBinding().tabLayout.getSelectedTabPosition(), 0, 2, null);
        // Only the callback from the latest rebuild stays registered.
        if (pageChangeCallback != null) {
            getBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CategoryTabFragment.access$setTabPosition(CategoryTabFragment.this, position);
            }
        };
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Each page index maps straight into allCategories, and every page gets its parent (big)
        // category id and its own id.
        getBinding().viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = new ShopInnerFragment();
                CategoryTabFragment owner = CategoryTabFragment.this;
                Bundle bundle = new Bundle();
                bundle.putLong("bigCategoryId", owner.getAllCategories().get(position).getParentId());
                bundle.putLong("smallCategoryId", owner.getAllCategories().get(position).getId());
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return CategoryTabFragment.this.getAllCategories().size();
            }
        });
        // The click handler captures this call's resultData and bigCategoryList, so a later sort
        // rebuilds from the same data.
        ViewsKt.setOnClick(getBinding().categoryTabView.getCategoryIcon(),
                clicked -> onCategoryIconClick(this, resultData, bigCategoryList, (View) clicked));
    }

    private static final Unit openCategorySort(CategoryTabFragment fragment, ArrayList<CreateIndexCategoryBean.CreateCategoryData> resultData,
            List<CreateIndexCategoryBean.CreateCategoryData> bigCategoryList, View view) {
        // Nothing happens while no small tab is selected.
        if (fragment.getBinding().categoryTabView.getSelectedTabPosition() == -1) {
            return Unit.INSTANCE;
        }
        BaseActivity activity = fragment.getBaseActivity();
        Intrinsics.checkNotNull(activity);
        // The selected top tab indexes bigCategoryList, which is in the same sorted order the tabs
        // were built from.
        long bigCategoryId = bigCategoryList.get(fragment.getBinding().tabLayout
                .getSelectedTabPosition()).getId();
        // After sorting, the same resultData is rebuilt, which reads any saved order again.
        Function0<Unit> onSorted = () -> reloadCategories(fragment, resultData);
        new CategorySortDialog(activity, resultData, bigCategoryId, onSorted).showDialog();
        return Unit.INSTANCE;
    }

    private static final Unit reloadCategories(CategoryTabFragment fragment, ArrayList<CreateIndexCategoryBean.CreateCategoryData> resultData) {
        fragment.populateCategoryTabs(resultData);
        return Unit.INSTANCE;
    }

    private final void showCategoryItems(int bigIndex, int smallIndex) {
        // -1 arrives when the top tab layout has no selection.
        if (bigIndex < 0) {
            return;
        }
        // The listener is detached during the rebuild, so clearing, adding and selecting tabs here
        // does not report back and move the pager.
        getBinding().categoryTabView.setOnTabSelectedListener(null);
        getBinding().categoryTabView.clearTabs();
        int start = tabStartPositions.get(bigIndex).intValue();
        Integer next = CollectionsKt.getOrNull(tabStartPositions, bigIndex + 1);
        // The group covers start up to but not including end, where end is the next group's start
        // or, for the last group, the list size. With starts [0, 3] and five entries, index 1
        // covers pages 3 and 4.
        int end = next != null ? next.intValue() : allCategories.size();
        int position = 0;
        for (CreateIndexCategoryBean.CreateCategoryData data : allCategories) {
            int nextPosition = position + 1;
            if (start <= position && position < end) {
                CategoryTabView.addTabs$default(getBinding().categoryTabView, new String[]{data.getName()}, false, null, 6, null);
            }
            position = nextPosition;
        }
        // Both -1 and 0 skip the explicit selection.
        if (smallIndex != -1 && smallIndex != 0) {
            getBinding().categoryTabView.selectTab(smallIndex, false);
        }
        getBinding().categoryTabView.setOnTabSelectedListener(() -> onSmallTabSelected(this));
    }

    static void showCategoryItems$default(CategoryTabFragment fragment, int bigIndex, int smallIndex, int mask, Object marker) {
        // Mask bit 2 means the small index was omitted, and it becomes -1.
        fragment.showCategoryItems(bigIndex, (mask & 2) != 0 ? -1 : smallIndex);
    }

    private static final Unit onSmallTabSelected(CategoryTabFragment fragment) {
        if (!fragment.syncing) {
            // A user's pick is stored under the current big tab, so coming back to that tab
            // restores the same small tab.
            fragment.tabSelections.set(fragment.getBinding().tabLayout.getSelectedTabPosition(),
                    fragment.getBinding().categoryTabView.getSelectedTabPosition());
            fragment.setPagerPosition(fragment.getBinding().categoryTabView.getSelectedTabPosition(), true);
        }
        return Unit.INSTANCE;
    }

    private final void selectSmallTab(int position, boolean smoothScroll) {
        // Selects only on a change, and also stores the choice for the current big tab.
        if (getBinding().categoryTabView.getSelectedTabPosition() != position) {
            getBinding().categoryTabView.selectTab(position, smoothScroll);
            tabSelections.set(getBinding().tabLayout.getSelectedTabPosition(), position);
        }
    }

    static void selectSmallTab$default(CategoryTabFragment fragment, int position, boolean smoothScroll, int mask, Object marker) {
        // Mask bit 2 makes smoothScroll default to true.
        fragment.selectSmallTab(position, (mask & 2) != 0 ? true : smoothScroll);
    }

    /**
     * Maps a pager position back onto both tab rows. With starts [0, 3], five entries and position
     * 4, only index 1 has start ≤ 4 < 5, so bigIndex is 1; a position in no range leaves it at 0.
     */
    private final void setTabPosition(int position) {
        // find the big category whose range of pages contains the position
        int bigIndex = 0;
        int index = 0;
        for (Integer start : tabStartPositions) {
            int nextIndex = index + 1;
            if (start.intValue() <= position) {
                Integer next = CollectionsKt.getOrNull(tabStartPositions, nextIndex);
                if (position < (next != null ? next.intValue() : allCategories.size())) {
                    bigIndex = index;
                }
            }
            index = nextIndex;
        }
        // syncing keeps onTabSelected and onSmallTabSelected from moving the pager while the tabs
        // are set here.
        syncing = true;
        if (getBinding().tabLayout.getSelectedTabPosition() != bigIndex) {
            showCategoryItems$default(this, bigIndex, 0, 2, null);
            // Measured before selectTab: a swipe back into the previous group lands on its last
            // page, so its last small tab is chosen.
            boolean movedBack = getBinding().tabLayout.getSelectedTabPosition() > bigIndex;
            getBinding().tabLayout.selectTab(getBinding().tabLayout.getTabAt(bigIndex));
            if (movedBack) {
                selectSmallTab(getBinding().categoryTabView.getTabCount() - 1, false);
            }
        } else {
            Integer start = tabStartPositions.get(getBinding().tabLayout.getSelectedTabPosition());
            // Within the same group the small index is the offset from the group's start, so page
            // 4 with start 3 gives tab 1; mask bit 2 turns the false into a smooth scroll.
            selectSmallTab$default(this, position - start.intValue(), false, 2, null);
        }
        syncing = false;
    }

    private final void setPagerPosition(int position, boolean smoothScroll) {
        // Page is the selected group's start plus the small position, so start 3 and small tab 1
        // give page 4.
        int pagerIndex = tabStartPositions.get(getBinding().tabLayout.getSelectedTabPosition()).intValue() + position;
        if (pagerIndex != getBinding().viewPager.getCurrentItem()) {
            getBinding().viewPager.setCurrentItem(pagerIndex, smoothScroll);
        }
    }

    @Override
    public void initView() {
        ImageView ivLogo = getBinding().ivLogo;
        ViewsKt.setOnClick(ivLogo, clicked -> onLogoClick(this, (View) clicked));
        // Fetches the category list; only a successful response builds the tabs.
        PaintApi.Companion.getInstance().getIndexCategories(1, new ResponseCallback(CreateIndexCategoryBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }

            @Override
            public void onSuccess(GlobalBean bean) {
                handleResponse((CreateIndexCategoryBean) bean);
            }

            public void handleResponse(CreateIndexCategoryBean response) {
                super.onSuccess(response);
                CategoryTabFragment.access$populateCategoryTabs(CategoryTabFragment.this, response.getData());
            }
        });
    }

    /**
     * Returns the live list that the tab listener reads and writes by big-tab index.
     */
    public final ArrayList<Integer> getTabSelections() {
        return tabSelections;
    }

    public final boolean isSyncing() {
        return syncing;
    }

    /**
     * Returns the live list that the pager adapter reads for both its count and its pages.
     */
    public final ArrayList<CreateIndexCategoryBean.CreateCategoryData> getAllCategories() {
        return allCategories;
    }

    @Override
    protected CategoryTabsBinding createBinding() {
        return CategoryTabsBinding.inflate(getInflater());
    }
}
