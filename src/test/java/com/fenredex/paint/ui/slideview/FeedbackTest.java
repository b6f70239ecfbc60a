/*
 * Drives FeedbackFormSlideView directly and checks the server's side through PaintApi calls
 * awaited by Calls.await. send shows the panel, types the text, presses send and requires a
 * showing ConfirmDialog. The first test sends with an image attachment, reads the thread back
 * through threads and compares the stored file's bytes with the image. It then sends again with
 * the thread's id, which must count as a reply. The second test adds two attachments, removes one
 * from the shared list as the preview screen does and posts a PreviewRemoveEvent.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.PaintApi;
import app.camera.event.PreviewRemoveEvent;
import app.common.SharedListHolder;
import app.server.Calls;
import app.start.Program;
import app.ui.binding.ConstraintFormBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.FeedbackDetailSignBean;
import com.fenredex.paint.net.data.FeedbackReplyListBean;
import com.fenredex.paint.net.data.FeedbackTypeBean;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.dialog.ConfirmDialog;

import android.app.Dialog;
import android.net.Uri;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Feedback through its panel: sent with an attached image (uploaded to storage), listed with its reply count, replied to. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * One API instance from its holder, used by threads and by the tests' own calls.
     */
    private final PaintApi api = PaintApi.holder.getInstance();

    private List<FeedbackReplyListBean.FeedbackDetailBean> threads() throws InterruptedException {
        // Page 1 of the user's feedback, unwrapped to its detail list; callers read index 0.
        return Calls.await(FeedbackReplyListBean.class, cb -> api.getFeedbacks(1, cb)).getData().getDetailBean();
    }

    private void send(FeedbackFormSlideView panel, String text) throws InterruptedException {
        // show2 puts the panel up, and 1000 ms pass before the form's fields are filled.
        panel.show2();
        Program.run(1000);
        ConstraintFormBinding form = (ConstraintFormBinding) panel.getBinding();
        form.feedbackContent.setText(text);
        form.summaryText.performClick();
        // 2000 ms cover the upload and the send before the latest dialog is looked up.
        Program.run(2000);
        // The panel confirms what the server took in a dialog (made on the main thread).
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());
        // Dismissed so that a later send showing no dialog fails isShowing instead of passing on
        // this one.
        confirm.dismiss();
    }

    @Test
    public void feedbackWithImageIsSentListedAndReplied() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        Calls.signIn(main, "bob@example.org");
        FeedbackTypeBean.FeedbackType type = Calls.await(FeedbackTypeBean.class, api::getReplyTypes).getData().get(0);

        FeedbackFormSlideView panel = new FeedbackFormSlideView(main, type);
        // The bytes are plain text; only their equality with the stored file is checked, not that
        // they form an image.
        byte[] image = "a screen shot".getBytes();
        File shot = new File(main.getCacheDir(), "screen_shot.png");
        Files.write(shot.toPath(), image);
        panel.addAttachment(Uri.fromFile(shot), shot.getName(), image, true, false);
        send(panel, "The brush lags.");
        FeedbackReplyListBean.FeedbackDetailBean thread = threads().get(0);
        // readNum is 0 right after the first send: nothing has replied yet.
        assertEquals(List.of("The brush lags.", 0), List.of(thread.getContent(), thread.getReadNum()));
        long id = thread.getId();
        String files = Calls.await(FeedbackDetailSignBean.class, cb -> api.getFeedbackReplies(id, 1, cb)).getData().getFeedback().getFiles();
        // files holds a URL; reading it back must give the exact bytes attached, so the upload
        // reached storage.
        assertArrayEquals(image, URI.create(files).toURL().openStream().readAllBytes());

        // With the thread id passed, the send is a reply: readNum moves from 0 to 1 and the reply
        // content is this text.
        send(new FeedbackFormSlideView(main, type, (int) id), "Still lags after the update.");
        thread = threads().get(0);
        assertEquals(1, (int) thread.getReadNum());
        assertEquals("Still lags after the update.", thread.getReply().getReplyContent());
    }

    @Test
    public void aPictureRemovedInThePreviewLeavesTheForm() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        Calls.signIn(main, "pia@example.org");
        FeedbackTypeBean.FeedbackType type = Calls.await(FeedbackTypeBean.class, api::getReplyTypes).getData().get(0);
        FeedbackFormSlideView panel = new FeedbackFormSlideView(main, type);
        // The panel is shown first, since the thumbnails are added to its actionsLayout.
        panel.show2();
        Program.run(1000);
        panel.addAttachment(Uri.parse("file:///a.png"), "a.png", "a".getBytes(), true, false);
        panel.addAttachment(Uri.parse("file:///b.png"), "b.png", "b".getBytes(), true, false);
        ConstraintFormBinding form = (ConstraintFormBinding) panel.getBinding();
        // The first thumbnail is a's; its image is clicked as a user would before the preview
        // acts.
        form.actionsLayout.getChildAt(0).findViewById(R.id.img).performClick();
        // The preview screen drops the first picture from the list it shows, then tells the form.
        SharedListHolder.companion.getSharedList().remove(0);
        // The count below requires the form to rebuild from the shared list when this event
        // arrives, so the removal has to come first.
        EventBus.getDefault().post(new PreviewRemoveEvent());
        Program.run(500);

        assertEquals(2, form.actionsLayout.getChildCount()); // b's thumbnail and the add button
    }
}
