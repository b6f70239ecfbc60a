/*
 * Shows a feedback or reply form as a slide panel where the user types text, attaches images,
 * videos or documents, and submits. Attachments arrive through the small callback classes into
 * addAttachment, which keeps selectedFiles and the thumbnail and file-row views in step by tagging
 * each view with its bean's hashCode. Submitting first fetches one upload credential and uploads
 * the files to OSS one after another, collecting their URLs. It then posts the text with the
 * comma-joined URLs, either as new feedback with device details (feedbackId -1) or as a reply.
 * While shown, the panel listens on EventBus for preview removals, and on phones it shifts its
 * views above the keyboard.
 */
package com.fenredex.paint.ui.slideview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.FeedbackTypeBean;
import com.fenredex.paint.net.data.FeedbackUploadDataBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.OSSCredentialsBean;
import com.fenredex.paint.ui.PreviewImageActivity;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.LoadingDialog;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.common.GsonHolder;
import app.common.ImageLoader;
import app.common.LogKt;
import app.common.PofiUtils;
import app.common.SettingsKt;
import app.common.SharedListHolder;
import app.common.ToastHelper;
import app.common.ViewsKt;

import com.fenredex.paint.BuildInfo;

import app.ui.binding.ConstraintFormBinding;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.RelativeImagesBinding;

import com.fenredex.paint.ui.dialog.ConfirmDialog;

import drawable.DividerDrawable;

import app.camera.event.FeedbackUpdateEvent;
import app.camera.event.PreviewRemoveEvent;

import ui.slide.PaintSlideView;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FeedbackFormSlideView extends PaintSlideView {
    /**
     * Set only on phones in onShown and removed from the window's decor view in onHideStart; it
     * stays null on tablets, which use setKeyboardListener instead.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardChangeListener;
    /**
     * Index in selectedFiles of the file being uploaded; getCredentials sets it to 0 and each 200
     * response moves it on by one.
     */
    private int currentIndex;
    /**
     * Percent already counted for the current file. It is subtracted before the newest percent is
     * added, so a file never counts twice.
     */
    private int lastFileProgress;
    /**
     * Running total for the loader, between 0 and selectedFiles.size() * 100, which is the max set
     * in getCredentials.
     */
    private int uploadProgress;
    private final BaseActivity activity;
    private final FeedbackTypeBean.FeedbackType feedbackType;
    /**
     * -1 means new feedback; any other value is the feedback being replied to. That value sends
     * submitFeedback to replyFeedback and makes setupLayout hide the email fields.
     */
    private final int feedbackId;
    /**
     * Created on first use; the callback classes reach it through access$getLoad.
     */
    private final Lazy load;
    /**
     * Attachments in the order they were added, which is also the upload order. Each one's
     * hashCode is the tag of its view in actionsLayout or fileLayout.
     */
    private ArrayList<FeedbackUploadDataBean> selectedFiles;
    private final Lazy attachmentSheet$delegate;
    /**
     * Object URLs in upload order, cleared by getCredentials and joined with commas by
     * submitFeedback.
     */
    private ArrayList<String> uploadedUrls;

    public FeedbackFormSlideView(BaseActivity activity, FeedbackTypeBean.FeedbackType feedbackType, int feedbackId) {
        // Tablets get the FLOAT slide type and phones NORMAL, with the activity's content height
        // as the panel height.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);
        this.activity = activity;
        this.feedbackType = feedbackType;
        this.feedbackId = feedbackId;
        this.load = LazyKt.lazy(() -> createLoadView(this));
        this.selectedFiles = new ArrayList<>();
        this.attachmentSheet$delegate = LazyKt.lazy(() -> createAttachmentSheet(this));
        this.uploadedUrls = new ArrayList<>();
    }

    /**
     * Default-argument form: bit 2 of mask replaces feedbackType with null and bit 4 replaces
     * feedbackId with -1, so mask 6 gives (activity, null, -1).
     */
    public FeedbackFormSlideView(BaseActivity baseActivity, FeedbackTypeBean.FeedbackType feedbackType, int feedbackId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(baseActivity, (mask & 2) != 0 ? null : feedbackType, (mask & 4) != 0 ? -1 : feedbackId);
    }

    /**
     * Builds a new-feedback form, because feedbackId -1 makes submitFeedback call
     * submitFeedbackToServer.
     */
    public FeedbackFormSlideView(BaseActivity baseActivity, FeedbackTypeBean.FeedbackType feedbackType) {
        this(baseActivity, feedbackType, -1);
    }

    private final LoadingDialog getLoad() {
        return (LoadingDialog) this.load.getValue();
    }

    /**
     * Starts the upload pass. selectedFiles must not be empty, since get(0) would throw;
     * submitFeedback checks this before calling. Resetting the index, both progress counters and
     * uploadedUrls makes a retry after a failed upload start again from the first file. One token,
     * requested with the first file's extension, is then used for every file.
     */
    private final void getCredentials() {
        currentIndex = 0;
        uploadProgress = 0;
        lastFileProgress = 0;
        this.uploadedUrls.clear();
        String fileName = this.selectedFiles.get(currentIndex).getFileName();
        PaintApi pofiApiB = PaintApi.Companion.getInstance();
        // Keeps the dot, e.g. "photo.jpg" gives ".jpg". A name without a dot gives an empty
        // extension.
        int dotIndex = fileName.lastIndexOf(".");
        String filename = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
        Intrinsics.checkNotNullExpressionValue(filename, "substring(...)");
        pofiApiB.getUploadToken(filename, 2, new ResponseCallback<OSSCredentialsBean>(OSSCredentialsBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onFailure(msg);
                // On failure nothing is uploaded; the loader closes and the server's message is
                // shown.
                getLoad().dismissDialog();
                ToastHelper.Companion.getInstance().showMessage(msg);
            }

            @Override
            public void onSuccess(OSSCredentialsBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                // Each file gets 100 progress units, e.g. 3 files give a max of 300, matching the
                // sums built in onUploadProgress.
                getLoad().setMaxProgress(selectedFiles.size() * 100);
                getLoad().setLoadText(PofiUtils.getLocalizedString(2131821214));
                OSSCredentialsBean.Credential credentialData = response.getData();
                if (credentialData != null) {
                    // Every object key built in uploadToOss begins with this value, so the prefix
                    // ends up at the front of each key.
                    credentialData.setFn("feedback/" + credentialData.getFn());
                }
                OSSCredentialsBean.Credential credential = response.getData();
                Intrinsics.checkNotNull(credential);
                FeedbackUploadDataBean currentFile = FeedbackFormSlideView.this.selectedFiles.get(FeedbackFormSlideView.this.currentIndex);
                Intrinsics.checkNotNullExpressionValue(currentFile, "get(...)");
                // Uploads file 0; uploadToOss then moves through the remaining files on its own.
                FeedbackFormSlideView.this.uploadToOss(credential, currentFile);
            }
        });
    }

    private final ActionSheetDialog getAttachmentSheet() {
        return (ActionSheetDialog) this.attachmentSheet$delegate.getValue();
    }

    /**
     * The sheet's listener turns its three options into camera, gallery and document picks, which
     * all feed back into addAttachment.
     */
    private static final ActionSheetDialog createAttachmentSheet(FeedbackFormSlideView feedbackForm) {
        return new ActionSheetDialog(feedbackForm.activity, new AttachmentSourceListener(feedbackForm));
    }

    private static final LoadingDialog createLoadView(FeedbackFormSlideView feedbackForm) {
        return new LoadingDialog(feedbackForm.activity);
    }

    /**
     * Sends new feedback: the type id, the text, the comma-joined URLs in img, a JSON object of
     * device and build details, and the contact email.
     */
    private final void submitFeedbackToServer(String img) {
        HashMap hashMap = new HashMap();
        // Brand and model come from android.os.Build, and system-version is the OS release string.
        hashMap.put("brand", Build.BRAND);
        hashMap.put("system-version", Build.VERSION.RELEASE);
        hashMap.put("total-ram", ViewUtilsKt.getTotalMemoryText(this.activity));
        hashMap.put("app-version", ViewUtilsKt.getAppVersionName(this.activity));
        // unity-version and cocos-version are read with getMetaDataString under the keys unity_ver
        // and paint_ver.
        hashMap.put("unity-version", ViewUtilsKt.getMetaDataString(this.activity, "unity_ver"));
        hashMap.put("cocos-version", ViewUtilsKt.getMetaDataString(this.activity, "paint_ver"));
        String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
        Intrinsics.checkNotNullExpressionValue(SUPPORTED_ABIS, "SUPPORTED_ABIS");
        String supportAbi = "";
        // The loop builds ", a, b" and drop(2) removes the leading separator: ABIs [arm64-v8a,
        // armeabi-v7a] give "arm64-v8a, armeabi-v7a", and no ABIs give an empty string.
        for (String abi : SUPPORTED_ABIS) {
            supportAbi = supportAbi + ", " + abi;
        }
        String supportAbiResult = StringsKt.drop(supportAbi, 2);
        hashMap.put("abi", supportAbiResult);
        hashMap.put("git_hash", "aa04d6fb");
        hashMap.put("uuid", SettingsKt.getPreference(PofiApplication.Companion.getInstance(), "pofi_brs_imei", ""));
        hashMap.put("channel", PofiUtils.getChannelName(PofiApplication.Companion.getInstance()));
        hashMap.put("build-time", BuildInfo.BUILD_TIME);
        hashMap.put("model", Build.MODEL);
        PaintApi api = PaintApi.Companion.getInstance();
        FeedbackTypeBean.FeedbackType feedbackType = this.feedbackType;
        Integer typeId = feedbackType != null ? feedbackType.getId() : null;
        // feedbackType must be set for new feedback. A null type, such as one from mask bit 2,
        // makes checkNotNull throw NullPointerException here.
        Intrinsics.checkNotNull(typeId);
        int typeIdValue = typeId.intValue();
        String content = String.valueOf(((ConstraintFormBinding) getBinding()).feedbackContent.getText());
        String contactEmail = String.valueOf(((ConstraintFormBinding) getBinding()).feedbackContactEmail.getText());
        // The device map is sent as one JSON string built by the shared Gson instance.
        api.addFeedback(typeIdValue, content, img, GsonHolder.Companion.getGson().toJson(hashMap), contactEmail, new ResponseCallback<GlobalBean>(GlobalBean.class, false, 2, null) {
            @Override
            public void onFailure(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onFailure(msg);
                // The error dialog cannot be cancelled by back or by a tap outside. Its single
                // button only dismisses it, leaving the text and attachments in place for another
                // submit.
                ConfirmDialog confirmDialog = new ConfirmDialog(FeedbackFormSlideView.this.activity, ConfirmDialog.ButtonStyle.SINGLE, PofiUtils.getLocalizedString(2131822108), PofiUtils.getLocalizedString(2131822038), PofiUtils.getLocalizedString(2131821661));
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCancelable(false);
                confirmDialog.getBinding().textFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The loader is closed here, not in onSuccess or onFailure.
                getLoad().dismissDialog();
            }

            @Override
            public void onSuccess(GlobalBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                ConfirmDialog confirmDialog = new ConfirmDialog(FeedbackFormSlideView.this.activity, ConfirmDialog.ButtonStyle.SINGLE, PofiUtils.getLocalizedString(2131822108), PofiUtils.getLocalizedString(2131822039), PofiUtils.getLocalizedString(2131821661));
                final FeedbackFormSlideView feedbackForm = FeedbackFormSlideView.this;
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCancelable(false);
                confirmDialog.getBinding().textFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        // After success, the button closes the dialog and then sends a back press
                        // to the activity.
                        feedbackForm.activity.onBackPressed();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    /**
     * Runs in two passes. With files present and skipUpload false, it only shows the loader and
     * starts getCredentials. The last successful upload calls back with skipUpload true, which
     * skips straight to posting the text with the collected URLs.
     */
    private final void submitFeedback(boolean skipUpload) {
        getLoad().setProgress(-1);
        getLoad().setLoadText(PofiUtils.getLocalizedString(2131821388));
        getLoad().show();
        if (!this.selectedFiles.isEmpty() && !skipUpload) {
            getCredentials();
            return;
        }
        // Each URL gets a leading comma and drop(1) strips the first one: [u1, u2] builds ",u1,u2"
        // and sends "u1,u2"; no URLs send an empty string.
        String imgUrl = "";
        Iterator<String> it = this.uploadedUrls.iterator();
        while (it.hasNext()) {
            imgUrl = imgUrl + "," + it.next();
        }
        getLoad().setProgress(-1);
        // -1 posts new feedback; any other id posts a reply to that feedback.
        if (this.feedbackId == -1) {
            submitFeedbackToServer(StringsKt.drop(imgUrl, 1));
        } else {
            replyFeedback(StringsKt.drop(imgUrl, 1));
        }
    }

    /**
     * Posts the text and URLs as a reply to feedbackId. Unlike new feedback, it sends no device
     * details or contact email. Its dialogs behave as in submitFeedbackToServer.
     */
    private void replyFeedback(String img) {
        PaintApi.Companion.getInstance().addReply(
            feedbackId,
            String.valueOf(((ConstraintFormBinding) getBinding()).feedbackContent.getText()),
            img,
            new ResponseCallback<GlobalBean>(GlobalBean.class, false, 2, null) {

                @Override
                public void onFailure(String msg) {
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    super.onFailure(msg);
                    ConfirmDialog confirmDialog = new ConfirmDialog(FeedbackFormSlideView.this.activity, ConfirmDialog.ButtonStyle.SINGLE, PofiUtils.getLocalizedString(2131822108), PofiUtils.getLocalizedString(2131822038), PofiUtils.getLocalizedString(2131821661));
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setCancelable(false);
                    confirmDialog.getBinding().textFour.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        }
                    );
                    confirmDialog.show();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    getLoad().dismissDialog();
                }

                @Override
                public void onSuccess(GlobalBean response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    super.onSuccess(response);
                    // The update event goes out before the dialog, so subscribers hear of the
                    // reply whether or not the button is tapped.
                    EventBus.getDefault().post(new FeedbackUpdateEvent());
                    ConfirmDialog confirmDialog = new ConfirmDialog(FeedbackFormSlideView.this.activity, ConfirmDialog.ButtonStyle.SINGLE, PofiUtils.getLocalizedString(2131822108), PofiUtils.getLocalizedString(2131822039), PofiUtils.getLocalizedString(2131821661));
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setCancelable(false);
                    confirmDialog.getBinding().textFour.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                FeedbackFormSlideView.this.activity.onBackPressed();
                            }
                        }
                    );
                    confirmDialog.show();
                }
            }
        );
    }

    /**
     * Static accessors that let the callback classes in this package reach the private activity
     * and loader.
     */
    public static final BaseActivity access$getActivity(FeedbackFormSlideView view) { return view.activity; }

    public static final LoadingDialog access$getLoad(FeedbackFormSlideView view) { return view.getLoad(); }

    /**
     * Uploads one file and, on a 200 response, calls itself for the next, so files go up strictly
     * one after another with the same credential. The last success hands over to
     * submitFeedback(true). Any failure stops the chain, closes the loader and shows an error
     * toast, and later files are not sent.
     */
    private void uploadToOss(OSSCredentialsBean.Credential credential, FeedbackUploadDataBean feedbackUploadData) {
        // All seven credential fields must be non-blank; otherwise the loader closes with a
        // default toast and nothing is sent.
        if (ViewUtilsKt.isAnyBlank(credential.getBkName(), credential.getFn(), credential.getHost(), credential.getAckId(), credential.getAckSecret(), credential.getSTk(), credential.getCallback())) {
            getLoad().dismissDialog();
            ToastHelper.showMessageDefault(ToastHelper.Companion.getInstance(), null, 1, null);
            return;
        }
        // The key is fn + "_feedback_" + index + "_" + the name with underscores turned into
        // hyphens. For example, fn "feedback/k", index 1 and "my_pic.png" give
        // "feedback/k_feedback_1_my-pic.png". The index keeps the keys of same-named files apart.
        StringBuilder insert = new StringBuilder();
        insert.append(credential.getFn());
        insert.append("_feedback_");
        insert.append(currentIndex);
        insert.append("_");
        insert.append(feedbackUploadData.getFileName().replace("_", "-"));
        String randomFileName = insert.toString();
        PutObjectRequest uploadRequest = new PutObjectRequest(credential.getBkName(), randomFileName, feedbackUploadData.getByteArray());
        // The SDK reports byte progress for this request, and onUploadProgress folds it into the
        // total across all files.
        uploadRequest.setProgressCallback((request, currentSize, totalSize) ->
            onUploadProgress(request, currentSize, totalSize));

        // Add callback parameter
        HashMap<String, String> callbackMap = new HashMap<>();
        String callbackUrl = credential.getCallback();
        Intrinsics.checkNotNull(callbackUrl);
        callbackMap.put("callbackUrl", callbackUrl);
        callbackMap.put("callbackBodyType", "application/x-www-form-urlencoded");
        // The ${mimeType} and ${size} markers are sent literally, because Java does no string
        // interpolation.
        callbackMap.put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size}}");
        uploadRequest.setCallbackParam(callbackMap);

        String endpoint = credential.getHost();
        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(credential.getAckId(), credential.getAckSecret(), credential.getSTk());
        // A new client is made for each file, using the credential's host as the endpoint and its
        // id, secret and token through the STS provider.
        OSSClient oSSClient = new OSSClient(activity.getApplicationContext(), endpoint, ossCredentialProvider);
        oSSClient.asyncPutObject(uploadRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Only status 200 counts as done; any other status ends the chain the same way a
                // failure does.
                if (result.getStatusCode() == 200) {
                    // The stored URL is the host and the object key joined by a slash.
                    uploadedUrls.add(credential.getHost() + "/" + randomFileName);
                    // With 3 files, indexes 0 and 1 recurse here, and index 2 takes the else
                    // branch to submit.
                    if (currentIndex != selectedFiles.size() - 1) {
                        currentIndex = currentIndex + 1;
                        // the next file starts from zero progress
                        lastFileProgress = 0;
                        uploadToOss(credential, selectedFiles.get(currentIndex));
                    } else {
                        // Submitting goes through the view's handler, as the error paths do, so
                        // the loader and dialogs are touched on that handler's thread; true skips
                        // the upload branch.
                        getHandler().post(() -> submitFeedback(true));
                    }
                } else {
                    getHandler().post(() -> {
                        getLoad().dismissDialog();
                        ToastHelper.Companion.getInstance().showMessage(PofiUtils.getLocalizedString(2131821212));
                    });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Only a client-side exception is printed; the service exception is not used.
                if (clientException != null) clientException.printStackTrace();
                getHandler().post(() -> {
                    getLoad().dismissDialog();
                    ToastHelper.Companion.getInstance().showMessage(PofiUtils.getLocalizedString(2131821212));
                });
            }
        });
    }

    /**
     * For 3 files, once file 0 has finished uploadProgress is 100. If file 1 then reports 30 and
     * later 70, the total goes from 100 to 130 to 170, because the old 30 is taken off before the
     * 70 is added.
     */
    private void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // total progress is the sum of the finished files plus the current file's percentage
        uploadProgress -= lastFileProgress;
        // The percent is computed in long arithmetic before the cast, e.g. 1500000 of 4000000
        // bytes gives 37.
        int percent = (int) (currentSize * 100 / totalSize);
        lastFileProgress = percent;
        uploadProgress += percent;
        // The total is read when the posted runnable runs, so the loader can show a later value
        // than this call set.
        getHandler().post(() -> getLoad().setProgress(uploadProgress));
    }

    /**
     * Decides, on phones, whether the panel takes a vertical drag away from the form, e.g. slop 8,
     * start 500, raw Y 510 with the list at its top: 10 >= 8, so the panel takes the drag.
     * Movement since interceptStartY must first reach touchSlop. A downward drag stays with the
     * scroll view when the touch is inside it and it can still scroll up; an upward drag stays
     * when it can still scroll down. Otherwise the start point moves to the current raw Y,
     * hookScroll is set and true is returned.
     */
    private static final boolean onInterceptTouch(FeedbackFormSlideView owner, MotionEvent event) {
        LogKt.debug("binding.feedbackContent " + owner.getCanScrollVerticalUp() + " " + owner.getCanScrollVerticalDown());
        float downTouchX = event.getX();
        float downTouchY = event.getY();

        NestedScrollView nestedScrollView = ((ConstraintFormBinding) owner.getBinding()).nestedScrollView;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "nestedScrollView");
        boolean isPointInside = ViewsKt.isPointInView(downTouchX, downTouchY, nestedScrollView);

        // Raw Y is measured on the screen, so the distance does not depend on any view's position.
        float distance = Math.abs(owner.getInterceptStartY() - event.getRawY());
        float touchSlop = owner.getTouchSlop();

        boolean result = false;

        if (distance >= touchSlop) {
            if (owner.getInterceptStartY() < event.getRawY()) {
                if (!(owner.getInterceptStartY() < event.getRawY()) || owner.getCanScrollVerticalUp() && isPointInside) {
                    return result;
                }
                // Moving the start point to the current Y makes the next check measure from here.
                owner.setInterceptStartY(event.getRawY());
                owner.setHookScroll(true);
            } else {
                if (owner.getCanScrollVerticalDown() && isPointInside) {
                    return result;
                }
                owner.setInterceptStartY(event.getRawY());
                owner.setHookScroll(true);
            }
            result = true;
        }
        return result;
    }

    @Override
    protected ConstraintFormBinding getViewBinding() {
        ConstraintFormBinding binding = ConstraintFormBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    /**
     * The touch check is installed on phones only, before setupLayout wires the form.
     */
    @Override
    public void onLayoutReady() {
        if (!isTablet()) {
            setInnerViewTouchCheckSlideFunction(it -> {
                return onInterceptTouch(this, (MotionEvent) it);
            });
        }
        setupLayout();
    }

    /**
     * canScrollVertically(-1) is true while the content can still scroll toward its top, meaning
     * it is not at the top.
     */
    private final boolean getCanScrollVerticalUp() { return ((ConstraintFormBinding) getBinding()).nestedScrollView.canScrollVertically(-1); }

    private final boolean getCanScrollVerticalDown() { return ((ConstraintFormBinding) getBinding()).nestedScrollView.canScrollVertically(1); }

    /**
     * Entry point for every read attachment. It closes the loader and sheet and rejects data over
     * 5242880 bytes with a toast. Otherwise it appends a bean to selectedFiles and builds its
     * view: a thumbnail in actionsLayout for images and videos, or a name row in fileLayout for
     * other files. The view's tag is the bean's hashCode, which the remove handlers use to find
     * it.
     */
    final void addAttachment(Uri uri, String fileName, byte[] byteArray, boolean isImage, boolean isVideo) {
        getLoad().dismissDialog();
        getAttachmentSheet().dismiss();
        if (byteArray.length > 5242880) {
            ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(2131821210));
        } else {
            final FeedbackUploadDataBean feedbackUploadDataBean = new FeedbackUploadDataBean(uri, fileName, byteArray, isImage, isVideo, 0L);
            selectedFiles.add(feedbackUploadDataBean);
            // Reaching five files hides the add button; fewer files show it again.
            if (selectedFiles.size() >= 5) {
                AppCompatImageView appCompatImageView = ((ConstraintFormBinding) getBinding()).addFile;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "addFile");
                ViewUtilsKt.animateGone(appCompatImageView, 0L, false, null);
            } else {
                AppCompatImageView appCompatImageView2 = ((ConstraintFormBinding) getBinding()).addFile;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "addFile");
                ViewUtilsKt.animateVisible(appCompatImageView2, 0L, null, false, null);
            }
            if (isImage || isVideo) {
                // Thumbnails are inserted at actionsLayout.getChildCount() - 1, before its current
                // last child, so that child stays at the end.
                RelativeImagesBinding relativeImagesBindingInflate = RelativeImagesBinding.inflate(LayoutInflater.from(activity), ((ConstraintFormBinding) getBinding()).actionsLayout, false);
                Intrinsics.checkNotNullExpressionValue(relativeImagesBindingInflate, "inflate(...)");
                relativeImagesBindingInflate.video.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-16777216, 0.1f), ViewUtilsKt.dpToPxFloat(10.0f, getContext())));
                // The video overlay is visible only for videos; images hide it.
                if (isVideo) {
                    ImageView imageView = relativeImagesBindingInflate.video;
                    Intrinsics.checkNotNullExpressionValue(imageView, "video");
                    ViewUtilsKt.animateVisible(imageView, 0L, null, false, null);
                } else {
                    ImageView imageView2 = relativeImagesBindingInflate.video;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "video");
                    ViewUtilsKt.animateGone(imageView2, 0L, false, null);
                }
                ImageView imageView3 = relativeImagesBindingInflate.img;
                Intrinsics.checkNotNullExpressionValue(imageView3, "img");
                ImageLoader.loadImage(imageView3, uri, 12, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, imageView3.getContext()));
                // The bean just added is the list's last item, so its hashCode becomes the tag.
                relativeImagesBindingInflate.getRoot().setTag(Integer.valueOf(selectedFiles.get(selectedFiles.size() - 1).hashCode()));
                // The index counts only images and videos: for [image A, document B, video C],
                // tapping C gives [A, C] and index 1. The list reaches PreviewImageActivity
                // through SharedListHolder; the intent carries only the index.
                relativeImagesBindingInflate.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // preview only images and videos, starting at the tapped one
                        ArrayList<FeedbackUploadDataBean> previewList = new ArrayList<>();
                        int index = 0;
                        int position = 0;
                        for (FeedbackUploadDataBean item : selectedFiles) {
                            // Equality uses the bean's equals, and index is taken before position
                            // is bumped, so it is zero-based among the previewable items.
                            if (Intrinsics.areEqual(item, feedbackUploadDataBean)) {
                                index = position;
                            }
                            if (item.isImage() || item.isVideo()) {
                                previewList.add(item);
                                position++;
                            }
                        }
                        SharedListHolder.companion.setSharedList(previewList);
                        Intent intent = new Intent(activity, PreviewImageActivity.class);
                        intent.putExtra("index", index);
                        activity.startActivity(intent);
                    }
                });
                relativeImagesBindingInflate.clearImg.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-16777216, 0.1f), ViewUtilsKt.dpToPxFloat(10.0f, getContext())));
                // Removing takes out the first equal bean, then the view tagged with its hashCode,
                // refreshes the count label, and shows the add button again when below five.
                relativeImagesBindingInflate.clearImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        int size = selectedFiles.size();
                        for (int i = 0; i < size; i++) {
                            FeedbackUploadDataBean file = selectedFiles.get(i);
                            Intrinsics.checkNotNullExpressionValue(file, "get(...)");
                            if (Intrinsics.areEqual(file, feedbackUploadDataBean)) {
                                selectedFiles.remove(i);
                                break;
                            }
                        }
                        ((ConstraintFormBinding) getBinding()).actionsLayout.removeView(((ConstraintFormBinding) getBinding()).actionsLayout.findViewWithTag(feedbackUploadDataBean.hashCode()));
                        TextView textView = ((ConstraintFormBinding) getBinding()).detailsLabel;
                        Object[] args = {selectedFiles.size(), 5};
                        String strFormat = String.format(PofiUtils.getLocalizedString(2131821208), Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
                        textView.setText(strFormat);
                        if (selectedFiles.size() >= 5) {
                            AppCompatImageView appCompatImageView = ((ConstraintFormBinding) getBinding()).addFile;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "addFile");
                            ViewUtilsKt.animateGone(appCompatImageView, 0L, false, null);
                        } else {
                            AppCompatImageView appCompatImageView2 = ((ConstraintFormBinding) getBinding()).addFile;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "addFile");
                            ViewUtilsKt.animateVisible(appCompatImageView2, 0L, null, false, null);
                        }
                    }
                });
                ((ConstraintFormBinding) getBinding()).actionsLayout.setDividerDrawable(new DividerDrawable(Float.valueOf(ViewUtilsKt.dpToPxFloat(7.0f, getContext())), null, 2, null));
                ((ConstraintFormBinding) getBinding()).actionsLayout.addView(relativeImagesBindingInflate.getRoot(), ((ConstraintFormBinding) getBinding()).actionsLayout.getChildCount() - 1);
            } else {
                // Non-media files make fileLayout visible and add a row with the file name; the
                // row's icon acts as its remove button.
                LinearLayoutCompat linearLayoutCompat2 = ((ConstraintFormBinding) getBinding()).fileLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "fileLayout");
                ViewUtilsKt.animateVisible(linearLayoutCompat2, 0L, null, false, null);
                final IconTitleBinding iconTitleBindingInflate = IconTitleBinding.inflate(LayoutInflater.from(activity), ((ConstraintFormBinding) getBinding()).fileLayout, false);
                Intrinsics.checkNotNullExpressionValue(iconTitleBindingInflate, "inflate(...)");
                iconTitleBindingInflate.titleView.setTextColor(-1);
                iconTitleBindingInflate.getRoot().setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(19.0f, getContext())));
                iconTitleBindingInflate.titleView.setText(fileName);
                iconTitleBindingInflate.getRoot().setTag(Integer.valueOf(selectedFiles.get(selectedFiles.size() - 1).hashCode()));
                iconTitleBindingInflate.iconView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-16777216, 0.1f), ViewUtilsKt.dpToPxFloat(10.0f, getContext())));
                iconTitleBindingInflate.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        int size = selectedFiles.size();
                        for (int i = 0; i < size; i++) {
                            FeedbackUploadDataBean file = selectedFiles.get(i);
                            Intrinsics.checkNotNullExpressionValue(file, "get(...)");
                            if (Intrinsics.areEqual(file, feedbackUploadDataBean)) {
                                selectedFiles.remove(i);
                                break;
                            }
                        }
                        ((ConstraintFormBinding) getBinding()).fileLayout.removeView(((ConstraintFormBinding) getBinding()).fileLayout.findViewWithTag(feedbackUploadDataBean.hashCode()));
                        TextView textView = ((ConstraintFormBinding) getBinding()).detailsLabel;
                        Object[] args = {selectedFiles.size(), 5};
                        String strFormat = String.format(PofiUtils.getLocalizedString(2131821208), Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
                        textView.setText(strFormat);
                        if (selectedFiles.size() >= 5) {
                            AppCompatImageView appCompatImageView = ((ConstraintFormBinding) getBinding()).addFile;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "addFile");
                            ViewUtilsKt.animateGone(appCompatImageView, 0L, false, null);
                        } else {
                            AppCompatImageView appCompatImageView2 = ((ConstraintFormBinding) getBinding()).addFile;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "addFile");
                            ViewUtilsKt.animateVisible(appCompatImageView2, 0L, null, false, null);
                        }
                        // Once the last row is removed, the now empty fileLayout is hidden again.
                        if (((ConstraintFormBinding) getBinding()).fileLayout.getChildCount() == 0) {
                            LinearLayoutCompat linearLayoutCompat = ((ConstraintFormBinding) getBinding()).fileLayout;
                            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "fileLayout");
                            ViewUtilsKt.animateGone(linearLayoutCompat, 0L, false, null);
                        }
                    }
                });
                ((ConstraintFormBinding) getBinding()).fileLayout.addView(iconTitleBindingInflate.getRoot());
            }
            // The count label shows the new total against the limit of five.
            TextView textView = ((ConstraintFormBinding) getBinding()).detailsLabel;
            Object[] args = {selectedFiles.size(), 5};
            String strFormat = String.format(PofiUtils.getLocalizedString(2131821208), Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
            textView.setText(strFormat);
        }
    }

    /**
     * Runs on the main thread, and only receives removals while registered between onShowStart and
     * onHideStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void previewImageUpdate(PreviewRemoveEvent remove) {
        Intrinsics.checkNotNullParameter(remove, "remove");
        // The preview pages through the shared list and takes a removed item out of it. Each
        // image or video no longer in it is removed here as a tap on its clear button does.
        List<FeedbackUploadDataBean> shown = SharedListHolder.companion.getSharedList();
        // Views are gathered first and clicked afterwards, because each click removes from
        // selectedFiles and would shift the indices this loop walks.
        ArrayList<View> removed = new ArrayList<>();
        int size = selectedFiles.size();
        for (int i = 0; i < size; i++) {
            if (selectedFiles.get(i).isImage() || selectedFiles.get(i).isVideo()) {
                if (!shown.contains(selectedFiles.get(i))) {
                    removed.add(((ConstraintFormBinding) getBinding()).actionsLayout.findViewWithTag(selectedFiles.get(i).hashCode()));
                }
            }
        }
        for (View item : removed) {
            // bind wraps the existing thumbnail root, so performClick runs the same clear handler
            // that addAttachment set up.
            RelativeImagesBinding.bind(item).clearImg.performClick();
        }
    }

    /**
     * Receives the keyboard height from the shift listener on phones. A negative height resets
     * every shifted view to translation 0, clears focus and stops blocking touches. A height of 0
     * or more, while focus is not on feedbackContent, moves the same views up by that height and
     * blocks touches, e.g. 600 gives translationY -600. With focus on feedbackContent nothing
     * changes. Returns Unit for the Kotlin callback.
     */
    private final Unit adjustLayoutForKeyboard(int keyboardHeight) {
        if (keyboardHeight < 0) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
            ((ConstraintFormBinding) getBinding()).statusText.setTranslationY(0.0f);
            ((ConstraintFormBinding) getBinding()).noteText.setTranslationY(0.0f);
            // contentFrame, dividerView and closeImage are null-checked because the binding may
            // not hold them.
            View contentFrame = ((ConstraintFormBinding) getBinding()).contentFrame;
            if (contentFrame != null) {
                contentFrame.setTranslationY(0.0f);
            }
            View dividerView = ((ConstraintFormBinding) getBinding()).dividerView;
            if (dividerView != null) {
                dividerView.setTranslationY(0.0f);
            }
            View closeImage = ((ConstraintFormBinding) getBinding()).closeImage;
            if (closeImage != null) {
                closeImage.setTranslationY(0.0f);
            }
            ((ConstraintFormBinding) getBinding()).nestedScrollView.setTranslationY(0.0f);
            ((ConstraintFormBinding) getBinding()).summaryText.setTranslationY(0.0f);
            setBlockTouchEvent(false);
        } else if (!Intrinsics.areEqual(activity.getCurrentFocus(), ((ConstraintFormBinding) getBinding()).feedbackContent)) {
            ((ConstraintFormBinding) getBinding()).statusText.setTranslationY((float) (-keyboardHeight));
            ((ConstraintFormBinding) getBinding()).noteText.setTranslationY((float) (-keyboardHeight));
            View contentFrame = ((ConstraintFormBinding) getBinding()).contentFrame;
            if (contentFrame != null) {
                contentFrame.setTranslationY((float) (-keyboardHeight));
            }
            View dividerView = ((ConstraintFormBinding) getBinding()).dividerView;
            if (dividerView != null) {
                dividerView.setTranslationY((float) (-keyboardHeight));
            }
            View closeImage = ((ConstraintFormBinding) getBinding()).closeImage;
            if (closeImage != null) {
                closeImage.setTranslationY((float) (-keyboardHeight));
            }
            ((ConstraintFormBinding) getBinding()).nestedScrollView.setTranslationY((float) (-keyboardHeight));
            ((ConstraintFormBinding) getBinding()).summaryText.setTranslationY((float) (-keyboardHeight));
            setBlockTouchEvent(true);
        }
        return Unit.INSTANCE;
    }

    /**
     * The getter and setter expose the phone keyboard listener that onHideStart removes.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener getKeyboardChangeListener() {
        return this.keyboardChangeListener;
    }

    public final void setKeyboardChangeListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        this.keyboardChangeListener = onGlobalLayoutListener;
    }

    /**
     * Enables submit only when feedbackContent holds text. The alpha changes only when the enabled
     * state flips: enabled to disabled gives 0.5, and disabled to enabled gives 1.0.
     */
    private void updateSubmitEnabled() {
        boolean zIsEnabled = ((ConstraintFormBinding) getBinding()).summaryText.isEnabled();
        TextView textView = ((ConstraintFormBinding) getBinding()).summaryText;
        CharSequence text = ((ConstraintFormBinding) getBinding()).feedbackContent.getText();
        boolean hasContent = (text != null ? text.length() : 0) > 0;
        textView.setEnabled(hasContent);
        if (zIsEnabled != ((ConstraintFormBinding) getBinding()).summaryText.isEnabled()) {
            ((ConstraintFormBinding) getBinding()).summaryText.setAlpha(zIsEnabled ? 0.5f : 1.0f);
        }
    }

    /**
     * Wires the form once the layout is ready: backgrounds, close actions, reply-mode changes, the
     * character counter, the attachment count, and the add and submit buttons.
     */
    private final void setupLayout() {
        ((ConstraintFormBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        View overlayView = ((ConstraintFormBinding) getBinding()).overlayView;
        if (overlayView != null) {
            overlayView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View contentFrame = ((ConstraintFormBinding) getBinding()).contentFrame;
        if (contentFrame != null) {
            contentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedbackFormSlideView.this.onBackPressed2();
                }
            });
        }
        View closeImage = ((ConstraintFormBinding) getBinding()).closeImage;
        if (closeImage != null) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedbackFormSlideView.this.onBackPressed2();
                }
            });
        }
        ((ConstraintFormBinding) getBinding()).addFile.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        ((ConstraintFormBinding) getBinding()).summaryText.setBackground(ViewUtilKt.createRoundedGradient(-16025416, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        // In reply mode statusText gets a different localized string, and the contact email tip
        // and field are hidden, matching replyFeedback, which sends no email.
        if (feedbackId != -1) {
            ((ConstraintFormBinding) getBinding()).statusText.setText(PofiUtils.getLocalizedString(2131820651));
            TextView textView2 = ((ConstraintFormBinding) getBinding()).contactEmailTips;
            Intrinsics.checkNotNullExpressionValue(textView2, "contactEmailTips");
            ViewUtilsKt.animateGone(textView2, 0L, false, null);
            AppCompatEditText appCompatEditText = ((ConstraintFormBinding) getBinding()).feedbackContactEmail;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "feedbackContactEmail");
            ViewUtilsKt.animateGone(appCompatEditText, 0L, false, null);
        }
        TextView textView3 = ((ConstraintFormBinding) getBinding()).footerText;
        CharSequence content = ((ConstraintFormBinding) getBinding()).feedbackContent.getText();
        // The counter shows the current length against 400, e.g. 120 typed characters give the
        // pair (120, 400).
        Object[] args = {content != null ? content.length() : 0, 400};
        String strFormat = String.format(PofiUtils.getLocalizedString(2131821797), Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
        textView3.setText(strFormat);
        TextView textView4 = ((ConstraintFormBinding) getBinding()).feedbackContent;
        Intrinsics.checkNotNullExpressionValue(textView4, "feedbackContent");
        // After every edit the counter is refreshed, and submit is enabled or disabled according
        // to the new length.
        textView4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TextView textView = ((ConstraintFormBinding) getBinding()).footerText;
                CharSequence text = ((ConstraintFormBinding) getBinding()).feedbackContent.getText();
                Object[] args = {text != null ? text.length() : 0, 400};
                String strFormat = String.format(PofiUtils.getLocalizedString(2131821797), Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
                textView.setText(strFormat);
                FeedbackFormSlideView.this.updateSubmitEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        TextView textView5 = ((ConstraintFormBinding) getBinding()).detailsLabel;
        // The attachment count starts at 0 of 5.
        Object[] countArgs = {0, 5};
        String countFormat = String.format(PofiUtils.getLocalizedString(2131821208), Arrays.copyOf(countArgs, countArgs.length));
        Intrinsics.checkNotNullExpressionValue(countFormat, "format(...)");
        textView5.setText(countFormat);
        ((ConstraintFormBinding) getBinding()).addFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackFormSlideView.this.getAttachmentSheet().show();
                ViewUtilsKt.hideKeyboardForWindow(FeedbackFormSlideView.this.activity, FeedbackFormSlideView.this.activity.getWindow());
            }
        });
        ((ConstraintFormBinding) getBinding()).summaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passing false lets submitFeedback upload any attachments first.
                FeedbackFormSlideView.this.submitFeedback(false);
            }
        });
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        // Registration here is paired with the unregister in onHideStart. EventBus rejects a
        // second registration of the same subscriber, so shows and hides must alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onShown() {
        super.onShown();
        // Tablets hand keyboard handling to a layout listener built around footerLayout and the
        // email field. Phones add a shift listener that drives adjustLayoutForKeyboard and keep it
        // so it can be removed later.
        if (isTablet()) {
            BaseActivity baseActivity = this.activity;
            LinearLayoutCompat linearLayoutCompat = ((ConstraintFormBinding) getBinding()).footerLayout;
            Intrinsics.checkNotNull(linearLayoutCompat);
            AppCompatEditText appCompatEditText = ((ConstraintFormBinding) getBinding()).feedbackContactEmail;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "feedbackContactEmail");
            setKeyboardListener(PofiUtils.createKeyboardLayoutListener(baseActivity, linearLayoutCompat, appCompatEditText, new View[]{((ConstraintFormBinding) getBinding()).feedbackContent}, null));
        } else {
            Window window = this.activity.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
            keyboardChangeListener = ViewUtilsKt.addKeyboardShiftListener(window, 0.0f, keyboardHeight -> {
                return adjustLayoutForKeyboard(((Integer) keyboardHeight).intValue());
            });
        }
    }

    @Override
    public void onHideStart() {
        // Undoes onShowStart and onShown: unregisters from EventBus, hides the keyboard, and
        // removes the phone keyboard listener from the decor view's tree observer.
        super.onHideStart();
        EventBus.getDefault().unregister(this);
        ViewUtilsKt.hideKeyboardForWindow(this.activity, this.activity.getWindow());
        ViewTreeObserver.OnGlobalLayoutListener listener = this.keyboardChangeListener;
        if (listener != null) {
            this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
