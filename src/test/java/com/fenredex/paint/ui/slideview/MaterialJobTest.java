/*
 * Tests shop tab materials. openItem logs in, opens the shop and finds the item by its visible
 * text, scrolling the shelf to its last position if the text is absent. It then climbs to the
 * nearest clickable ancestor, clicks it and returns the GoodsSlideFragment on top. openTopic
 * climbs the same way to the "Inking" tab's TabView and the "Drawing set" card. The tests check
 * the purchase record and isHave after a claim, another account's experience in the experience
 * list, the full description popup, the topic's subtitle and items, and that an ellipsized
 * description keeps its whole text.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.start.Program;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A material from the shop tab: claiming a free one (a purchase the server records); its users' experiences; a topic card. */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobTest {
    /** Signed up, the shop tab's item named name clicked: its goods panel. */
    private static GoodsSlideFragment openItem(MainActivity main, String account, String name) throws Exception {
        // The log-in comes first, so the goods panel opens for a signed-in user.
        Mine.logIn(main, Mine.open(main), account);
        main.findViewById(R.id.shop).performClick();
        Program.run(2000);
        View item = Program.findText(main.getWindow().getDecorView(), name);
        // If the text is not laid out yet, one scroll to the last adapter position and a second
        // search follow; a second miss leaves item null and the loop below throws.
        if (item == null) { // further down the shelf
            RecyclerView shelf = main.findViewById(R.id.recyclerView);
            shelf.scrollToPosition(shelf.getAdapter().getItemCount() - 1);
            Program.run(500);
            item = Program.findText(main.getWindow().getDecorView(), name);
        }
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Program.run(3000);
        return (GoodsSlideFragment) main.getSlideViewStack().peek();
    }

    @Test
    public void claimsAFreeMaterialByAPurchase() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        GoodsSlideFragment goods = openItem(main, "claim@example.org", "Marker");
        // The claim is made through the viewCoverStatus control on the goods panel.
        goods.findViewById(R.id.viewCoverStatus).performClick();
        Program.run(3000);

        String key = SettingsKt.getPreference(main, "loginKey", "");
        // Exactly one trade record must exist, and its remark must be the item's name.
        JsonArray records = Mine.post(key, "/api/trade/records").getAsJsonArray("data");
        assertEquals(1, records.size());
        assertEquals("Marker", records.get(0).getAsJsonObject().get("remark").getAsString());
        // idStr "103" is queried as the material claimed; isHave must read 1 afterwards.
        assertEquals(1, Mine.post(key, "/api/material/info", "idStr", "103").getAsJsonObject("data").get("isHave").getAsInt());
    }

    @Test
    public void listsTheExperiencesOthersPostedAboutIt() throws Exception {
        String token = Mine.post("", "/api/user/login/v2/emailcheck", "email", "poster@example.org", "checkCode", "1").getAsJsonObject("data").get("token").getAsString();
        // The poster's loginKey from the email log-in authorises feels/add.
        String poster = Mine.post("", "/api/user/login/v2/email", "email", "poster@example.org", "token", token).getAsJsonObject("data").get("loginKey").getAsString();
        // Posted by a separate account, so the reader below sees another user's experience.
        Mine.post(poster, "/api/user/feels/add", "prep", "102", "cover", Program.server().baseUrl() + "/files/cover/blue.png", "width", "64", "height", "64", "title", "Wet ink study");
        MainActivity main = Program.start(MainActivity.class);
        GoodsSlideFragment goods = openItem(main, "reader@example.org", "Ink");
        ((app.ui.binding.GoodsDetailSlideViewBinding) goods.getBinding()).experience.performClick();
        Program.run(3000);

        RecyclerView list = null;
        // The list lives in a GoodsExperienceFragment found among the activity's fragments;
        // assertNotNull catches its absence.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof app.home.GoodsExperienceFragment) list = ((app.home.GoodsExperienceFragment) f).getBinding().recyclerList;
        assertNotNull(list);
        // The fresh post has no likes yet, so its row reads "0 likes".
        assertNotNull(Program.findText(list, "0 likes"));
    }

    @Test
    public void readsTheMaterialsWholeDescription() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        GoodsSlideFragment goods = openItem(main, "desc@example.org", "Ink");
        ((app.ui.binding.GoodsDetailSlideViewBinding) goods.getBinding()).detail.performClick();
        Program.run(2000);
        app.home.MaterialDetailFragment detail = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof app.home.MaterialDetailFragment) detail = (app.home.MaterialDetailFragment) f;
        ((app.ui.binding.ScrollPanelBinding) detail.getBinding()).getTvMore().performClick();
        Program.run(1500);
        // tvMore leaves a ContentSlidePopup on top, holding the full description.
        ContentSlidePopup popup = (ContentSlidePopup) main.getSlideViewStack().peek();
        assertEquals("An ink brush.", ((app.ui.binding.ScrollPanelBinding2) popup.getBinding()).tvContent.getText().toString());
    }

    /** The shop tab's Inking shelf, its Drawing set card clicked: the material topic. */
    private static TopicDetailDialog openTopic(MainActivity main) throws Exception {
        main.findViewById(R.id.shop).performClick();
        Program.run(2000);
        View inking = Program.findText(main.getWindow().getDecorView(), "Inking");
        while (!(inking instanceof com.google.android.material.tabs.TabLayout.TabView)) inking = (View) inking.getParent();
        inking.performClick();
        Program.run(2000);
        View card = Program.findText(main.getWindow().getDecorView(), "Drawing set");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        Program.run(2000);
        // The card's click leaves a TopicDetailDialog on top of the stack.
        return (TopicDetailDialog) main.getSlideViewStack().peek();
    }

    @Test
    public void aShopTopicCardOpensTheMaterialTopic() throws Exception {
        TopicDetailDialog topic = openTopic(Program.start(MainActivity.class));
        assertEquals("Pencil and ink", topic.getBinding().subtitleView.getText().toString());
        assertNotNull(Program.findText(topic.getBinding().recyclerView, "Pencil"));
        assertNotNull(Program.findText(topic.getBinding().recyclerView, "Ink"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text is measured for real
    public void aLongTopicDescriptionDrawnCutKeepsItsWholeText() throws Exception {
        com.fenredex.paint.ui.widget.CustomEllipsisTextView desc = openTopic(Program.start(MainActivity.class)).getBinding().descView;
        // Twenty repeats overflow the view; trim drops the last space so the comparison with
        // getText is exact.
        String whole = "Pencil and ink, from the first sketch to the last line. ".repeat(20).trim();
        desc.setText(whole);
        // The wait gives the view its laid-out size; a bitmap of zero width or height cannot be
        // created.
        Program.run(300);
        // Drawing into a bitmap-backed canvas runs the view's draw, which is where ellipsizing is
        // decided.
        desc.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(desc.getWidth(), desc.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(desc.isEllipsized());   // drawn in three lines, the last one cut
        // The cut is only drawn: getText still returns the whole string.
        assertEquals(whole, desc.getText().toString());
    }
}
