/*
 * Rebuilds the intent the pay app sends back on its return and checks how the app reacts to a paid
 * and a cancelled result. paymentAppReturns packs a PayResp into extras together with the message
 * fields the pay SDK reads, checks that the manifest resolves the target component to
 * WXPayEntryActivity, and starts that activity, which finishes straight away. listen and stop
 * register the test instance on the default EventBus around each test, so results holds the
 * PayResultEvents of that test only.
 */
package com.fenredex.paint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import app.camera.event.PayResultEvent;
import app.start.Program;

import com.fenredex.paint.R;
import com.rn.pofi.drawing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment result screen as the payment app opens it on its return (the pay SDK's own intent, checksum and all),
 * with the program started. Orders are never paid here (the server refuses to make them); only this test, standing
 * in for the payment app, answers paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    /**
     * Events delivered to onPayResult during the current test.
     */
    private final List<PayResultEvent> results = new ArrayList<>();

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        results.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * In the pay SDK's codes, errCode 0 means success and -2 means the user cancelled; the prepay
     * id is a fixed order name.
     */
    private static WXPayEntryActivity paymentAppReturns(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "order-1";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle, which becomes the intent's extras
        // next to the message fields.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The pay app opens <package>.wxapi.WXPayEntryActivity of the paying app.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The component name is built from the running package; the checksum extra is computed
        // over the same content, SDK version 1 and app package values put in the other extras.
        Intent back = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity").putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        // targetActivity is set only for an activity-alias, so this checks that the built name
        // resolves through an alias to WXPayEntryActivity.
        ActivityInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(WXPayEntryActivity.class.getName(), screen.targetActivity);
        return Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get();
    }

    @Test
    public void paidOrderIsAnnouncedTwoSecondsLater() throws Exception {
        Program.start(MainActivity.class);
        WXPayEntryActivity pay = paymentAppReturns(0);
        assertTrue(pay.isFinishing());
        // After 1.5 s nothing has been announced, and after 2.5 s in all exactly one event has, so
        // the announcement comes between the two, matching a two-second delay.
        Program.run(1500);
        assertTrue(results.isEmpty());
        Program.run(1000);
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getCode());
        // The toast uses a custom view whose R.id.txt text carries the message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt);
        assertEquals("Payment successful", toast.getText().toString());
    }

    @Test
    public void cancelledPaymentTellsNothing() throws Exception {
        Program.start(MainActivity.class);
        WXPayEntryActivity pay = paymentAppReturns(-2);
        assertTrue(pay.isFinishing());
        // 2.5 s is past the point where a paid result would have been announced, so the empty list
        // and missing toast are not just from waiting too little.
        Program.run(2500);
        assertTrue(results.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
