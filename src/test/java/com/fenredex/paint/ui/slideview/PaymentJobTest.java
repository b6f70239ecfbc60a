/*
 * Writes a channel value into the installed package's metadata, then starts MainActivity and signs
 * in with a phone-number account. From the Mine tab it opens the recharge centre, waits until its
 * list has at least one item, and opens the payment dialog from the button layout. It confirms
 * there, waits for a toast and checks the toast's text. Finally it asks the server's trade records
 * with the stored login key and expects none.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.common.SettingsKt;
import app.start.Program;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recharge coins from the Mine tab in a mainland build: an order is made and left unpaid (payment is a stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {
    @Test
    public void anOrderIsMadeAndLeftUnpaid() throws Exception {
        // The mainland build (its channel answers "mainland" without a look-up): WeChat and Alipay pay there.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.fenredex.paint")
                .applicationInfo.metaData.putString("POFI_BRUSH_CHANNEL", "huawei");
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "13800138000");
        mine.getRechargeCenter().performClick();
        Program.run(500);
        RechargeCenterSlideView recharge = (RechargeCenterSlideView) main.getSlideViewStack().peek();
        // The adapter may still be null before the server answers, so it is checked before
        // getItemCount is read.
        Mine.until(() -> recharge.getBinding().recyclerView.getAdapter() != null && recharge.getBinding().recyclerView.getAdapter().getItemCount() > 0);
        recharge.getBinding().btnLayout.performClick();
        Program.run(1000);
        PaymentDialog pay = (PaymentDialog) main.getSlideViewStack().peek();
        pay.getBinding().confirm.performClick();
        // The toast is the only sign that confirming finished, so the test waits for it rather
        // than for a fixed time.
        Mine.until(() -> ShadowToast.getLatestToast() != null);
        // The toast carries a custom view, so its text is read from the TextView with id txt.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt);
        assertEquals("payment is not available here; the order stays unpaid", toast.getText().toString());
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // An empty data array means confirming created no recorded trade.
        assertEquals(0, Mine.post(key, "/api/trade/records").getAsJsonArray("data").size());
    }
}
