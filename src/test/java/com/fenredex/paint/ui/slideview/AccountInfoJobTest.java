/*
 * Drives the account panel end to end under Robolectric against the test server. accountPanel logs
 * in through the Mine tab and walks through settings to the panel, and each test then acts on the
 * panel's views and checks the outcome on screen and through direct server posts. The passport
 * test seeds a feel, plus a like from a second account that signUp creates without the UI. The
 * e-mail test walks the two-code flow, then confirms through the server that the old address is no
 * longer registered.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.start.Program;
import app.ui.binding.CardPairBinding;
import app.ui.binding.PassportListBinding;
import app.ui.binding.CommonInputSlideViewBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account panel (Mine tab, Settings, Account): the account's passports; changing its e-mail address with codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoJobTest {
    /** Signed up as account, the account panel opened from the Mine tab's settings. */
    private static CardPairBinding accountPanel(MainActivity main, String account) throws Exception {
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, account);
        mine.getIvSetting().performClick();
        Program.run(1000);
        // The Account label is found by its text on the top slide view, but the text view itself
        // may not take clicks, so the loop climbs its parents until one has a click listener.
        View row = Program.findText((View) main.getSlideViewStack().peek(), "Account");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Program.run(2000);
        // The cast assumes the row opened an AccountInfoView on top of the stack; if it did not,
        // the cast throws and the test fails here.
        return (CardPairBinding) ((AccountInfoView) main.getSlideViewStack().peek()).getBinding();
    }

    @Test
    public void listsThePassportsAndShowsThisAppsWithItsPopularity() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        CardPairBinding panel = accountPanel(main, "pia@example.org");
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // Adds a feel with tid 101 under the logged-in key, then reads the keyless list for tid
        // 101 and takes entry 0's id, so this feel must be first in that list.
        Mine.post(key, "/api/user/feels/add", "prep", "101", "cover", "c.png", "title", "Hills");
        long feel = Mine.post("", "/api/user/feels/list", "tid", "101").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
        String fan = signUp("fan@example.org");
        // The second account likes the feel with state 1, which gives the single like the detail
        // page must later show beside Popularity.
        Mine.post(fan, "/api/user/feels/like", "tid", String.valueOf(feel), "state", "1");

        assertEquals("Used: 1", panel.sectionTwo.value.getText().toString());
        panel.sectionTwo.getRoot().performClick();
        Program.run(1500);
        RecyclerView list = ((PassportListBinding) ((PassportSlideView) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        // Two passports are listed, and row 0 is opened to reach the detail page.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Program.run(2000);
        View detail = (View) main.getSlideViewStack().peek();
        View popularity = Program.findText(detail, "Popularity");
        // The count is searched only among the label's siblings, so it must sit under the same
        // parent view as the Popularity label.
        assertNotNull(Program.findText((View) popularity.getParent(), "1"));
    }

    @Test
    public void changesTheEmailAddressAfterCodesToTheOldAndTheNew() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        CardPairBinding panel = accountPanel(main, "old@example.org");
        panel.sectionOne.getRoot().performClick();
        Program.run(1000);
        CommonInputSlideViewBinding current = (CommonInputSlideViewBinding) ((AccountInputSlide) main.getSlideViewStack().peek()).getBinding();
        current.accountInput.setText("old@example.org");
        current.nextStep.performClick();
        Program.run(2000);
        // Code 1234 confirms the old address, after which a new AccountInputSlide must be on top
        // for the new address.
        Mine.enterCode(main, "1234");
        CommonInputSlideViewBinding next = (CommonInputSlideViewBinding) ((AccountInputSlide) main.getSlideViewStack().peek()).getBinding();
        next.accountInput.setText("new@example.org");
        next.nextStep.performClick();
        Program.run(2000);
        Mine.enterCode(main, "5678");

        // After the second code, the flow must have returned to the account panel itself.
        assertEquals(AccountInfoView.class, main.getSlideViewStack().peek().getClass());
        JsonObject cert = Mine.post(SettingsKt.getPreference(main, "loginKey", ""), "/api/user/info/self")
                .getAsJsonObject("data").getAsJsonObject("certification");
        assertEquals("new@example.org", cert.get("email").getAsString());
        // An isReg of 0 from checkAcc shows that the old address no longer belongs to any account.
        assertEquals(0, Mine.post("", "/api/user/login/checkAcc", "account", "old@example.org").getAsJsonObject("data").get("isReg").getAsInt());
    }

    /** A second account signed up on the server directly; its login key. */
    private static String signUp(String email) throws Exception {
        // The e-mail check returns a token, and the second post trades it for the new account's
        // login key.
        String token = Mine.post("", "/api/user/login/v2/emailcheck", "email", email, "checkCode", "1").getAsJsonObject("data").get("token").getAsString();
        return Mine.post("", "/api/user/login/v2/email", "email", email, "token", token).getAsJsonObject("data").get("loginKey").getAsString();
    }
}
