/*
 * Covers more settings rows by driving MainActivity under Robolectric. Account changes go through
 * the account panel and the code-entry slides, with results read back from the server's self info
 * through cert. The rate and restore rows are reached by their child index in the settings list.
 * Every helper follows the same pattern: click, give the app time, then cast the top of the slide
 * view stack to the expected view and read its binding.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import app.common.SettingsKt;
import app.database.DatabaseHolder;
import app.server.Calls;
import app.start.Program;
import app.ui.binding.CardPairBinding;
import app.ui.binding.DetailCardBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.PaintPageBinding;
import app.ui.binding.CommonInputSlideViewBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;

import com.google.gson.JsonObject;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** More account jobs from the Mine tab's settings: change the phone, bind an e-mail to a phone account, rate the app, restore the sample works. */
@RunWith(RobolectricTestRunner.class)
public class AccountRowsJobTest {
    /**
     * Child indexes into the settings list's contentLayout; adding or reordering a row shifts
     * them, and the tests would then click the wrong row.
     */
    private static final int ACCOUNT = 2, RESET_ID = 10, ABOUT = 15, FEEDBACK = 17;

    @Test
    public void changesThePhoneAfterCodesToTheOldAndTheNew() throws Exception {
        // The server's place is set before the app starts and stays set for the whole phone flow.
        Program.server().place("中国", "广东");
        MainActivity main = Program.start(MainActivity.class);
        CardPairBinding panel = accountPanel(main, "13800138000");
        panel.sectionThree.getRoot().performClick();
        Program.run(1000);
        // type fills the top AccountInputSlide and submits it, so the order is old number, its
        // code, new number, its code.
        type(main, "13800138000");
        Mine.enterCode(main, "1234");
        type(main, "13900139000");
        Mine.enterCode(main, "5678");

        assertEquals("13900139000", cert(main).get("phone").getAsString());
        // The old number must now report isReg 0, so it is no longer registered.
        assertEquals(0, Mine.post("", "/api/user/login/checkAcc", "account", "13800138000").getAsJsonObject("data").get("isReg").getAsInt());
    }

    @Test
    public void bindsAnEmailToAnAccountWithoutOne() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        Program.server().place("中国", "广东");
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "13800138001");
        // The place is cleared once the phone login is done, so the account panel below opens with
        // no place set.
        Program.server().place(null, null);
        // Passing null skips the login in accountPanel because the phone account is already signed
        // in, although Mine.open still runs again.
        CardPairBinding panel = accountPanel(main, null);
        // A phone account has no e-mail yet, so sectionOne offers to add one, and a single code
        // confirms it rather than two.
        assertEquals("Add email", panel.sectionOne.value.getText().toString());
        panel.sectionOne.getRoot().performClick();
        Program.run(1000);
        type(main, "mail@example.org");
        Mine.enterCode(main, "1234");

        assertEquals("mail@example.org", cert(main).get("email").getAsString());
    }

    @Test
    public void countsTheWorksAndOpensTheStorePageToRate() throws Exception {
        // Signs in through Calls before the activity starts, so no login screens are driven.
        Calls.signIn(RuntimeEnvironment.getApplication(), "rate@example.org");
        MainActivity main = Program.start(MainActivity.class);
        row(main, FEEDBACK);
        DetailCardBinding card = (DetailCardBinding) ((ArchiveCapacityDialog) main.getSlideViewStack().peek()).getBinding();
        card.rateCard.performClick();

        // The capacity string is formatted with 0 as the expected count, because this account has
        // made no works.
        assertEquals(String.format(main.getString(R.string.archive_capacity_count), 0), card.centerSubtitle.getText().toString());
        // getNextStartedActivity returns null if the rate card started nothing, in which case the
        // next line throws.
        Intent market = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
    }

    /** Each row copies the bundled sample work (assets/default_archives) in as a new work of the create tab. */
    @Test
    public void restoresTheSampleWorksFromSettingsAndFromAbout() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        row(main, RESET_ID);
        // The toast is read right after the settings row, before the About path replaces it as the
        // latest toast.
        String settingsTip = toast();
        // Backs out of settings so that row() can open them again from the Mine tab.
        main.getSlideViewStack().peek().onBackPressed2();
        Program.run(1000);
        row(main, ABOUT);
        ((PaintPageBinding) ((AppShowcaseDialog) main.getSlideViewStack().peek()).getBinding()).tvRecoverySampleArchive.performClick();
        Program.run(1000);

        assertEquals(main.getString(R.string.tip_textSuccess), settingsTip);
        assertEquals(main.getString(R.string.regenerate_device_id_tip), toast());
        List<PaintArchiveDB> works = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).getAll();
        assertEquals(2, works.size());
        // Restoring twice must create two separate works with distinct UUIDs, not overwrite the
        // first.
        assertNotEquals(works.get(0).getArchiveUUID(), works.get(1).getArchiveUUID());
        // The second work's file lives at the create directory for its user id, then a folder
        // named by its UUID, then pcp; it must parse as a PofiCreateArchive carrying the same UUID
        // as its database row.
        File pcp = new File(new File(PaintDirUtilsKt.getCreateDirectory(main, works.get(1).getUserId()), works.get(1).getArchiveUUID()), "pcp");
        assertEquals(works.get(1).getArchiveUUID(), PofiCreateArchive.parseFrom(Files.readAllBytes(pcp.toPath())).getArchiveUUID());
        main.findViewById(R.id.create).performClick();
        Program.run(1000);
        assertNotNull(Program.findText(main.getSupportFragmentManager().findFragmentByTag("CREATE").getView(), "Hi!"));
    }

    private static String toast() {
        // Reads the txt view inside the latest toast's custom view; this throws if no toast has
        // been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt)).getText().toString();
    }

    /** Signed up as account (null: already signed in), the account panel opened from the Mine tab's settings. */
    private static CardPairBinding accountPanel(MainActivity main, String account) throws Exception {
        TabbedPanelBinding mine = Mine.open(main);
        if (account != null) Mine.logIn(main, mine, account);
        mine.getIvSetting().performClick();
        Program.run(1000);
        ((ImageTextRowBinding) ((AccountSettingsSlideView) main.getSlideViewStack().peek()).getBinding()).contentLayout.getChildAt(ACCOUNT).performClick();
        Program.run(2000);
        return (CardPairBinding) ((AccountInfoView) main.getSlideViewStack().peek()).getBinding();
    }

    private static void row(MainActivity main, int index) throws Exception {
        Mine.open(main).getIvSetting().performClick();
        Program.run(1000);
        ((ImageTextRowBinding) ((AccountSettingsSlideView) main.getSlideViewStack().peek()).getBinding()).contentLayout.getChildAt(index).performClick();
        Program.run(1000);
    }

    private static void type(MainActivity main, String account) throws Exception {
        CommonInputSlideViewBinding input = (CommonInputSlideViewBinding) ((AccountInputSlide) main.getSlideViewStack().peek()).getBinding();
        input.accountInput.setText(account);
        input.nextStep.performClick();
        Program.run(2000);
    }

    private static JsonObject cert(MainActivity main) throws Exception {
        // Reads the certification block from the server's self info using the stored login key.
        return Mine.post(SettingsKt.getPreference(main, "loginKey", ""), "/api/user/info/self").getAsJsonObject("data").getAsJsonObject("certification");
    }
}
