/*
 * Tests log-in and sign-up from the Mine tab against the test server. An account that must already
 * exist is made by posting an email check with code "1" for a token, then posting that token to
 * the email log-in endpoint. The UI part runs through Mine helpers, and each new slide is read off
 * the top of the stack. The cases are a sign-up that shows the nickname and empties the stack, and
 * a malformed address refused while TabbedDialog stays. They also cover an existing address sent
 * to tab 0, and a password log-in placed in a mainland province that must bind a phone before the
 * stack clears.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.PofiUtils;
import app.common.SettingsKt;
import app.start.Program;
import androidx.fragment.app.Fragment;

import app.home.LoginFragment;
import app.ui.binding.LoginScreenBinding;
import app.ui.binding.CommonInputSlideViewBinding;
import app.ui.binding.SearchPanelBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TabbedPanelBinding;
import app.view.TextHasher;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in / sign up with a check code from the Mine tab (login panel, sign-up page, code panel); accounts it refuses or redirects; a mainland user without a phone binds one after a password login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Test
    public void signsUpWithACodeAndTheMineTabShowsTheUser() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "ann@example.org");

        assertTrue(PofiUtils.isLoggedIn(main));
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // The stored login key must be accepted by the self-info endpoint; the whole response is
        // the failure message.
        JsonObject self = Mine.post(key, "/api/user/info/self");
        assertTrue(self.toString(), self.get("state").getAsBoolean());
        assertEquals("ann", mine.getTvNickname().getText().toString());
        // An empty stack means every log-in slide closed after success.
        assertTrue(main.getSlideViewStack().isEmpty());
    }

    @Test
    public void refusesAMalformedAccountWithoutAsking() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        SearchPanelBinding input = Mine.signUpPage(main, Mine.open(main));
        // The address has no @, so it fails the local format check.
        input.accountInput.setText("ann.example.org");
        input.container.performClick();
        input.nextStep.performClick();
        // A fixed wait is used here because the error is expected without a server reply to poll
        // for.
        Program.run(1000);

        assertEquals(PofiUtils.getLocalizedString(R.string.account_email_invalid), input.errorMessage.getText().toString());
        // No further step was pushed: the sign-up dialog is still on top.
        assertTrue(main.getSlideViewStack().peek() instanceof TabbedDialog);
    }

    @Test
    public void anAccountAlreadySignedUpIsSentToTheLoginPage() throws Exception {
        // The token from the email check, posted to the email log-in below, creates the account,
        // so the later sign-up sees it as taken.
        String token = Mine.post("", "/api/user/login/v2/emailcheck", "email", "bo@example.org", "checkCode", "1").get("data")
                .getAsJsonObject().get("token").getAsString();
        Mine.post("", "/api/user/login/v2/email", "email", "bo@example.org", "token", token);
        MainActivity main = Program.start(MainActivity.class);
        SearchPanelBinding input = Mine.signUpPage(main, Mine.open(main));
        input.accountInput.setText("bo@example.org");
        input.container.performClick();
        input.nextStep.performClick();
        // This error comes only after a server check, so the test polls until text appears.
        Mine.until(() -> input.errorMessage.getText().length() > 0);
        assertEquals(PofiUtils.getLocalizedString(R.string.account_input_error), input.errorMessage.getText().toString());
        // The error message doubles as the link to the log-in page.
        input.errorMessage.performClick();
        Program.run(500);

        TabbedDialog dialog = (TabbedDialog) main.getSlideViewStack().peek();
        // Tab 0 of the dialog is where an already registered account is sent.
        assertEquals(0, ((TabPagerBinding) dialog.getBinding()).tabLayout.getSelectedTabPosition());
    }

    @Test
    public void aMainlandUserWithoutAPhoneBindsOneRightAfterLoggingInWithAPassword() throws Exception {
        String token = Mine.post("", "/api/user/login/v2/emailcheck", "email", "cn@example.org", "checkCode", "1").getAsJsonObject("data").get("token").getAsString();
        Mine.post("", "/api/user/login/v2/email", "email", "cn@example.org", "token", token);
        // verifyCheckCode with code "1" yields a reset token. The new password is stored hashed by
        // TextHasher, so the log-in below must hash "secret1" the same way.
        String reset = Mine.post("", "/api/user/info/verifyCheckCode", "account", "cn@example.org", "checkCode", "1").getAsJsonObject("data").get("token").getAsString();
        Mine.post("", "/api/user/info/resetPwd", "resetToken", reset, "newPwd", TextHasher.hash("secret1"));
        // The server places the client in a mainland province, which is what makes the phone
        // binding required.
        Program.server().place("中国", "广东");
        MainActivity main = Program.start(MainActivity.class);
        Mine.open(main).getLoginLayout().performClick();
        Program.run(1000);
        LoginScreenBinding login = null;
        // If no LoginFragment is found, login stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof LoginFragment) login = (LoginScreenBinding) ((LoginFragment) f).getBinding();
        login.accountInput.setText("cn@example.org");
        login.passwordInput.setText("secret1");
        login.loginButton.performClick();
        // The missing phone pushes AccountInputSlide after the password log-in.
        Mine.until(() -> main.getSlideViewStack().peek() instanceof AccountInputSlide);
        CommonInputSlideViewBinding phone = (CommonInputSlideViewBinding) ((AccountInputSlide) main.getSlideViewStack().peek()).getBinding();
        phone.accountInput.setText("13700137000");
        phone.nextStep.performClick();
        // Submitting the phone number leads to AccountRegisterSlide, where the code is entered.
        Mine.until(() -> main.getSlideViewStack().peek() instanceof AccountRegisterSlide);
        Mine.enterCode(main, "5678");
        // The stack empties only once the code is accepted and the binding is done.
        Mine.until(() -> main.getSlideViewStack().isEmpty());

        assertTrue(PofiUtils.isLoggedIn(main));
        JsonObject self = Mine.post(SettingsKt.getPreference(main, "loginKey", ""), "/api/user/info/self").getAsJsonObject("data");
        // The bound number is read back from certification.phone.
        assertEquals("13700137000", self.getAsJsonObject("certification").get("phone").getAsString());
    }
}
