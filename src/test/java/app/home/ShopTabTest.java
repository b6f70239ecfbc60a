package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.start.Program;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.GoodsSlideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop tab from the program's start: the server's categories, a category's items, a goods detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {
    private static MainActivity openShop() throws Exception {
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
