package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;


import app.common.SettingsKt;
import app.start.Program;
import app.ui.binding.PageDetailBinding;
import app.ui.binding.TabbedPanelBinding;
import app.ui.binding.TitleCardBinding;

import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feedback thread from the Mine tab's feedback centre: read, then closed with a reason that reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackCloseJobTest {
    @Test
    public void readsAndClosesAThread() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "cleo@example.org");
        String key = SettingsKt.getPreference(main, "loginKey", "");
        Mine.post(key, "/api/support/feedback/add", "type", "1", "content", "Export is slow");
        String id = Mine.post(key, "/api/support/feedback/getFeedBacks").getAsJsonObject("data").getAsJsonArray("fbs").get(0).getAsJsonObject().get("id").getAsString();
        Mine.post(key, "/api/support/feedback/addReply", "feedbackId", id, "replyContent", "Fixed in the next version");

        mine.getMenuLayout().getChildAt(3).performClick();
        Program.run(500);
        PageDetailBinding thread = Mine.firstThread(main, (FeedbackSlideView) main.getSlideViewStack().peek());
        assertEquals("Export is slow", thread.subtitleView.getText().toString());

        thread.questionOver.performClick();
        Program.run(500);
        TitleCardBinding close = (TitleCardBinding) ((CloseFeedbackDialog) main.getSlideViewStack().peek()).getBinding();
        Mine.until(() -> close.closeQuestionLayout.getChildCount() > 0);
        close.closeQuestionLayout.getChildAt(0).performClick();
        close.firstText.performClick();
        Mine.until(() -> head(key, id).get("valid").getAsInt() == 1);

        assertEquals(1, head(key, id).get("valid").getAsInt());
        // The server tells the user the thread was closed with the reason picked.
        JsonObject notice = Mine.post(key, "/api/msg/getMsg").getAsJsonObject("data").getAsJsonArray("unms").get(0).getAsJsonObject();
        assertEquals("Solved", notice.get("title").getAsString());
    }

    private static JsonObject head(String key, String id) throws Exception {
        return Mine.post(key, "/api/support/feedback/getFeedbackReplies", "feedbackId", id).getAsJsonObject("data").getAsJsonObject("fb");
    }
}
