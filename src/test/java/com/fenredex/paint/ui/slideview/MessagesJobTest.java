package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.start.Program;
import app.ui.adapter.MessageAdapter;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's messages from the Mine tab ("Works" row): those the server holds for the user are listed, and one opens in full. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
    @Test
    public void listsTheUsersMessages() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "mo@example.org");
        // Support closes the user's feedback thread, which leaves the user a message.
        String key = SettingsKt.getPreference(main, "loginKey", "");
        Mine.post(key, "/api/support/feedback/add", "type", "1", "content", "Crash on save");
        String id = Mine.post(key, "/api/support/feedback/getFeedBacks").getAsJsonObject("data").getAsJsonArray("fbs")
                .get(0).getAsJsonObject().get("id").getAsString();
        Mine.post(key, "/api/support/feedback/closeFeedback", "fid", id, "closeTitle", "Solved");

        mine.getMenuLayout().getChildAt(1).performClick();
        Program.run(500);
        MessageListSheet sheet = (MessageListSheet) main.getSlideViewStack().peek();
        RecyclerView rows = sheet.getBinding().recyclerView;
        Mine.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        MessageAdapter.MessageViewHolder row = (MessageAdapter.MessageViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Solved", row.getBinding().getExtraView().getText().toString());

        row.itemView.performClick();
        Program.run(1000);
        MessageDialog dialog = (MessageDialog) main.getSlideViewStack().peek();
        assertNotNull(Program.findText(dialog, "Crash on save"));
    }
}
