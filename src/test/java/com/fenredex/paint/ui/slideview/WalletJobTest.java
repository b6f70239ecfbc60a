/*
 * Signs in with Calls.signIn, starts the main activity, and opens the Mine tab's cloud-storage
 * plans, member centre and recharge centre to check what each one shows. The @Before step sets the
 * package's channel metadata before any activity starts. The purchase tests expect that build's
 * goods and a payment panel with two ways to pay. Orders that reach the payment panel go through
 * assertUnpaid, which confirms the panel and reads the toast that follows. The trade test places
 * its orders through Mine.post instead and reads the record list.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;

import app.server.Calls;
import app.start.Program;
import app.ui.binding.ConstraintRecyclerListBinding;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.LyListPanelBinding;
import app.ui.binding.PagerScreenBinding;
import app.ui.binding.TabbedPanelBinding;
import app.ui.binding.TextPanelBinding;
import app.ui.adapter.GoodsListAdapter;

import com.fenredex.paint.net.data.CloudArchiveBean;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.slide.PaintSlideView;

/** The Mine tab's cloud plans, member centre and trade records, in a mainland build (payment stand-ins leave orders unpaid). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    /**
     * The channel value is written into the package info held by the package manager shadow, so it
     * must be set before Program.start runs in each test.
     */
    @Before
    public void mainlandBuild() {
        // Its channel answers "mainland" without a look-up: the server's goods are sold there by WeChat and Alipay.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.fenredex.paint")
                .applicationInfo.metaData.putString("POFI_BRUSH_CHANNEL", "huawei");
    }

    @Test
    public void aYearlyCloudPlanIsChosenAndItsOrderLeftUnpaid() throws Exception {
        MainActivity main = signedIn("cloud@example.org");
        Mine.open(main).getTvCapacity().performClick();
        Program.run(1000);
        CloudArchiveSlideView cloud = (CloudArchiveSlideView) main.getSlideViewStack().peek();
        DetailScreenBinding plans = cloud.getBinding();
        // The wait lasts until the goods list has been filled before a purchase type is chosen.
        Mine.until(() -> plans.goodsList.getAdapter().getItemCount() > 0);
        // Tab 1 is the yearly purchase type; selecting it changes the adapter's selected item,
        // which is checked below as cloud_100_year.
        plans.purchaseType.getTabAt(1).select();
        Program.run(500);
        CloudArchiveBean.CloudArchiveData yearly = (CloudArchiveBean.CloudArchiveData) ((GoodsListAdapter) plans.goodsList.getAdapter()).getSelectedItem();
        assertEquals("cloud_100_year", yearly.getInappGoods().getSnId());
        plans.confirmPay.performClick();
        Program.run(1000);
        assertUnpaid(main);
    }

    @Test
    public void theMemberCentreOrdersAMembershipLeftUnpaid() throws Exception {
        MainActivity main = signedIn("member@example.org");
        Mine.open(main).getMemberCenter().performClick();
        Program.run(1000);
        PagerScreenBinding centre = ((MemberCenterSlideView) main.getSlideViewStack().peek()).getBinding();
        Mine.until(() -> centre.itemsList.getAdapter().getItemCount() > 0);
        // actionText orders the membership shown in the centre, which brings up the payment panel
        // that assertUnpaid checks.
        centre.actionText.performClick();
        Program.run(1000);
        assertUnpaid(main);
    }

    @Test
    public void theMemberCentreShowsItsPriceInYuanAndCloses() throws Exception {
        MainActivity main = signedIn("centre@example.org");
        Mine.open(main).getMemberCenter().performClick();
        Program.run(1000);
        PagerScreenBinding centre = ((MemberCenterSlideView) main.getSlideViewStack().peek()).getBinding();
        Mine.until(() -> centre.itemsList.getAdapter().getItemCount() > 0);
        Program.run(500);
        assertNotNull(Program.findText(centre.itemsList, "\u00a518.00"));
        centre.arrowImage.performClick();
        Program.run(1000);
        // The arrow closes the centre, and no slide is left on the stack.
        assertTrue(main.getSlideViewStack().isEmpty());
    }

    @Test
    public void tradeRecordsListThePaidOrdersOnly() throws Exception {
        MainActivity main = signedIn("trade@example.org");
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // Two orders are posted: a coin charge order left unpaid and a purchase of item 103. The
        // record list is expected to hold one row, showing Marker.
        Mine.post(key, "/api/charge/order", "productId", "coins_300");
        Mine.post(key, "/api/trade/purchase", "cart", "[{\"tid\": 103}]");
        TabbedPanelBinding mine = Mine.open(main);
        mine.getRechargeCenter().performClick();
        Program.run(1000);
        RechargeCenterSlideView recharge = (RechargeCenterSlideView) main.getSlideViewStack().peek();
        // The wallet entry is found by the text of its string resource in the first panel, so it
        // follows the test's locale.
        Program.findText(((LyListPanelBinding) recharge.getBinding()).firstPanel, main.getString(R.string.otheroperation_wallet)).performClick();
        Program.run(1500);
        TradeRecordDialog records = (TradeRecordDialog) main.getSlideViewStack().peek();
        // The list is counted only after its adapter has been set, which happens once the records
        // screen has loaded.
        Mine.until(() -> ((ConstraintRecyclerListBinding) records.getBinding()).recyclerView.getAdapter() != null);
        RecyclerView list = ((ConstraintRecyclerListBinding) records.getBinding()).recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        Program.run(500);
        assertNotNull(Program.findText(list, "Marker"));
    }

    private static MainActivity signedIn(String email) throws Exception {
        // Signing in before the activity starts means the Mine tab opens already signed in.
        Calls.signIn(RuntimeEnvironment.getApplication(), email);
        return Program.start(MainActivity.class);
    }

    /** The payment panel offers both ways to pay; its confirm: an order is made and the payment stand-in leaves it unpaid. */
    private static void assertUnpaid(MainActivity main) throws Exception {
        PaintSlideView<?> pay = (PaintSlideView<?>) main.getSlideViewStack().peek();
        assertEquals(2, ((TextPanelBinding) pay.getBinding()).paymentLayout.getChildCount()); // WeChat Pay and Alipay
        ((TextPanelBinding) pay.getBinding()).confirm.performClick();
        // The wait polls until a toast appears after the confirm.
        Mine.until(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, with its text in the txt view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt);
        assertEquals("payment is not available here; the order stays unpaid", toast.getText().toString());
    }
}
