/*
 * Lists the user's saved drawing archives in a two-column grid and offers to delete them all.
 * onLayoutReady scans the per-user create directory. Folders not modified for over 30 days are
 * removed, and the others contribute the archive parsed from their "pcp" file. "rbin" JSON files
 * become an ArchiveItem, or are deleted when they hold no fileUrl. The delete button opens a
 * confirm dialog whose accept action, deleteAllArchives, removes the same directory and empties
 * the grid. interceptTouch decides when a vertical drag should move the panel instead of scrolling
 * the grid.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import app.common.GsonHolder;
import app.common.PofiUtils;
import app.common.ViewsKt;
import app.ui.adapter.ArchiveAdapter;
import app.ui.binding.RecyclerPanelBinding;

import com.fenredex.paint.ui.dialog.AccentConfirmDialog;

import app.view.ColorKt;
import app.view.FileUtilsKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonSyntaxException;

import com.fenredex.paint.net.data.PaintArchiveData;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import dalledor.PofiCreateArchiveOuterClass;

import ui.slide.PaintSlideView;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class WorkArchiveListDialog extends PaintSlideView<RecyclerPanelBinding> {
    private final BaseActivity activity;
    public WorkArchiveListDialog(BaseActivity activity) {
        // The panel floats on tablets and otherwise slides in as NORMAL at the activity's content
        // height.
        super(activity, PofiUtils.isTablet() ? SlideType.FLOAT : SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * The cancel view and the dismiss view both close the panel through onBackPressed2.
     */
    private static final void onCancelClicked(WorkArchiveListDialog workArchiveListDialog, View view) {
        Intrinsics.checkNotNullParameter(workArchiveListDialog, "this$0");
        workArchiveListDialog.onBackPressed2();
    }

    private static final void onDismissClicked(WorkArchiveListDialog workArchiveListDialog, View view) {
        Intrinsics.checkNotNullParameter(workArchiveListDialog, "this$0");
        workArchiveListDialog.onBackPressed2();
    }

    /**
     * Only builds and shows the confirmation; nothing is deleted until its confirm action calls
     * deleteAllArchives. textThree acts as the cancel button with a faint white fill, and textFour
     * is the confirm button in -53200, the same colour given to the dialog itself. All texts come
     * from localized string ids.
     */
    private static final Unit showDeleteConfirm(WorkArchiveListDialog workArchiveListDialog, View view) {
        Intrinsics.checkNotNullParameter(workArchiveListDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        final Context context = workArchiveListDialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        final AccentConfirmDialog confirmDialog = new AccentConfirmDialog(context, true, -53200, () -> deleteAllArchives(workArchiveListDialog));
        confirmDialog.getBinding().textThree.setText(PofiUtils.getLocalizedString(2131820750));
        confirmDialog.getBinding().textFour.setText(PofiUtils.getLocalizedString(2131821086));
        TextView textView = confirmDialog.getBinding().textFour;
        Intrinsics.checkNotNullExpressionValue(textView, "confirm");
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -53200, ViewUtilsKt.dpToPxFloat(12.0f, confirmDialog.getContext()));
        TextView textView2 = confirmDialog.getBinding().textThree;
        Intrinsics.checkNotNullExpressionValue(textView2, "cancel");
        ViewUtilKt.setRoundedRippleBackground(textView2, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, confirmDialog.getContext()));
        confirmDialog.getBinding().textOne.setText(PofiUtils.getLocalizedString(2131821092));
        confirmDialog.getBinding().textTwo.setGravity(17);
        confirmDialog.getBinding().textTwo.setText(PofiUtils.getLocalizedString(2131821087));
        confirmDialog.show();
        return Unit.INSTANCE;
    }

    private static final Unit deleteAllArchives(WorkArchiveListDialog workArchiveListDialog) {
        Intrinsics.checkNotNullParameter(workArchiveListDialog, "this$0");
        Context context = workArchiveListDialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Context context2 = workArchiveListDialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");

        // This uses the same expression as onLayoutReady: the create directory for the negated
        // current uid. The list and the deletion therefore refer to the same folder.
        String path = PaintDirUtilsKt.getCreateDirectory(context, -PofiUtils.getCurrentUid(context2));
        FileUtilsKt.deleteFolder(new File(path), true);
        // Clearing the adapter's items keeps the grid in step with the emptied folder without
        // building a new adapter. If rcy has no ArchiveAdapter yet, only the files are removed.
        RecyclerView.Adapter adapter = workArchiveListDialog.getBinding().rcy.getAdapter();
        if (adapter != null && (adapter instanceof ArchiveAdapter)) {
            ArchiveAdapter archiveAdapter = (ArchiveAdapter) adapter;
            archiveAdapter.getItems().clear();
            archiveAdapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    /**
     * Nothing is taken until the finger has moved at least getTouchSlop from interceptStartY. A
     * downward drag is taken when the grid is already at its top or the touch is outside rcy. An
     * upward drag is taken when the grid cannot scroll further down or the touch is outside rcy.
     * For example, with a start of 500, raw Y 520 and slop 16, the move of 20 is at least 16 and
     * downward, so at the top of the list it returns true. Each take resets the start to the
     * current raw Y and sets hookScroll.
     */
    private static final boolean interceptTouch(WorkArchiveListDialog workArchiveListDialog, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(workArchiveListDialog, "this$0");
        Intrinsics.checkNotNullParameter(motionEvent, "it");
        float x = motionEvent.getX();
        float y10 = motionEvent.getY();
        RecyclerView recyclerView = workArchiveListDialog.getBinding().rcy;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rcy");
        boolean isPointInView = ViewsKt.isPointInView(x, y10, recyclerView);
        float abs = Math.abs(workArchiveListDialog.getInterceptStartY() - motionEvent.getRawY());
        if (abs >= workArchiveListDialog.getTouchSlop()) {
            if (workArchiveListDialog.getInterceptStartY() < motionEvent.getRawY()) {
                if (workArchiveListDialog.getInterceptStartY() < motionEvent.getRawY() && (!workArchiveListDialog.getCanScrollVerticalUp() || !isPointInView)) {
                    workArchiveListDialog.setInterceptStartY(motionEvent.getRawY());
                    workArchiveListDialog.setHookScroll(true);
                    return true;
                }
            } else if (!workArchiveListDialog.getCanScrollVerticalDown() || !isPointInView) {
                workArchiveListDialog.setInterceptStartY(motionEvent.getRawY());
                workArchiveListDialog.setHookScroll(true);
                return true;
            }
        }
        return false;
    }

    private final boolean getCanScrollVerticalDown() {
        // Direction 1 asks whether content remains below, meaning the grid can still scroll down;
        // -1 in the next method asks the same about content above.
        return getBinding().rcy.canScrollVertically(1);
    }

    private final boolean getCanScrollVerticalUp() {
        return getBinding().rcy.canScrollVertically(-1);
    }

    @Override // ui.slide.PaintSlideView
    public void onLayoutReady() {
        // Any throwable from file access or parsing, including checked ones, leaves this method
        // unchanged and stops the grid from being built.
        // The exceptions, handled below, are an unreadable "pcp" and a cut-short record.
        try {
            View handleView = getBinding().handleView;
            // The binding's handle, cancel and dismiss views are checked for null, and each is
            // styled or wired only when present.
            if (handleView != null) {
                handleView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
            }
            View cancelView = getBinding().cancelView;
            if (cancelView != null) {
                cancelView.setOnClickListener(view -> onCancelClicked(WorkArchiveListDialog.this, view));
            }
            View dismissView = getBinding().dismissView;
            if (dismissView != null) {
                dismissView.setOnClickListener(view -> onDismissClicked(WorkArchiveListDialog.this, view));
            }

            ImageView imageView = getBinding().ivDelete;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivDelete");
            ViewsKt.setOnAvoidShakeClickListener(imageView, view -> showDeleteConfirm(WorkArchiveListDialog.this, view));
            // Registers interceptTouch with the base panel as the check it runs for drags that
            // begin inside the panel's content.
            setInnerViewTouchCheckSlideFunction(motionEvent -> interceptTouch(WorkArchiveListDialog.this, motionEvent));
            getBinding().getRoot().setBackground(getBgDrawable());
            getBinding().ivDelete.setBackground(ViewUtilKt.createRoundedGradient(-184272, ViewUtilsKt.dpToPxFloat(26.0f, getContext())));
            RecyclerView recyclerView = getBinding().rcy;
            // The grid has 2 spans, and orientation 1 is vertical.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            String path = PaintDirUtilsKt.getCreateDirectory(context, -PofiUtils.getCurrentUid(context2));
            File file = new File(path);
            // The adapter's item list collects two kinds of entries below: parsed
            // PofiCreateArchive messages from folders and ArchiveItem wrappers from rbin files.
            ArchiveAdapter archiveAdapter = new ArchiveAdapter(activity, file);
            // listFiles returns null when the path is missing or is not a directory. The empty
            // array then leads to an empty grid instead of a failure.
            File[] fileArr = file.listFiles();
            if (fileArr == null) {
                fileArr = new File[0];
            }
            int length = fileArr.length;
            int i10 = 0;
            while (i10 < length) {
                File file2 = fileArr[i10];
                if (file2.isDirectory() && file2.exists()) {
                    long lastModified = file2.lastModified();
                    long millis = TimeUnit.DAYS.toMillis(30L);
                    long currentTimeMillis = System.currentTimeMillis();
                    // A folder is expired when it was last modified more than 30 days ago. For
                    // example, one modified 31 days ago gives lastModified + 30 days < now, so it
                    // is deleted rather than listed.
                    if (lastModified + millis < currentTimeMillis) {
                        Intrinsics.checkNotNull(file2);
                        FileUtilsKt.deleteFolder(file2, true);
                    } else {
                        try {
                            // The folder's "pcp" file is read as a protobuf message. A protobuf
                            // parse failure is an IOException subclass, so it is handled by the
                            // catch below.
                            PofiCreateArchiveOuterClass.PofiCreateArchive parseFrom = PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(FilesKt.readBytes(new File(file2, "pcp")));
                            String archiveUUID = parseFrom.getArchiveUUID();
                            Intrinsics.checkNotNullExpressionValue(archiveUUID, "getArchiveUUID(...)");

                            // An archive whose UUID is blank is left out of the grid, but its
                            // folder is kept.
                            if (!StringsKt.isBlank(archiveUUID)) {
                                archiveAdapter.getItems().add(parseFrom);
                            }
                        } catch (IOException e) {
                            // So is one whose "pcp" is missing or cut short, e.g. by an interrupted save.
                        }
                    }
                } else if (file2.isFile() && file2.exists()) {
                    Intrinsics.checkNotNull(file2);
                    // The extension is matched case-insensitively, so "RBIN" also counts. Files
                    // with any other extension are neither listed nor deleted.
                    if (StringsKt.equals(FilesKt.getExtension(file2), "rbin", true)) {
                        String json = FilesKt.readText(file2, Charsets.UTF_8);
                        GsonHolder.Companion companion = GsonHolder.Companion;
                        // An empty file parses to null: a record without a fileUrl.
                        PaintArchiveData paintArchiveData = null;
                        try {
                            paintArchiveData = (PaintArchiveData) companion.getGson().fromJson(json, PaintArchiveData.class);
                        } catch (JsonSyntaxException e) {
                            // One cut short, e.g. by an interrupted write, stays null too.
                        }
                        String fileUrl = paintArchiveData != null ? paintArchiveData.getFileUrl() : null;
                        // Only a record with a non-blank fileUrl becomes an ArchiveItem. An empty,
                        // unparsable or URL-less record has its file deleted instead.
                        if (fileUrl != null && !StringsKt.isBlank(fileUrl)) {
                            ArrayList items = archiveAdapter.getItems();
                            Intrinsics.checkNotNull(paintArchiveData);
                            items.add(new ArchiveItem(file2, paintArchiveData));
                        } else {
                            file2.delete();
                        }
                    }
                }
                i10++;
            }
            archiveAdapter.notifyDataSetChanged();
            // The adapter is attached only after the whole scan, so the grid gets the full list at
            // once.
            recyclerView.setAdapter(archiveAdapter);
        } catch (Throwable thrown) {
            // rethrow always throws, so this statement only marks the catch block as ending.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs an rbin file with its parsed record, so the grid can show the record and still reach
     * the file. Two items are equal only when both the file and the record are equal.
     */
    public static final class ArchiveItem {
        private final File file;
        private final PaintArchiveData archiveData;
        public ArchiveItem(File file, PaintArchiveData paintArchiveData) {
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(paintArchiveData, "archiveData");
            this.file = file;
            this.archiveData = paintArchiveData;
        }

        public final PaintArchiveData getArchiveData() {
            return this.archiveData;
        }

        public final File getFile() {
            return this.file;
        }
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ArchiveItem)) {
                return false;
            }
            ArchiveItem archiveItem = (ArchiveItem) obj;
            if (!Intrinsics.areEqual(this.file, archiveItem.file)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.archiveData, archiveItem.archiveData)) {
                return false;
            }
            return true;
        }
        @Override // java.lang.Object
        public int hashCode() {
            // The usual 31-multiplier combination of both fields. The constructor rejects nulls,
            // so neither field needs a null check here.
            return (this.file.hashCode() * 31) + this.archiveData.hashCode();
        }
        @Override // java.lang.Object
        public String toString() {
            return "WorkArchiveAdaptData(file=" + this.file + ", archiveData=" + this.archiveData + ")";
        }
    }

    @Override // ui.slide.PaintSlideView
    protected RecyclerPanelBinding getViewBinding() {
        LayoutInflater from = LayoutInflater.from(getContext());
        RecyclerPanelBinding inflate = RecyclerPanelBinding.inflate(from);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
