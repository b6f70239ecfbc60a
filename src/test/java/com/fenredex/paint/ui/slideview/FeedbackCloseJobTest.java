/*
 * Drives a feedback thread from opening to closing: the thread and a staff reply are created by
 * direct server posts, then the UI opens the feedback centre, the thread page and its close
 * dialog, picks the first reason and confirms. The dialog's buttons are checked by tappable for
 * visibility, a 48dp minimum size and their label. The confirm button is pressed by tap, a real
 * down/up touch pair, rather than performClick. Completion is found by polling head until the
 * thread's valid field becomes 1, after which the user's first message must carry the reason's
 * title.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import app.common.SettingsKt;
import app.start.Program;
import app.ui.binding.PageDetailBinding;
import app.ui.binding.TabbedPanelBinding;
import app.ui.binding.TitleCardBinding;

import com.fenredex.paint.R;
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
        // The login key saved by the log-in step authorises every direct server post below.
        String key = SettingsKt.getPreference(main, "loginKey", "");
        Mine.post(key, "/api/support/feedback/add", "type", "1", "content", "Export is slow");
        // The id of the first listed thread; the reply and the close check both address the thread
        // by this id.
        String id = Mine.post(key, "/api/support/feedback/getFeedBacks").getAsJsonObject("data").getAsJsonArray("fbs").get(0).getAsJsonObject().get("id").getAsString();
        // The reply is added on the server before the centre opens, so the thread the UI loads
        // already has it.
        Mine.post(key, "/api/support/feedback/addReply", "feedbackId", id, "replyContent", "Fixed in the next version");

        // Menu child 3 is the feedback centre, as in FeedbackJobTest.centre; a change to the
        // menu's order shifts this index.
        mine.getMenuLayout().getChildAt(3).performClick();
        Program.run(500);
        // The centre is taken from the top of the slide stack; the thread's subtitle must show the
        // content posted above.
        PageDetailBinding thread = Mine.firstThread(main, (FeedbackSlideView) main.getSlideViewStack().peek());
        assertEquals("Export is slow", thread.subtitleView.getText().toString());

        // questionOver pushes a CloseFeedbackDialog, read from the stack below.
        thread.questionOver.performClick();
        Program.run(500);
        TitleCardBinding close = (TitleCardBinding) ((CloseFeedbackDialog) main.getSlideViewStack().peek()).getBinding();
        // The reasons arrive after the dialog opens, so the test polls for at least one row before
        // clicking the first.
        Mine.until(() -> close.closeQuestionLayout.getChildCount() > 0);
        close.closeQuestionLayout.getChildAt(0).performClick();
        // Cancel is looked for in frameLayout and confirm in firstText; both must pass tappable
        // before anything is tapped.
        tappable(close.frameLayout, main.getString(R.string.cancel));
        tappable(close.firstText, main.getString(R.string.cmn_btn_confirm));
        // Goes through the root view's touch dispatch, so the confirm must also be hit at its
        // on-screen centre.
        tap(close.firstText);
        // The close request finishes after the tap, so the server's thread head is polled until
        // valid reads 1.
        Mine.until(() -> head(key, id).get("valid").getAsInt() == 1);

        assertEquals(1, head(key, id).get("valid").getAsInt());
        // The server tells the user the thread was closed with the reason picked.
        JsonObject notice = Mine.post(key, "/api/msg/getMsg").getAsJsonObject("data").getAsJsonArray("unms").get(0).getAsJsonObject();
        assertEquals("Solved", notice.get("title").getAsString());
    }

    /** Shown, at least 48dp each way (a finger's size), with its word. */
    private static void tappable(View button, String word) {
        // density turns the 48dp minimum into pixels: at density 2.0 each side needs at least 96
        // px.
        float dp = button.getResources().getDisplayMetrics().density;
        assertTrue(button.isShown() && button.getWidth() >= 48 * dp && button.getHeight() >= 48 * dp);
        // findText searches under the button, so the label may sit in a child view.
        assertNotNull(Program.findText(button, word));
    }

    /** A finger's tap on the view's middle, sent to its window as the system sends it. */
    private static void tap(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (100, 400) sized 200×96 is tapped at (200, 448).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t; the up's eventTime is 50 ms later, so the pair reads as a
        // short press with no meta keys.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Program.run(200);
    }

    /**
     * The thread's feedback record ("fb") inside its reply page; its valid field is what the close
     * test polls.
     */
    private static JsonObject head(String key, String id) throws Exception {
        return Mine.post(key, "/api/support/feedback/getFeedbackReplies", "feedbackId", id).getAsJsonObject("data").getAsJsonObject("fb");
    }
}
