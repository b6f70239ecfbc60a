/*
 * Runs account flows that start from the Mine tab's settings panel against the program's server,
 * moving through the slides on the main activity's slide-view stack. settingsRow signs in, opens
 * the settings and clicks the row with the given tag; each test then casts the top of the stack to
 * the slide it expects, fills that slide's inputs, clicks its next step and waits with Mine.until
 * for the slide that follows. typeCode is the check-code step that the password and delete flows
 * share. Results are checked by posting to the server's API with Mine.post, not by reading the
 * screens.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.PofiUtils;
import app.common.SettingsKt;
import app.server.Calls;
import app.start.Program;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.FormBinding;
import app.ui.binding.LayoutFormBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.InfoPanelBinding;
import app.ui.binding.LinearInfoBinding;
import app.ui.binding.SelectDefaultAvatarSlideViewBinding;
import app.ui.binding.CommonInputSlideViewBinding;
import app.ui.binding.SlideTipsBinding;
import app.view.TextHasher;

import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.dialog.PopupSlideView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the Mine tab's settings panel: set a password with a check code; delete the account; pick a default avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditJobTest {
    @Test
    public void setsAPasswordWithACheckCode() throws Exception {
        MainActivity main = settingsRow("pw@example.org", "password_setting");
        // The password row opens an account input slide; its next step is pressed to ask for a
        // code.
        CommonInputSlideViewBinding account = (CommonInputSlideViewBinding) ((AccountInputSlide) main.getSlideViewStack().peek()).getBinding();
        account.nextStep.performClick();
        typeCode(main);
        Mine.until(() -> main.getSlideViewStack().peek() instanceof SetPasswordDialog);
        LayoutFormBinding form = (LayoutFormBinding) ((SetPasswordDialog) main.getSlideViewStack().peek()).getBinding();
        form.passwordInput.setText("secret1");
        form.passwordAgainInput.setText("secret1");
        form.nextStep.performClick();
        // A tips popup follows the save; its right button closes it, after which the password
        // slide must be gone from the top.
        Program.run(1000);
        ((SlideTipsBinding) ((PopupSlideView) main.getSlideViewStack().peek()).getBinding()).rightButton.performClick();
        Mine.until(() -> !(main.getSlideViewStack().peek() instanceof SetPasswordDialog));

        // Passwords are sent hashed with TextHasher.hash: the server must accept the hash of the
        // new password and refuse that of another one.
        assertTrue(Mine.post("", "/api/user/login/v2/main/check", "account", "pw@example.org", "pwd", TextHasher.hash("secret1")).get("state").getAsBoolean());
        assertFalse(Mine.post("", "/api/user/login/v2/main/check", "account", "pw@example.org", "pwd", TextHasher.hash("secret2")).get("state").getAsBoolean());
    }

    @Test
    public void deletesTheAccountAfterAgreeingAndACheckCode() throws Exception {
        MainActivity main = settingsRow("gone@example.org", "account_delete");
        // The login key is read before deleting so the old session can be tried afterwards.
        String key = SettingsKt.getPreference(main, "loginKey", "");
        LinearInfoBinding notice = (LinearInfoBinding) ((LogoutDialog) main.getSlideViewStack().peek()).getBinding();
        // The agreement area must be ticked before the delete button is pressed.
        notice.checkArea.performClick();
        notice.confirmDelete.performClick();
        Mine.until(() -> main.getSlideViewStack().peek() instanceof AccountInputSlide);
        CommonInputSlideViewBinding retype = (CommonInputSlideViewBinding) ((AccountInputSlide) main.getSlideViewStack().peek()).getBinding();
        // The account is typed again on the next slide before a code is asked for.
        retype.accountInput.setText("gone@example.org");
        retype.nextStep.performClick();
        typeCode(main);
        Mine.until(() -> main.getSlideViewStack().peek() instanceof DeleteConfirmDialog);
        ((InfoPanelBinding) ((DeleteConfirmDialog) main.getSlideViewStack().peek()).getBinding()).confirmDelete.performClick();
        // Waits until the app no longer counts itself signed in.
        Mine.until(() -> !PofiUtils.isLoggedIn(main));

        // The old key must no longer get the user's info, and the server must report the account
        // as not registered, isReg 0.
        assertFalse(Mine.post(key, "/api/user/info/self").get("state").getAsBoolean());
        assertEquals(0, Mine.post("", "/api/user/login/checkAcc", "account", "gone@example.org").getAsJsonObject("data").get("isReg").getAsInt());
    }

    @Test
    public void picksADefaultAvatarAndSavesTheProfile() throws Exception {
        MainActivity main = settingsRow("ava@example.org", "user_info");
        String key = SettingsKt.getPreference(main, "loginKey", "");
        FormBinding form = (FormBinding) ((EditProfileDialog) main.getSlideViewStack().peek()).getBinding();
        // The first icon opens the avatar sheet on top of the profile form.
        form.iconFirst.performClick();
        Program.run(1000);
        RecyclerView avatars = ((SelectDefaultAvatarSlideViewBinding) ((AvatarSelectSheet) main.getSlideViewStack().peek()).getBinding()).rcy;
        // Waits until the second avatar's view is bound, then picks it and confirms the sheet.
        Mine.until(() -> avatars.findViewHolderForAdapterPosition(1) != null);
        avatars.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((SelectDefaultAvatarSlideViewBinding) ((AvatarSelectSheet) main.getSlideViewStack().peek()).getBinding()).nextStep.performClick();
        Program.run(1000);
        form.editFirst.setText("Ava");
        // A new nickname is typed and textFour saves the profile, which must close the form.
        form.textFour.performClick();
        Mine.until(() -> !(main.getSlideViewStack().peek() instanceof EditProfileDialog));

        JsonObject user = Mine.post(key, "/api/user/info/self").getAsJsonObject("data").getAsJsonObject("user");
        assertEquals("Ava", user.get("nickName").getAsString());
        // The server must store the new nickname, and the head must be the path of the picked
        // avatar's file.
        assertTrue(user.get("head").getAsString().endsWith("/files/avatar/b.png"));
    }

    /** Signed in by e-mail, the Mine tab's settings opened and the row of the tag clicked once the user's data came. */
    private static MainActivity settingsRow(String email, String tag) throws Exception {
        Calls.signIn(RuntimeEnvironment.getApplication(), email);
        MainActivity main = Program.start(MainActivity.class);
        Mine.open(main).getIvSetting().performClick();
        // 1500 ms of clock lets the user's data arrive before the settings slide is read from the
        // top of the stack.
        Program.run(1500);
        AccountSettingsSlideView settings = (AccountSettingsSlideView) main.getSlideViewStack().peek();
        ((ImageTextRowBinding) settings.getBinding()).contentLayout.findViewWithTag(tag).performClick();
        Program.run(1000);
        return main;
    }

    /** The check-code panel that opened: a code typed and sent. */
    private static void typeCode(MainActivity main) throws Exception {
        // Waits for the code panel, then types 1234 and sends it; callers wait for the slide that
        // follows.
        Mine.until(() -> main.getSlideViewStack().peek() instanceof AccountRegisterSlide);
        EditFormBinding2 code = (EditFormBinding2) ((AccountRegisterSlide) main.getSlideViewStack().peek()).getBinding();
        code.accountInput.setText("1234");
        code.nextStep.performClick();
    }
}
