/*
 * Each test starts MainActivity and signs in a different account, then uses the chosen helper to
 * reach the feedback form's add-file sheet. The camera tests grant or deny the CAMERA permission
 * and follow what the form does with a captured photo. The other tests feed the document picker,
 * or the camera and gallery callbacks, with a file or with nothing. Results are returned through
 * Robolectric's shadow activity. The checks look at the form's thumbnail and file rows, at started
 * intents, at toasts and at dialogs.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.start.Program;
import app.ui.binding.ConstraintFormBinding;
import app.ui.binding.ItemDetailPanelBinding;
import app.ui.binding.FeedbackCenterBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.PreviewImageActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pickers from the Mine tab's feedback form ("add file"): the camera behind its permission, the photo's preview, a document. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /** The feedback form's "add file" sheet, its option chosen: camera (true) or document (false). */
    private static FeedbackFormSlideView chosen(MainActivity main, String account, boolean camera) throws Exception {
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, account);
        // Menu child 3 of the Mine tab opens the feedback centre on top of the slide-view stack.
        mine.getMenuLayout().getChildAt(3).performClick();
        Program.run(500);
        RecyclerView types = ((FeedbackCenterBinding) ((FeedbackSlideView) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        // The type list fills in from the server, so the test waits until position 1 is bound
        // before clicking it.
        Mine.until(() -> types.findViewHolderForAdapterPosition(1) != null);
        // The type at position 1 opens the feedback form. Its add-file button then brings up an
        // action sheet.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        Program.run(1000);
        FeedbackFormSlideView form = (FeedbackFormSlideView) main.getSlideViewStack().peek();
        ((ConstraintFormBinding) form.getBinding()).addFile.performClick();
        Program.run(1000);
        // The action sheet is read from the top of the stack. Its firstTitle and secondTitle rows
        // are the two options the helper chooses between.
        ItemDetailPanelBinding sheet = (ItemDetailPanelBinding) ((ActionSheetDialog) main.getSlideViewStack().peek()).getBinding();
        (camera ? sheet.firstTitle : sheet.secondTitle).performClick();
        // The form is returned, not the sheet, because the tests assert on the form's layouts
        // after the picker returns.
        Program.run(300);
        return form;
    }

    @Test
    public void allowedCameraPhotoIsAttached() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        // Granting the permission before the camera is chosen means no permission request is made.
        // The next started activity is then the capture intent itself.
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConstraintFormBinding form = (ConstraintFormBinding) chosen(main, "gil@example.org", true).getBinding();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app writes its photo where the picker told it to.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's bytes are registered at the EXTRA_OUTPUT uri, so the form can open that uri
        // when the result arrives.
        Shadows.shadowOf(main.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream("a photo".getBytes()));
        // The result Intent is empty. The form must find the photo through the output uri it gave
        // the camera, not through result data.
        Shadows.shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Program.run(1500);
        assertEquals(2, form.actionsLayout.getChildCount()); // the photo's thumbnail, before the add button
        // Its thumbnail previews the attached photo.
        form.actionsLayout.getChildAt(0).findViewById(R.id.img).performClick();
        // Clicking the thumbnail starts the preview screen. That intent is then used to build
        // PreviewImageActivity by hand.
        Intent preview = Shadows.shadowOf(main).getNextStartedActivity();
        PreviewImageActivity screen = Robolectric.buildActivity(PreviewImageActivity.class, preview).setup().get();
        Program.run(1000);
        // One page in the preview pager corresponds to the one attached photo.
        assertEquals(1, screen.getBinding().viewPager.getAdapter().getItemCount());
    }

    @Test
    public void deniedCameraOpensNothing() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        chosen(main, "hal@example.org", true);
        // No permission was granted in this test, so choosing the camera records a permission
        // request instead of starting the camera.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is delivered by calling onRequestPermissionsResult directly, with the request
        // code that was recorded.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        Program.run(300);
        // Only the permission request was started, no camera.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Shadows.shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertNull(Shadows.shadowOf(main).getNextStartedActivityForResult());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt);
        assertEquals("Camera permission denied", toast.getText().toString());
    }
    @Test
    public void noPhotoOrDocumentLeavesNoLoaderUp() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        FeedbackFormSlideView form = chosen(main, "jo@example.org", false);
        // The picker comes back without a document, the camera without a photo.
        Shadows.shadowOf(main).receiveResult(Shadows.shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The camera callback is driven directly with a null file, standing for a capture that
        // produced nothing.
        new CameraUriCallback(form).onFileSelected(null);
        Program.run(500);
        // Passes when no dialog was shown or the latest one is already dismissed, so no loading
        // dialog is left open.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
    @Test
    public void noGalleryImageLeavesNoLoaderUp() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        FeedbackFormSlideView form = chosen(main, "kay@example.org", false);
        // The gallery comes back without an image.
        new ImagePickCallback(form).onFileSelected(null);
        Program.run(500);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedDocumentIsListed() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        ConstraintFormBinding form = (ConstraintFormBinding) chosen(main, "ida@example.org", false).getBinding();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Entry 4 of the picker's accepted MIME types must be PDF. The earlier entries are not
        // checked.
        assertEquals("application/pdf", picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[4]);
        File report = new File(main.getCacheDir(), "report.pdf");
        Files.write(report.toPath(), "a report".getBytes());
        // The picked document is returned as a file uri in the result's data, unlike the camera,
        // which writes to a preset uri.
        Shadows.shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        Program.run(1500);
        // A document is listed as a row, not as a thumbnail.
        assertEquals(1, form.fileLayout.getChildCount());
        assertEquals(1, form.actionsLayout.getChildCount()); // the add button alone
    }
}
