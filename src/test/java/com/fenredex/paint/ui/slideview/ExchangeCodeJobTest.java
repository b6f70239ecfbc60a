/*
 * Exchange-code tests use openCodeInput to sign in through Calls, open the Mine tab's recharge
 * centre and click its purchase1 row. That leaves the input slide on top of the stack and the
 * recharge centre just below it. Each test then types, scans or taps, and waits on the slide view
 * stack or on a toast, because server replies arrive later. Redemption is checked afterwards by
 * posting directly to the cdkey endpoints with the stored login key. The class runs in
 * Robolectric's native graphics mode, which the QR picture test relies on to draw and compress a
 * real bitmap.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.common.QrCodeUtils;
import app.common.SettingsKt;
import app.server.Calls;
import app.start.Program;
import app.ui.binding.EditorFormBinding;
import app.ui.binding.ImageDetailBinding;
import app.ui.binding.CameraPreviewBinding;
import app.ui.binding.LyListPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import android.view.ViewGroup;

import app.ui.binding.ScrollCardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Exchange codes from the Mine tab's recharge centre: typed in and redeemed (an unknown one refused), or read from a picked picture; how to get one (the official contacts). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeCodeJobTest {
    @Test
    public void aTypedCodeIsRedeemedOnce() throws Exception {
        MainActivity main = openCodeInput("cd@example.org");
        EditorFormBinding input = ((ExchangeCodeInputSlideView) main.getSlideViewStack().peek()).getBinding();
        input.inputField.setText("PAINT2026");
        input.tvNextStep.performClick();
        // Waits for the server's check to replace the input slide with the code's detail slide.
        Mine.until(() -> main.getSlideViewStack().peek() instanceof ExchangeCodeSlideView);
        ImageDetailBinding detail = (ImageDetailBinding) ((ExchangeCodeSlideView) main.getSlideViewStack().peek()).getBinding();
        detail.tvExchange.performClick();
        Mine.until(() -> main.getSlideViewStack().peek() instanceof ExchangeCodeSuccessDialog);

        String key = SettingsKt.getPreference(main, "loginKey", "");
        // ishave 1 shows the code is recorded for this account, and a second exchange made
        // directly through the server reports state false, so a code can be redeemed only once.
        assertEquals(1, Mine.post(key, "/api/cdkey/check", "idStr", "PAINT2026").getAsJsonObject("data").get("ishave").getAsInt());
        assertEquals(false, Mine.post(key, "/api/cdkey/exchange", "idStr", "PAINT2026").get("state").getAsBoolean());
    }

    @Test
    public void anUnknownCodeIsRefusedWithTheServersMessage() throws Exception {
        MainActivity main = openCodeInput("nope@example.org");
        EditorFormBinding input = ((ExchangeCodeInputSlideView) main.getSlideViewStack().peek()).getBinding();
        input.inputField.setText("NOPE2026");
        input.tvNextStep.performClick();
        // The refusal appears only as a toast, so the wait is on any toast appearing.
        Mine.until(() -> ShadowToast.getLatestToast() != null);

        // The toast shows the server's message word for word, and the input slide stays on top so
        // the code can be retyped.
        assertEquals("no such exchange code: NOPE2026", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt)).getText().toString());
        assertTrue(main.getSlideViewStack().peek() instanceof ExchangeCodeInputSlideView);
    }

    @Test
    public void aCodeIsReadFromAPickedPicture() throws Exception {
        MainActivity main = openCodeInput("scan@example.org");
        ((ExchangeCodeInputSlideView) main.getSlideViewStack().peek()).getBinding().scan.performClick();
        Program.run(1000);
        ExchangeCodeScanSlideView scan = (ExchangeCodeScanSlideView) main.getSlideViewStack().peek();
        ((CameraPreviewBinding) scan.getBinding()).albumCard.performClick();
        Program.run(500);
        // The QR picture is written to the cache before the picker result is delivered, so the
        // file already exists when the app reads the returned URI.
        File picture = new File(main.getCacheDir(), "code.png");
        Bitmap code = QrCodeUtils.encodeQrBitmap("PAINT2026", 400);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album card must have started an ACTION_PICK activity for a result; the test answers
        // it with RESULT_OK and the file's URI, as a gallery app would.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        Shadows.shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Mine.until(() -> main.getSlideViewStack().peek() instanceof ExchangeCodeSlideView);

        ExchangeCodeSlideView detail = (ExchangeCodeSlideView) main.getSlideViewStack().peek();
        // countText shows the name the server holds for the code decoded from the picture.
        assertEquals("Starter brushes", ((ImageDetailBinding) detail.getBinding()).countText.getText().toString());
    }

    @Test
    public void howToGetACodeOpensTheOfficialContacts() throws Exception {
        MainActivity main = openCodeInput("how@example.org");
        ((ExchangeCodeInputSlideView) main.getSlideViewStack().peek()).getBinding().tvHowToGet.performClick();
        Program.run(1000);
        ViewGroup icons = ((ScrollCardBinding) ((ContactDialog) main.getSlideViewStack().peek()).getBinding()).itemsLayout;
        // Waits for the contact icons to load before counting them.
        Mine.until(() -> icons.getChildCount() > 0);
        assertEquals(1, icons.getChildCount());
        icons.getChildAt(0).performClick();

        Intent mail = Shadows.shadowOf(main).getNextStartedActivity();
        // The only contact is an e-mail one, so clicking it must start a SENDTO intent with a
        // mailto address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.invalid", mail.getDataString());
    }

    @Test
    public void theRechargeFooterAndTheCodeHintLinkTheirTerms() throws Exception {
        MainActivity main = openCodeInput("terms@example.org");
        // The recharge centre sits second from the top of the stack, just under the input slide
        // that openCodeInput left there.
        RechargeCenterSlideView recharge = (RechargeCenterSlideView) main.getSlideViewStack().get(main.getSlideViewStack().size() - 2);
        for (TextView text : new TextView[]{((LyListPanelBinding) recharge.getBinding()).footerText,
                ((ExchangeCodeInputSlideView) main.getSlideViewStack().peek()).getBinding().hintText}) {
            Spanned shown = (Spanned) text.getText();
            // The assertion message is the shown text; any leftover % would mean a format
            // placeholder was never filled in.
            assertFalse(shown.toString(), shown.toString().contains("%"));
            // Each text must carry exactly two clickable spans, one for each linked term.
            assertEquals(2, shown.getSpans(0, shown.length(), ClickableSpan.class).length);
        }
    }

    /** Signed in, the Mine tab's recharge centre opened and its exchange-code row clicked. */
    private static MainActivity openCodeInput(String email) throws Exception {
        Calls.signIn(RuntimeEnvironment.getApplication(), email);
        MainActivity main = Program.start(MainActivity.class);
        Mine.open(main).getRechargeCenter().performClick();
        Program.run(1000);
        RechargeCenterSlideView recharge = (RechargeCenterSlideView) main.getSlideViewStack().peek();
        // The exchange-code row is found in firstPanel by the purchase1 string, not by its
        // position.
        Program.findText(((LyListPanelBinding) recharge.getBinding()).firstPanel, main.getString(R.string.purchase1)).performClick();
        Program.run(1000);
        return main;
    }
}
