/*
 * Tests the feedback centre, which each test reaches through centre: a log-in from the Mine tab,
 * then menu entry 3. sendsFeedbackAndListsIt fills the form for type row 1. It checks that the
 * server stored that content once, then adds a reply directly and checks that the "my feedback"
 * list shows it. The board test clicks type row 2 and expects a web page whose host cookies carry
 * the login key and uid. aReplyShowsInItsThread seeds a thread and a reply by direct posts and
 * looks for the reply's text in the thread page. Where results come from the server, Mine.until
 * polls for them instead of relying on a fixed wait.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.start.Program;
import app.ui.adapter.ReplyAdapter;
import app.ui.binding.ConstraintFormBinding;
import app.ui.binding.MessageLayoutBinding;
import app.ui.binding.FeedbackCenterBinding;
import app.ui.binding.PageDetailBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the Mine tab: a type picked, the form sent to the server, then the user's threads listed; a reply read in its thread; a board type's web page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    @Test
    public void sendsFeedbackAndListsIt() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        FeedbackSlideView centre = centre(main, "fay@example.org");
        RecyclerView types = ((FeedbackCenterBinding) centre.getBinding()).recyclerView;
        // Type rows are bound only after the types load, so the holder at position 1 is polled for
        // before the click.
        Mine.until(() -> types.findViewHolderForAdapterPosition(1) != null);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        Program.run(1000);
        ConstraintFormBinding form = (ConstraintFormBinding) ((FeedbackFormSlideView) main.getSlideViewStack().peek()).getBinding();
        form.feedbackContent.setText("The brush lags");
        form.feedbackContactEmail.setText("fay@example.org");
        // summaryText is the form's send control; the content and contact email must be set first.
        form.summaryText.performClick();
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // Sending is asynchronous, so the user's server list is polled until a thread appears.
        Mine.until(() -> Mine.post(key, "/api/support/feedback/getFeedBacks").getAsJsonObject("data").getAsJsonArray("fbs").size() > 0);

        JsonArray sent = Mine.post(key, "/api/support/feedback/getFeedBacks").getAsJsonObject("data").getAsJsonArray("fbs");
        // The size check also catches a form that sends the same feedback more than once.
        assertEquals(1, sent.size());
        JsonObject thread = sent.get(0).getAsJsonObject();
        assertEquals("The brush lags", thread.get("content").getAsString());

        // The list holds the threads that got a reply.
        Mine.post(key, "/api/support/feedback/addReply", "feedbackId", thread.get("id").getAsString(), "replyContent", "Which brush?");
        ((FeedbackCenterBinding) centre.getBinding()).myFeedback.performClick();
        Program.run(500);
        // Clicking myFeedback leaves the reply list on top of the stack.
        FeedbackReplySlideView list = (FeedbackReplySlideView) main.getSlideViewStack().peek();
        Mine.until(() -> ((MessageLayoutBinding) list.getBinding()).recyclerView.findViewHolderForAdapterPosition(0) != null);
        // One row: the single thread that got a reply.
        assertEquals(1, list.adapter.getItemCount());
        RecyclerView rows = ((MessageLayoutBinding) list.getBinding()).recyclerView;
        ReplyAdapter.ReplyViewHolder row = (ReplyAdapter.ReplyViewHolder) rows.findViewHolderForAdapterPosition(0);
        // The row's title shows the reply text, not the feedback content.
        assertEquals("Which brush?", row.getBinding().titleText.getText().toString());
    }

    @Test
    public void aFeedbackTypeWithABoardLinkOpensTheBoardPage() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        RecyclerView types = ((FeedbackCenterBinding) centre(main, "board@example.org").getBinding()).recyclerView;
        // Row 2 is the type whose click opens a WebPageSlideView instead of a form.
        Mine.until(() -> types.findViewHolderForAdapterPosition(2) != null);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The page is polled for on the stack rather than awaited for a fixed time.
        Mine.until(() -> main.getSlideViewStack().peek() instanceof WebPageSlideView);

        // The board page is posted with the user's login in its cookies.
        String cookies = android.webkit.CookieManager.getInstance().getCookie("https://txc.qq.com/product/PRODUCT_ID");
        // The cookie string is the failure message, so a missing pofi_ entry shows every cookie
        // that was set.
        assertTrue(cookies, cookies.contains("pofi_loginKey=" + SettingsKt.getPreference(main, "loginKey", "")));
        assertTrue(cookies, cookies.contains("pofi_uid=" + SettingsKt.getPreference(main, "uid", -1L)));
    }

    @Test
    public void aReplyShowsInItsThread() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        FeedbackSlideView centre = centre(main, "rey@example.org");
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // The thread and its reply are made by direct posts with the login key, not through the
        // form.
        Mine.post(key, "/api/support/feedback/add", "type", "1", "content", "Layers vanish");
        String id = Mine.post(key, "/api/support/feedback/getFeedBacks").getAsJsonObject("data").getAsJsonArray("fbs").get(0).getAsJsonObject().get("id").getAsString();
        Mine.post(key, "/api/support/feedback/addReply", "feedbackId", id, "replyContent", "Which layers?");
        // firstThread opens the first thread listed in the centre passed in.
        PageDetailBinding thread = Mine.firstThread(main, centre);
        Program.run(500);

        // The reply text may be anywhere under the thread's list view.
        assertNotNull(Program.findText(thread.listView, "Which layers?"));
    }

    /** The feedback centre, opened from the Mine tab's menu by the account signed up. */
    private static FeedbackSlideView centre(MainActivity main, String account) throws Exception {
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, account);
        // Menu child 3 opens the centre; after the wait the new slide is read from the top of the
        // stack.
        mine.getMenuLayout().getChildAt(3).performClick();
        Program.run(500);
        return (FeedbackSlideView) main.getSlideViewStack().peek();
    }
}
