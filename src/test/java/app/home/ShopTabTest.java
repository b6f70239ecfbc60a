package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.common.SettingsKt;
import app.start.Program;
import app.ui.adapter.DetailViewHolder;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.ListPanelBinding;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.CategorySortDialog;
import com.fenredex.paint.ui.slideview.GoodsSlideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop tab from the program's start: the server's categories, a category's items, a goods detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {
    static MainActivity openShop() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        main.findViewById(R.id.shop).performClick();
        Program.run(2000);
        return main;
    }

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

        String saved = (String) SettingsKt.getPreference(main, "HOME_CATEGORY_ORDER_1", "");
        assertTrue(saved, saved.matches(".*\\{[^}]*\"id\":4,[^}]*\"hide\":true.*"));
        assertNull(Program.findText(shop.getView(), "Inking"));
        assertNotNull(Program.findText(shop.getView(), "Sketching"));
    }

    @Test
    public void anItemOpensItsGoodsDetailFromTheServer() throws Exception {
        MainActivity main = openShop();
        View item = Program.findText(main.getWindow().getDecorView(), "Ink");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Program.run(2000);
        GoodsSlideFragment detail = (GoodsSlideFragment) main.getSlideViewStack().peek();
        assertEquals("102", detail.getIdStr());
        assertNotNull(Program.findText(detail, "Ink"));
        assertNotNull(Program.findText(detail, "Wet ink"));
    }
}
