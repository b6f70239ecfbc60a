/*
 * Runs the start-up dialogs against a PaintServer set per test: place decides whether the privacy
 * agreement appears, release whether and how the upgrade prompt shows, notes the release notes
 * text, and remind which blog post opens. firstLaunch clears the stored agreement flag before each
 * test so the agreement check runs as on a first launch. reset puts every server setting back to
 * null, false or 0 afterwards. Tests open MainActivity through MainScreen.open and inspect the
 * latest dialog Robolectric recorded.
 */
package com.fenredex.paint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.common.SettingsKt;
import app.server.PaintServer;
import app.ui.binding.ConfigContentBinding;
import app.start.Program;

import com.fenredex.paint.ui.dialog.AgreementDialog;
import com.fenredex.paint.ui.dialog.UpdateDialog;
import com.fenredex.paint.ui.slideview.BlogSlideView;
import com.fenredex.paint.ui.dialog.UpgradeDialog;
import com.fenredex.paint.ui.slideview.ConfigContentSlideView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** After the splash: the privacy agreement for the mainland region, the version check's upgrade prompt, release notes and blog notice. */
@RunWith(RobolectricTestRunner.class)
public class StartChecksTest {
    private PaintServer server;

    @Before
    public void firstLaunch() throws Exception {
        server = Program.server();
        // False marks the agreement as not yet accepted.
        SettingsKt.setPreferenceOf(RuntimeEnvironment.getApplication(), "init_check_privacy_agreement", false);
    }

    @After
    public void reset() {
        // Every server setting is cleared after each test, so a region, release, note or reminder
        // does not carry into the next one.
        server.place(null, null);
        server.release(null, false);
        server.notes(null);
        server.remind(0);
    }

    @Test
    public void mainlandUserAcceptsTheAgreementOnce() throws Exception {
        // A mainland country and province make the agreement dialog show after the splash.
        server.place("中国", "广东");
        MainActivity activity = MainScreen.open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());
        ((AgreementDialog) dialog).getBinding().rightButton.performClick();
        Program.run(500);
        assertFalse(dialog.isShowing());
        assertTrue(SettingsKt.getPreferenceOf(activity, "init_check_privacy_agreement", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementLinkShowsTheAgreementTextThenTheDialogAgain() throws Exception {
        server.place("中国", "广东");
        MainActivity activity = MainScreen.open();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        TextView content = dialog.getBinding().content;
        Spanned text = (Spanned) content.getText();
        // Finds the user agreement title in the dialog text and clicks the ClickableSpan covering
        // its first character.
        int at = text.toString().indexOf("《用户协议》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        Program.run(1500);
        // The agreement dialog hides while the ConfigContentSlideView shows the agreement text;
        // hiding that page brings the dialog back.
        assertFalse(dialog.isShowing());
        ConfigContentSlideView page = (ConfigContentSlideView) activity.getSlideViewStack().peek();
        assertEquals("User agreement: drawings stay yours.", ((ConfigContentBinding) page.getBinding()).content.getText().toString());
        page.hide();
        Program.run(1500);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() throws Exception {
        server.place("中国", "广东");
        MainActivity activity = MainScreen.open();
        ((AgreementDialog) ShadowDialog.getLatestDialog()).getBinding().leftButton.performClick();
        // The left button declines, which finishes the activity and leaves the flag false.
        assertTrue(activity.isFinishing());
        assertFalse(SettingsKt.getPreferenceOf(activity, "init_check_privacy_agreement", false));
    }

    @Test
    public void hongKongSkipsTheAgreement() throws Exception {
        // A Hong Kong province shows no agreement, yet the flag is stored true as if accepted.
        server.place("中国", "香港");
        MainActivity activity = MainScreen.open();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertTrue(SettingsKt.getPreferenceOf(activity, "init_check_privacy_agreement", false));
    }

    @Test
    public void newReleaseAsksToUpgradeAndOpensTheStore() throws Exception {
        // false makes this a normal, not forced, release, so the prompt can be cancelled.
        server.release("New brushes", false);
        MainActivity activity = MainScreen.open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog && dialog.isShowing());
        assertTrue(Shadows.shadowOf(dialog).isCancelable());
        ((UpgradeDialog) dialog).getBinding().updateButton.performClick();
        Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
        // The update button opens the store page for the app's package.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }

    @Test
    public void forcedReleaseCannotBeDismissed() throws Exception {
        // A forced release makes the prompt impossible to cancel.
        server.release("Required update", true);
        MainScreen.open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog && dialog.isShowing());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
    }

    @Test
    public void releaseNotesShowOnceForTheInstalledVersion() throws Exception {
        server.notes("Smoother brushes");
        // A stored version code of 0 is treated as older than the installed version, so the notes
        // show on this start.
        SettingsKt.setPreferenceOf(RuntimeEnvironment.getApplication(), "NOTIFICATION_APP_VERSION_CODE", 0L);
        MainScreen.open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("Smoother brushes", ((UpdateDialog) dialog).getBinding().content.getText().toString());
        ((UpdateDialog) dialog).getBinding().closeButton.performClick();
        Program.run(1000);
        assertFalse(dialog.isShowing());
        // The installed version is remembered, so the next start shows no notes.
        MainScreen.open();
        // getShownDialogs keeps every dialog shown during the test, so a count of 1 across both
        // opens means the second start showed no notes.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count());
    }

    @Test
    public void aDialogsHiddenHookRunsOnceItHasClosed() throws Exception {
        // A plain Activity is enough here; the dialog needs no server or main screen.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // One-element array used as a counter the anonymous dialog can increment.
        int[] hidden = {0};
        com.fenredex.ui.widget.AnimatedDialog dialog = new com.fenredex.ui.widget.AnimatedDialog(activity, com.fenredex.ui.R.style.DialogBackgroundTransparent, 0.75f) {
            @Override
            public void onHidden() { hidden[0]++; }
        };
        dialog.show();
        Program.run(500);
        assertEquals(0, hidden[0]);   // shown, not hidden
        dialog.dismiss();
        Program.run(500);
        assertFalse(dialog.isShowing());
        // onHidden runs once, only after the dismiss has finished.
        assertEquals(1, hidden[0]);
    }

    @Test
    public void aRemindedBlogPostOpensAtStartUntilSeen() throws Exception {
        // The server reminds post 2 while the stored seen id is "0", so the post opens at start.
        server.remind(2);
        SettingsKt.setPreferenceOf(RuntimeEnvironment.getApplication(), "BLOG_NOTICE_ID", "0");
        MainActivity activity = MainScreen.open();
        assertTrue(activity.getSlideViewStack().peek() instanceof BlogSlideView);
        assertEquals("2", SettingsKt.getPreferenceOf(activity, "BLOG_NOTICE_ID", ""));
        // On the next start the stored id equals the reminded one, so no page opens.
        assertTrue(MainScreen.open().getSlideViewStack().isEmpty());
    }
}
