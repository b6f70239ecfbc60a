/*
 * Drives the shop tab's goods detail page under Robolectric against the server that PaintApi
 * reaches, and checks each outcome either on that server or in the UI. Most cases go through open,
 * which signs in when given an address, opens the shop, scrolls the shelf to its end if the item
 * is not yet laid out, taps the item and waits until a GoodsDetailFragment with a view exists;
 * detail finds that fragment among the activity's fragments. info and feels read server state back
 * through Calls.await, so assertions see what the server stored rather than what the page shows.
 * workPicked chains sign-in, a local work and the Pencil page's first icon into a picking create
 * tab, and its two callers then upload from it.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PaintApi;
import app.common.DownloadManager;
import app.server.Calls;
import app.start.Program;
import com.fenredex.paint.R;
import com.fenredex.paint.net.data.GoodsExperienceListBean;
import com.fenredex.paint.net.data.MaterialInfo;
import com.fenredex.paint.net.data.MaterialInfoBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.net.data.UserSelfBean;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.ImagePreviewDialog;
import com.fenredex.paint.ui.dialog.PopupSlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A goods detail opened from the shop tab by a signed-in user: wishlist, cover preview, remark, claiming a free material,
 * adding a work as an experience of an owned material.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Test
    public void theWishlistStarCollectsTheMaterialOnTheServer() throws Exception {
        GoodsDetailFragment detail = open("wish@example.org", "Ink");
        // The star is looked up by its view tag, not by an id.
        View star = detail.getView().findViewWithTag("ivAddWishlist");
        star.performClick();
        // The run lets the click's request reach the server and its callback finish before the
        // server is asked again.
        Program.run(1000);
        // isCollect is an int flag; 1 means the server now records a collect for material "102"
        // under this account.
        assertEquals(1, info("102").isCollect());
    }

    @Test
    public void tappingTheCoverPreviewsItFullScreen() throws Exception {
        GoodsDetailFragment detail = open("look@example.org", "Ink");
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, whose first child is the
        // first cover page.
        RecyclerView pager = (RecyclerView) detail.getBinding().getViewPager2().getChildAt(0);
        CreateTabTest.click(pager.getChildAt(0));

        ArchiveDetailFragment preview = null;
        // The preview is added to the activity's fragment manager, not the detail's children, so
        // all of them are scanned; the last ArchiveDetailFragment found is kept.
        for (Fragment f : detail.requireActivity().getSupportFragmentManager().getFragments())
            if (f instanceof ArchiveDetailFragment) preview = (ArchiveDetailFragment) f;
        assertNotNull(preview);
        // currentItem is private and read by reflection; only its ending is compared, since the
        // part before it depends on where the image was stored.
        assertTrue(((String) ReflectionHelpers.getField(preview, "currentItem")).endsWith("/files/cover/orange.png"));
    }

    @Test
    public void theRemarkIconShowsTheRemarkOfAnOwnedMaterial() throws Exception {
        GoodsDetailFragment detail = open("note@example.org", "Pencil");
        // Child 1 of the icon row is the remark icon; workPicked uses child 0 of the same row.
        detail.getBinding().getLinearLayout().getChildAt(1).performClick();
        Program.run(1000);
        // The remark opens as a slide view on MainActivity's stack, so the top of that stack is
        // the dialog to check.
        ImagePreviewDialog remark = (ImagePreviewDialog) ((MainActivity) detail.requireActivity()).getSlideViewStack().peek();
        assertEquals("Pencil", remark.getTitle());
        assertTrue(remark.getImgUrl().toString().endsWith("/files/cover/orange.png"));
    }

    @Test
    public void claimingAFreeMaterialBuysItAndDownloadsItsBrushes() throws Exception {
        GoodsDetailFragment detail = open("claim@example.org", "Marker");
        MainActivity main = (MainActivity) detail.requireActivity();
        detail.getView().findViewById(R.id.viewCoverStatus).performClick();
        // Polls until a PopupSlideView is on top, so the claim has run its course before the
        // server and the download cache are checked.
        Calls.until(() -> main.getSlideViewStack().peek() instanceof PopupSlideView);

        MaterialInfo marker = info("103");
        // isHave 1 means the server now lists material "103" as owned by this account.
        assertEquals(1, marker.isHave());
        // The brush file is found by its source URL in the TRY_BRUSH cache; isFile fails if
        // nothing was written there.
        assertTrue(DownloadManager.INSTANCE.findCachedFile(marker.getBrushSource().getSourceUrl(), DownloadManager.CacheType.TRY_BRUSH).isFile());
    }

    /** Signs in, saves a local work and picks it from the create tab that the spec icon of an owned material opens. */
    private static HomeFragment workPicked(String email, String uuid, String name) throws Exception {
        // Signing in comes before localWork, and open is then called with null so it does not sign
        // in a second time.
        Calls.signIn(RuntimeEnvironment.getApplication(), email);
        CloudWorksTest.localWork(RuntimeEnvironment.getApplication(), uuid, name);
        GoodsDetailFragment detail = open(null, "Pencil");
        MainActivity main = (MainActivity) detail.requireActivity();
        // Child 0 of the icon row opens a create tab tagged "createFragment" for picking a work,
        // which the wait below looks for.
        detail.getBinding().getLinearLayout().getChildAt(0).performClick();
        Calls.until(() -> main.getSupportFragmentManager().findFragmentByTag("createFragment") != null);
        // The extra run gives the picking list time to show the local work before its name is
        // looked up.
        Program.run(3000);
        HomeFragment pick = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("createFragment");
        CreateTabTest.click(Program.findText(pick.getView(), name));
        return pick;
    }

    @Test
    public void theSpecIconAddsAWorkAsAnExperienceOfAnOwnedMaterial() throws Exception {
        HomeFragment pick = workPicked("feel@example.org", "f1e2", "Lagoon");
        pick.getBinding().tvShareUpload.performClick();
        // Polls the server's experience list up to 20 times, 500 ms apart (10 s at most), since
        // the experience appears only after the upload completes.
        for (int i = 0; i < 20 && feels().isEmpty(); i++) Program.run(500);

        GoodsExperienceListBean.GoodsExperienceListData feel = feels().get(0);
        assertEquals("Lagoon", feel.getTitle());
        // The cover must sit under the server's /oss/ path, showing it was uploaded before the
        // experience was stored.
        assertTrue(feel.getCover(), feel.getCover().startsWith(Program.server().baseUrl() + "/oss/"));
    }

    @Test
    public void anExperienceTheServerRefusesClosesTheLoader() throws Exception {
        HomeFragment pick = workPicked("lapse@example.org", "c3d4", "Fjord");
        // the account signs in on another device, so this one's login lapses: the cover goes up, the experience is refused
        PaintApi api = PaintApi.holder.getInstance();
        // checkEmailCode yields a reset token, and loginEmail uses it to sign the same account in
        // again outside the app, which is what makes the app's own session lapse.
        String token = Calls.await(TKBean.class, cb -> api.checkEmailCode("lapse@example.org", "1234", cb)).getData().getResetToken();
        Calls.await(UserSelfBean.class, cb -> api.loginEmail("lapse@example.org", token, "", cb));
        pick.getBinding().tvShareUpload.performClick();
        Program.run(3000);

        // Only this case's title is looked for, since the list may hold other experiences of the
        // Pencil material.
        assertTrue(feels().stream().noneMatch(f -> "Fjord".equals(f.getTitle())));
        // The progress wrapper keeps its Android dialog in a private field "dialog"; after the
        // refusal it must no longer be showing.
        assertFalse(((android.app.Dialog) ReflectionHelpers.getField(pick.getProgressDialog(), "dialog")).isShowing());
    }

    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "org.cocos2dx.lib") // the scratch canvas's view natives answer 0
    public void theBrushSourceButtonOpensTheScratchCanvasWithTheMaterialsBrushes() throws Exception {
        GoodsDetailFragment detail = open("try@example.org", "Ink");
        MainActivity main = (MainActivity) detail.requireActivity();
        // The button is found by the text of the brush_source string resource rather than by an
        // id.
        Program.findText(detail.getView(), detail.getString(R.string.brush_source)).performClick();
        Program.run(3000);
        // Compares exact classes, so a subclass of MaterialSlideView on top would also fail.
        assertEquals(com.fenredex.paint.ui.slideview.MaterialSlideView.class, main.getSlideViewStack().peek().getClass());
        // The shadow records bridge calls as text; the message prints all of them when the brush
        // call is missing.
        assertTrue(cocos.ShadowCocosMessageBridge.calls.toString(), cocos.ShadowCocosMessageBridge.calls.contains("setCurrentBrush(ink)"));
    }

    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "org.cocos2dx.lib")
    public void theScratchCanvasPickersSwitchTheBrushAndThePaper() throws Exception {
        GoodsDetailFragment detail = open("pick@example.org", "Ink");
        MainActivity main = (MainActivity) detail.requireActivity();
        Program.findText(detail.getView(), detail.getString(R.string.brush_source)).performClick();
        Program.run(3000);
        app.ui.binding.TryBrushSlideViewBinding canvas = (app.ui.binding.TryBrushSlideViewBinding) ((com.fenredex.paint.ui.slideview.MaterialSlideView) main.getSlideViewStack().peek()).getBinding();

        canvas.imageTwo.performClick(); // the brush picker: the pack's second brush
        Program.run(1000);
        // The brush picker is now the top slide view; the holder at position 1 is the one the
        // later check expects as ink_dry.
        RecyclerView brushes = ((app.ui.binding.ListPanelBinding3) ((com.fenredex.paint.ui.slideview.BrushPickerDialog) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        brushes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Back closes the picker, so the scratch canvas is on top again before its paper button is
        // tapped.
        main.onBackPressed();
        Program.run(1000);
        canvas.imageSix.performClick(); // the paper picker: the material's texture
        Program.run(1000);
        RecyclerView papers = ((app.ui.binding.ListPanelBinding3) ((com.fenredex.paint.ui.slideview.TryBrushDialog) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        papers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits until a paper path reaches the bridge; the slash in the match requires a path, not
        // an empty argument.
        Calls.until(() -> cocos.ShadowCocosMessageBridge.calls.toString().contains("setViewProxyPaperPath(/"));

        String calls = cocos.ShadowCocosMessageBridge.calls.toString();
        assertTrue(calls, calls.contains("setCurrentBrush(ink_dry)"));
        // The paper passed on is the material's try_brush texture, named after id "102".
        assertTrue(calls, calls.contains("try_brush/102.png)"));
    }

    /** Signed in, the shop tab opened and the named item tapped: its goods detail page. */
    private static GoodsDetailFragment open(String email, String item) throws Exception {
        // A null address skips signing in, for callers that signed in already.
        if (email != null) Calls.signIn(RuntimeEnvironment.getApplication(), email);
        MainActivity main = ShopTabTest.openShop();
        // Items beyond the shelf's laid-out part are not found; the shelf is taken as the
        // RecyclerView above the "Ink" item and scrolled to its last position.
        if (Program.findText(main.getWindow().getDecorView(), item) == null) { // further along the shelf
            View ink = Program.findText(main.getWindow().getDecorView(), "Ink");
            while (!(ink instanceof RecyclerView)) ink = (View) ink.getParent();
            ((RecyclerView) ink).scrollToPosition(((RecyclerView) ink).getAdapter().getItemCount() - 1);
            Program.run(500);
        }
        CreateTabTest.click(Program.findText(main.getWindow().getDecorView(), item));
        // Waits for both the fragment and its view, since the fragment is in the manager before
        // its view is created.
        Calls.until(() -> detail(main) != null && detail(main).getView() != null);
        Program.run(1000);
        return detail(main);
    }

    /**
     * The first GoodsDetailFragment in the activity's manager, or null while none has been added.
     */
    private static GoodsDetailFragment detail(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof GoodsDetailFragment) return (GoodsDetailFragment) f;
        return null;
    }

    /** The experiences of the Pencil material on the server. */
    private static java.util.List<GoodsExperienceListBean.GoodsExperienceListData> feels() throws Exception {
        // Page 1 of material "101"'s experiences, fetched straight from the server.
        return Calls.await(GoodsExperienceListBean.class, cb -> PaintApi.holder.getInstance().listFeels("101", 1, cb)).getData();
    }

    private static MaterialInfo info(String id) throws Exception {
        // A material's details from the server, holding the isCollect and isHave flags and its
        // brush source.
        return Calls.await(MaterialInfoBean.class, cb -> PaintApi.holder.getInstance().getMaterialInfo(id, cb)).getData();
    }
}
