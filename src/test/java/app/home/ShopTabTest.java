/*
 * Drives the shop tab from a fresh MainActivity through the Robolectric runner. Each case opens
 * the shop with openShop, finds the CategoryTabFragment by its "SHOP" tag, acts on its views or on
 * the sort panel the slide view stack holds on top, then checks the screen and the saved
 * "HOME_CATEGORY_ORDER_1" setting. The before-method clears that setting so every case starts from
 * the server's order. Program.run calls after each click or touch let the loading and dialogs
 * settle before the next step or assertion reads the views.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.start.Program;
import app.ui.adapter.DetailViewHolder;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.ListPanelBinding;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.CategorySortDialog;
import com.fenredex.paint.ui.slideview.GoodsSlideFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop tab from the program's start: the server's categories, their order, a category's items page by page, a goods detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {
    /**
     * Starts the app, switches to the shop and waits 2000 ms so the categories and first items are
     * on screen; callers then look the fragment up by its "SHOP" tag.
     */
    static MainActivity openShop() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        main.findViewById(R.id.shop).performClick();
        Program.run(2000);
        return main;
    }

    /** The settings outlive a case: each starts with the server's order of categories. */
    @Before
    public void serversOrder() {
        // An empty string clears any order a previous case saved.
        SettingsKt.setPreferenceOf(RuntimeEnvironment.getApplication(), "HOME_CATEGORY_ORDER_1", "");
    }

    /**
     * Expects two entries in the fragment's own tabLayout, while the five texts may sit anywhere
     * under the fragment's view.
     */
    @Test
    public void showsTheServersCategoriesAndTheItemsOfTheFirst() throws Exception {
        MainActivity main = openShop();
        CategoryTabFragment shop = (CategoryTabFragment) main.getSupportFragmentManager().findFragmentByTag("SHOP");
        View root = shop.getView();
        assertEquals(2, shop.getBinding().tabLayout.getTabCount());
        assertNotNull(Program.findText(root, "Brushes"));
        assertNotNull(Program.findText(root, "Papers"));
        assertNotNull(Program.findText(root, "Sketching"));
        assertNotNull(Program.findText(root, "Pencil"));
        assertNotNull(Program.findText(root, "Wet ink"));
    }

    /**
     * The category icon opens a CategorySortDialog on top of the slide view stack; adapter
     * position 1 of its primary list holds Inking here, so its removeTag hides that category
     * before confirmNew saves.
     */
    @Test
    public void aHiddenCategoryIsSavedAndLeavesTheTabRow() throws Exception {
        MainActivity main = openShop();
        CategoryTabFragment shop = (CategoryTabFragment) main.getSupportFragmentManager().findFragmentByTag("SHOP");
        assertNotNull(Program.findText(shop.getView(), "Inking"));
        shop.getBinding().categoryTabView.getCategoryIcon().performClick();
        Program.run(1000);
        CategorySortDialog sort = (CategorySortDialog) main.getSlideViewStack().peek();
        ListPanelBinding panel = (ListPanelBinding) sort.getBinding();
        ((IconLabelBinding) ((DetailViewHolder) panel.primaryList.findViewHolderForAdapterPosition(1)).getBinding()).removeTag.performClick();
        Program.run(500);
        panel.confirmNew.performClick();
        Program.run(1000);

        // The regex needs "id":4 and "hide":true inside one pair of braces, so a hide flag on
        // another category's object does not pass; the saved string is the failure message.
        String saved = (String) SettingsKt.getPreference(main, "HOME_CATEGORY_ORDER_1", "");
        assertTrue(saved, saved.matches(".*\\{[^}]*\"id\":4,[^}]*\"hide\":true.*"));
        assertNull(Program.findText(shop.getView(), "Inking"));
        assertNotNull(Program.findText(shop.getView(), "Sketching"));
    }

    /**
     * The preset string already matches the regex below, so the case proves that confirming the
     * panel unchanged writes the hide flag back instead of dropping it.
     */
    @Test
    public void aCategoryHiddenBeforeStaysHiddenWhenTheOrderIsConfirmedAgain() throws Exception {
        // Inking hidden in an earlier session, as the panel saves it.
        SettingsKt.setPreferenceOf(RuntimeEnvironment.getApplication(), "HOME_CATEGORY_ORDER_1", "[{\"id\":4,\"parent\":1,\"hide\":true}]");
        MainActivity main = openShop();
        CategoryTabFragment shop = (CategoryTabFragment) main.getSupportFragmentManager().findFragmentByTag("SHOP");
        assertNull(Program.findText(shop.getView(), "Inking"));
        shop.getBinding().categoryTabView.getCategoryIcon().performClick();
        Program.run(1000);
        ((ListPanelBinding) ((CategorySortDialog) main.getSlideViewStack().peek()).getBinding()).confirmNew.performClick();
        Program.run(1000);

        String saved = (String) SettingsKt.getPreference(main, "HOME_CATEGORY_ORDER_1", "");
        assertTrue(saved, saved.matches(".*\\{[^}]*\"id\":4,[^}]*\"hide\":true.*"));
        assertNull(Program.findText(shop.getView(), "Inking"));
    }

    @Test
    public void aCategoryDraggedToAnotherPlaceIsSavedThereAndTheTabRowFollows() throws Exception {
        MainActivity main = openShop();
        CategoryTabFragment shop = (CategoryTabFragment) main.getSupportFragmentManager().findFragmentByTag("SHOP");
        shop.getBinding().categoryTabView.getCategoryIcon().performClick();
        Program.run(1000);
        ListPanelBinding panel = (ListPanelBinding) ((CategorySortDialog) main.getSlideViewStack().peek()).getBinding();
        RecyclerView grid = panel.primaryList;
        // Position 2 is Markers and position 1 is Inking; toX lies a quarter of Inking's width
        // into its cell, and y stays at the centre row of Markers.
        View from = grid.findViewHolderForAdapterPosition(2).itemView, to = grid.findViewHolderForAdapterPosition(1).itemView;
        float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f, toX = to.getX() + to.getWidth() / 4f;
        // A long press on Markers picks it up, a drag a little past the middle of Inking's place drops it there.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, plus 200 ms, lets the drag start before any move
        // arrives.
        Program.run(ViewConfiguration.getLongPressTimeout() + 200);
        // Four moves each cover a quarter of the way, e.g. i = 2 is halfway between x and toX,
        // with 100 ms between them.
        for (int i = 1; i <= 4; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4, y, 0));
            Program.run(100);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        Program.run(1000);
        panel.confirmNew.performClick();
        Program.run(1000);

        String saved = (String) SettingsKt.getPreference(main, "HOME_CATEGORY_ORDER_1", "");
        // The ids must come in the order 3, 5, 4, so Markers (5) now stands before Inking (4); the
        // tab row's custom views at 1 and 2 must follow the same order.
        assertTrue(saved, saved.matches(".*\"id\":3,.*\"id\":5,.*\"id\":4,.*"));
        com.google.android.material.tabs.TabLayout tabs = shop.getBinding().categoryTabView.getTabLayout();
        assertNotNull(Program.findText(tabs.getTabAt(1).getCustomView(), "Markers"));
        assertNotNull(Program.findText(tabs.getTabAt(2).getCustomView(), "Inking"));
    }

    @Test
    public void scrollingACategoryToItsEndLoadsItsNextPage() throws Exception {
        MainActivity main = openShop();
        CategoryTabFragment shop = (CategoryTabFragment) main.getSupportFragmentManager().findFragmentByTag("SHOP");
        shop.getBinding().categoryTabView.getTabLayout().getTabAt(2).select(); // Markers: 21 shelves
        Program.run(2000);
        ShopInnerFragment markers = null;
        // Picks the child ShopInnerFragment whose smallCategoryId argument is 5; with several
        // matches the last one found is kept.
        for (androidx.fragment.app.Fragment f : shop.getChildFragmentManager().getFragments())
            if (f instanceof ShopInnerFragment && f.requireArguments().getLong("smallCategoryId") == 5) markers = (ShopInnerFragment) f;
        RecyclerView list = markers.getBinding().itemList;
        // The first page gives 20 rows and the footer one more.
        assertEquals(20 + 1, list.getAdapter().getItemCount()); // the first page and the list's footer
        // Bringing the last item of the first page into view asks for the next page.
        list.scrollToPosition(19);
        Program.run(2000);

        // 21 items plus the footer: the second page adds one item, which row 20 then shows as
        // "Felt pens 21".
        assertEquals(21 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        Program.run(500);
        assertNotNull(Program.findText(list, "Felt pens 21"));
    }

    @Test
    public void anItemOpensItsGoodsDetailFromTheServer() throws Exception {
        MainActivity main = openShop();
        // The text view itself is not clickable, so the loop climbs its parents until one has a
        // click listener, the item row.
        View item = Program.findText(main.getWindow().getDecorView(), "Ink");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Program.run(2000);
        GoodsSlideFragment detail = (GoodsSlideFragment) main.getSlideViewStack().peek();
        // The detail carries the goods id as a string, "102" for the Ink item.
        assertEquals("102", detail.getIdStr());
        assertNotNull(Program.findText(detail, "Ink"));
        assertNotNull(Program.findText(detail, "Wet ink"));
    }
}
