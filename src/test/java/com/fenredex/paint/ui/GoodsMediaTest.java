/*
 * Drives a goods detail opened from the shop tab through three media paths: the image preview
 * activity paging through the item's media, saving the remark image into the gallery through a
 * provider registered under the media store authority, and opening the cover pager into a fragment
 * on top of the window and backing out of it. Each test starts MainActivity with Program.start,
 * then uses open to reach the slide fragment of a named goods item. Later steps read the slide
 * view stack and fragment manager state that this leaves behind, with a Program.run call after
 * each tap before anything is checked.
 */
package com.fenredex.paint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.ArchiveDetailFragment;
import app.home.GoodsDetailFragment;
import app.start.Program;
import app.ui.adapter.LoopPagerAdapter;
import app.ui.binding.ActivityPreviewImageBinding;
import app.ui.binding.ClipImageBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.paint.PaintScreenTest;
import com.fenredex.paint.ui.slideview.GoodsSlideFragment;
import com.fenredex.paint.ui.slideview.ImagePreviewDialog;
import com.fenredex.ui.widget.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A goods detail's media from the shop tab: the preview pager of its listed media, a cover over the whole window, and its remark image saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class GoodsMediaTest {
    /**
     * Taps the shop tab and finds the view showing name. It climbs to the nearest ancestor with a
     * click listener, since the text view itself may not be the tappable row, and taps it. It then
     * returns the top of the slide view stack as a GoodsSlideFragment, so a tap that opened
     * something else fails here with a ClassCastException.
     */
    private static GoodsSlideFragment open(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.shop).performClick();
        Program.run(2000);
        View item = Program.findText(main.getWindow().getDecorView(), name);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        Program.run(2000);
        return (GoodsSlideFragment) main.getSlideViewStack().peek();
    }

    @Test
    public void previewPagesThroughTheListedMedia() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        // Tapping the detail's "Image preview" text starts PreviewImageActivity by intent;
        // Robolectric only records that start, so the test builds the activity itself from the
        // recorded intent.
        Program.findText(open(main, "Ink"), "Image preview").performClick();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), started.getComponent().getClassName());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, started).setup().get();
        Program.run(1000);
        ActivityPreviewImageBinding b = preview.getBinding();
        // Ink lists two media, so the pager has two pages; jumping to item 1 without smooth
        // scrolling shows the last one.
        assertEquals(2, b.viewPager.getAdapter().getItemCount());
        b.viewPager.setCurrentItem(1, false);
        Program.run(300);
        b.backButton.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aRemarkImageIsSavedToTheGallery() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        open(main, "Pencil");
        GoodsDetailFragment detail = null;
        // The last GoodsDetailFragment in the manager's list is kept; if there is none, detail
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof GoodsDetailFragment) detail = (GoodsDetailFragment) f;
        detail.getBinding().getLinearLayout().getChildAt(1).performClick(); // the remark icon beside the size icon of a material had
        Program.run(2000);
        // PaintScreenTest.Gallery answers the media store authority, so the insert made by the
        // save lands in it rather than failing for a missing provider.
        Robolectric.setupContentProvider(PaintScreenTest.Gallery.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Bytes written to the image row ending in 0 go to this in-memory stream, which the test
        // reads back after the save.
        Shadows.shadowOf(main.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"), image);
        ((ClipImageBinding) ((ImagePreviewDialog) main.getSlideViewStack().peek()).getBinding()).leftButton.performClick();
        Program.run(500);

        // The first recorded insert is the saved image; its display name must carry the .png
        // extension.
        String name = Shadows.shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.endsWith(".png"));
        // decodeByteArray returns null for bytes it cannot read, so a positive width shows that a
        // real bitmap was written.
        assertTrue(BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size()).getWidth() > 0);
    }

    @Test
    public void coverOpensOverTheWholeWindowAndBackClosesIt() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(open(main, "Ink"));
        ViewPager2 covers = null;
        // Breadth-first search from the goods slide view: each polled view is either the first
        // ViewPager2 backed by a LoopPagerAdapter or, if it is a ViewGroup, has its children
        // queued at the tail.
        while (covers == null) {
            View v = views.poll();
            if (v instanceof ViewPager2 && ((ViewPager2) v).getAdapter() instanceof LoopPagerAdapter) covers = (ViewPager2) v;
            else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        ((RecyclerView) covers.getChildAt(0)).findViewHolderForAdapterPosition(covers.getCurrentItem()).itemView.performClick();
        Program.run(1500);
        // ViewPager2's child 0 is its inner RecyclerView, so the tap above lands on the page
        // holder at the current item, which opens the full cover as an ArchiveDetailFragment.
        ArchiveDetailFragment full = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ArchiveDetailFragment) full = (ArchiveDetailFragment) f;
        assertNotNull(full);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The fragment's view must be the decor view's last child, meaning it is drawn above every
        // other view in the window.
        assertSame(full.getView(), decor.getChildAt(decor.getChildCount() - 1));
        // Back pops it and plays the clip transition back to the cover in an overlay of the window, gone when it ends.
        List<View> added = new ArrayList<>();
        // Every child the decor view gains from here on is recorded, so the overlay used by the
        // back transition can be counted and inspected afterwards.
        decor.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        main.onBackPressed();
        Program.run(1000);
        // One view is added during back, and it holds the ClipImageView that plays the transition.
        assertEquals(1, added.size());
        assertTrue(((ViewGroup) added.get(0)).getChildAt(0) instanceof ClipImageView);
        assertNull(added.get(0).getParent());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) assertFalse(f instanceof ArchiveDetailFragment);
        // Back is consumed by closing the cover, so the activity itself keeps running.
        assertFalse(main.isFinishing());
    }
}
