/*
 * Turns the three options of the attachment sheet into picker requests on the activity. The first
 * asks for camera permission before taking a photo, the second picks an image, and the third picks
 * a document or video file.
 */
package com.fenredex.paint.ui.slideview;

public final class AttachmentSourceListener implements ActionSheetDialog.ActionListener {
    final FeedbackFormSlideView owner;

    AttachmentSourceListener(FeedbackFormSlideView owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionOne() {
        FeedbackFormSlideView.access$getActivity(this.owner).requestPermissions(new CameraPermissionCallback(this.owner), "android.permission.CAMERA");
    }

    @Override
    public void onOptionTwo() {
        FeedbackFormSlideView.access$getActivity(this.owner).pickImage(new ImagePickCallback(this.owner));
    }

    @Override
    public void onOptionThree() {
        // The MIME list covers doc, docx, xls, xlsx and pdf plus mov, mp4 and avi video;
        // FileBytesCallback later tells videos from documents by extension.
        FeedbackFormSlideView.access$getActivity(this.owner).takeFile(new DocumentPickCallback(this.owner), new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/pdf", "video/mov", "video/mp4", "video/avi"});
    }
}
