package com.fenredex.paint.ui.slideview;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.AccountInputFragment;
import app.home.ProfileFragment;
import app.server.Calls;
import app.start.Program;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.FeedbackCenterBinding;
import app.ui.binding.PageDetailBinding;
import app.ui.binding.MessageLayoutBinding;
import app.ui.binding.SearchPanelBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonObject;


import java.util.concurrent.Callable;





/** The Mine tab of the started program, a sign-up there with a check code, and a look at the server's state. */
final class Mine {
    private Mine() {
    }

    /** MainActivity started, the Mine tab clicked; its binding. */
    static TabbedPanelBinding open(MainActivity main) throws Exception {
        main.findViewById(R.id.mine).performClick();
        Program.run(500);
        return (TabbedPanelBinding) ((ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("MINE")).getBinding();
    }

    /** The login panel from the Mine tab, its sign-up page: the account typed, terms agreed, the code typed. */
    static void logIn(MainActivity main, TabbedPanelBinding mine, String account) throws Exception {
        SearchPanelBinding input = signUpPage(main, mine);
        input.accountInput.setText(account);
        input.container.performClick();
        input.nextStep.performClick();
        until(() -> main.getSlideViewStack().peek() instanceof AccountRegisterSlide);
        EditFormBinding2 code = (EditFormBinding2) ((AccountRegisterSlide) main.getSlideViewStack().peek()).getBinding();
        code.accountInput.setText("1234");
        code.nextStep.performClick();
        until(() -> main.getSlideViewStack().isEmpty());
        Program.run(1000);
    }

    /** Runs the clock until the server's answers made the condition true (at most 30 s of the clock). */
    static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150 && !condition.call(); i++) Program.run(200);
    }

    /** From the feedback centre: My feedback, its first thread opened; the thread's page once its text has come in. */
    static PageDetailBinding firstThread(MainActivity main, FeedbackSlideView centre) throws Exception {
        ((FeedbackCenterBinding) centre.getBinding()).myFeedback.performClick();
        Program.run(500);
        RecyclerView rows = ((MessageLayoutBinding) ((FeedbackReplySlideView) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Program.run(500);
        PageDetailBinding thread = (PageDetailBinding) ((FeedbackDetailView) main.getSlideViewStack().peek()).getBinding();
        until(() -> thread.subtitleView.getText().length() > 0);
        return thread;
    }

    /** The login panel opened from the Mine tab, its sign-up page shown. */
    static SearchPanelBinding signUpPage(MainActivity main, TabbedPanelBinding mine) throws Exception {
        mine.getLoginLayout().performClick();
        Program.run(1000);
        TabbedDialog dialog = (TabbedDialog) main.getSlideViewStack().peek();
        ((TabPagerBinding) dialog.getBinding()).tabLayout.getTabAt(1).view.performClick();
        Program.run(1000);
        SearchPanelBinding input = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof AccountInputFragment) input = (SearchPanelBinding) ((AccountInputFragment) f).getBinding();
        return input;
    }

    /** The server's answer to a POST of form fields, sent with the app's login key. */
    static JsonObject post(String loginKey, String path, String... kv) throws Exception {
        return Calls.post(Program.server().baseUrl(), loginKey, path, kv);
    }

    /** The code step of an account change: the code typed and its next button. */
    static void enterCode(MainActivity main, String code) throws Exception {
        EditFormBinding2 form = (EditFormBinding2) ((AccountRegisterSlide) main.getSlideViewStack().peek()).getBinding();
        form.accountInput.setText(code);
        form.nextStep.performClick();
        Program.run(2500);
    }
}
