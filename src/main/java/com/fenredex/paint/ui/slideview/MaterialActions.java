/*
 * Drives the trial and purchase flow for a store material that may carry a brush source, a
 * colour-palette source or both. bindMaterialButtons styles a card's price, VIP and buy views. For
 * materials on sale it waits for the user profile, and updateButtonsByStatus then decides what the
 * cover view does on click: a trial, a purchase sheet, a Plus VIP sheet or the member centre. A
 * trial needs its source files in the DownloadManager TRY_BRUSH cache. applyTrialMaterial
 * downloads missing files through BrushDownloadCallback, and cacheTryBrush and importTrialPalettes
 * then copy the brush to the working directory and store each palette in the ObjectBox colour box.
 * purchaseMaterial sends a one-item order to PaintApi.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.camera.event.CountFlagPair;
import app.common.ArchiveSyncManager;
import app.common.DownloadManager;
import app.common.PofiUtils;
import app.common.ToastHelper;
import app.common.ViewsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.paint.layer.SwatchImporter;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.FileUtilsKt;
import app.view.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.ui.dialog.PopupSlideView;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import org.greenrobot.eventbus.EventBus;

import kotlin.io.FilesKt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.SlideTipsBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.database.ToolsColorPlaneDB;
import com.fenredex.paint.database.ToolsColorPlaneDB_;
import com.fenredex.paint.net.data.BrushSource;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MaterialInfo;
import com.fenredex.paint.net.data.MaterialStatus;
import com.fenredex.paint.net.data.PurchaseOrderItem;
import com.fenredex.paint.net.data.UserSelfBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.paint.ArchiveFilesKt;
import com.fenredex.paint.ui.paint.BrushPickerPanel;
import com.fenredex.paint.ui.widget.LoadingDialog;
import com.renlefen.data.PofiColorSwatches;
import com.renlefen.data.PofiColorSwatchesTemplate;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public abstract class MaterialActions {
    /**
     * Builds a slide popup whose content bindSlideView sets up once the binding exists, and shows
     * it at once; onTrialButtonClick opens it after a trial has been applied.
     */
    public static final void showMaterialSlide(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        new PopupSlideView(activity, (slideViewBinding, slideView) -> bindSlideView((SlideTipsBinding) slideViewBinding, (PopupSlideView) slideView)).show();
    }

    private static final Unit bindSlideView(SlideTipsBinding slideViewBinding, PopupSlideView slideView) {
        Intrinsics.checkNotNullParameter(slideViewBinding, "slideViewBinding");
        Intrinsics.checkNotNullParameter(slideView, "slideView");
        // Only the left button gets a click action here; the right and centre buttons receive text
        // only.
        slideView.setMode(1);
        slideViewBinding.leftButton.setText(PofiUtils.getLocalizedString(2131820998));
        slideViewBinding.rightButton.setText(PofiUtils.getLocalizedString(2131820616));
        slideViewBinding.centerButton.setText(PofiUtils.getLocalizedString(2131820617));
        TextView textView = slideViewBinding.leftButton;
        Intrinsics.checkNotNullExpressionValue(textView, "leftButton");
        ViewsKt.setOnAvoidShakeClickListener(textView, v -> dismissSlideOnClick(slideView, (View) v));
        return Unit.INSTANCE;
    }

    private static final Unit dismissSlideOnClick(PopupSlideView slideView, View it) {
        Intrinsics.checkNotNullParameter(slideView, "$slideView");
        Intrinsics.checkNotNullParameter(it, "it");
        slideView.dismiss();
        return Unit.INSTANCE;
    }

    public static final void purchaseMaterial(BaseActivity activity, MaterialInfo materialInfo, Function0 onSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // The dialog is shown before the request and dismissed only from onComplete, not from
        // onError or onSuccess.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.showDialog();
        ArrayList<PurchaseOrderItem> orderItems = new ArrayList<>();
        // One order line is sent: the second argument is 1 when getOpen() is 0 and 2 for any other
        // value, and the material id goes as a string.
        PurchaseOrderItem item = new PurchaseOrderItem(1, materialInfo.getOpen() == 0 ? 1 : 2, materialInfo.getSnId(), String.valueOf(materialInfo.getId()), 1);

        orderItems.add(item);
        PaintApi.Companion.getInstance().purchase(orderItems, new ResponseCallback<GlobalBean>(GlobalBean.class, false, 2, null) {
            @Override
            public void onError(String msg, int statusCode) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onError(msg, statusCode);
                // The server message is shown as it arrives; the caller's onSuccess is not called
                // on this path.
                ToastHelper.Companion.getInstance().showMessage(msg);
            }

            @Override
            public void onSuccess(GlobalBean globalBean) {
                Intrinsics.checkNotNullParameter(globalBean, "response");
                super.onSuccess(globalBean);
                // The caller's callback runs after the base class has handled the response.
                onSuccess.invoke();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingDialog.dismissDialog();
            }
        });
    }

    public static final void cacheTryBrush(MaterialInfo materialInfo) {
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");
        // Ids of zero or below are skipped, so no working file named after such an id is written.
        if (materialInfo.getId() <= 0) {
            return;
        }
        if (materialInfo.getBrushSource() != null) {
            // The brush must already be in the TRY_BRUSH cache; if it was never downloaded,
            // nothing happens.
            File file = DownloadManager.INSTANCE.findCachedFile(materialInfo.getBrushSource().getSourceUrl(), DownloadManager.CacheType.TRY_BRUSH);
            if (file != null && file.exists()) {
                File dir = ArchiveFilesKt.getWipDirectory(PofiApplication.Companion.getInstance().getApplicationContext(), PofiUtils.getCurrentUid(PofiApplication.Companion.getInstance().getApplicationContext()));
                // The working copy is named after the material id, so id 42 gives "42.wip" in the
                // current user's WIP directory.
                String str = materialInfo.getId() + ".wip";
                File storageFile = new File(dir, str);
                // The copy is made only when the working file is missing or its MD5 hex differs
                // from the source MD5, so an up-to-date copy is not rewritten; a stale one is
                // overwritten.
                if (!storageFile.exists() || !Intrinsics.areEqual(FileUtilsKt.computeMd5Hex(storageFile), materialInfo.getBrushSource().getSourceMd5())) {
                    File dir2 = ArchiveFilesKt.getWipDirectory(PofiApplication.Companion.getInstance().getApplicationContext(), PofiUtils.getCurrentUid(PofiApplication.Companion.getInstance().getApplicationContext()));
                    String str2 = materialInfo.getId() + ".wip";
                    FilesKt.copyTo(file, new File(dir2, str2), true, 8192);
                }
            }
        }
    }

    /**
     * Applies a trial directly from the cache or, if a source is missing, after downloading it.
     */
    public static final void applyTrialMaterial(MaterialInfo materialInfo, Function1 onProgress, Function1 onComplete) {
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");
        // When every needed source is cached, the trial is applied at once and onComplete gets
        // TRUE without any download.
        if (isTrialReady(materialInfo)) {
            cacheTryBrush(materialInfo);
            Context context = PofiApplication.Companion.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            importTrialPalettes(context, materialInfo);
            if (onComplete != null) {
                onComplete.invoke(Boolean.TRUE);
            }
            return;
        }
        // Each invocation registers a new BrushDownloadCallback for one source kind and enqueues
        // that source's URL.
        final Function2 downloadCallback =
                (kind, source) -> downloadTrialBrush(onProgress, materialInfo, onComplete, (MaterialSlideView.MaterialKind) kind, (BrushSource) source);
        if (materialInfo.getBrushSource() != null) {
            // With both sources set, two downloads and two listeners start; only the BRUSH
            // listener reaches onProgress and onComplete, while the COLOR listener imports
            // palettes by itself.
            downloadCallback.invoke(MaterialSlideView.MaterialKind.BRUSH, materialInfo.getBrushSource());
        }

        if (materialInfo.getClassicSource() != null) {
            downloadCallback.invoke(MaterialSlideView.MaterialKind.COLOR, materialInfo.getClassicSource());
        }
    }

    private static final Unit downloadTrialBrush(Function1 onProgress, MaterialInfo $materialInfo, Function1 onComplete, MaterialSlideView.MaterialKind kind, BrushSource brushSource) {
        Intrinsics.checkNotNullParameter($materialInfo, "$materialInfo");
        Intrinsics.checkNotNullParameter(kind, "type");
        Intrinsics.checkNotNullParameter(brushSource, "brushSource");

        // The listener is registered before the enqueue, so it is already in place when the task
        // starts reporting.
        DownloadManager.INSTANCE.addListener(new BrushDownloadCallback(kind, brushSource, onProgress, $materialInfo, onComplete));
        DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.TRY_BRUSH, brushSource.getSourceUrl(), true);
        return Unit.INSTANCE;
    }

    /**
     * Unpacks the cached palette archive and imports each extracted entry as an official palette
     * of the current user.
     */
    public static final void importTrialPalettes(Context context, MaterialInfo materialInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");
        // A material without a palette source has nothing to import.
        if (materialInfo.getClassicSource() == null) {
            return;
        }
        // The palette archive is looked up under the same TRY_BRUSH cache type as brushes.
        File file = DownloadManager.INSTANCE.findCachedFile(materialInfo.getClassicSource().getSourceUrl(), DownloadManager.CacheType.TRY_BRUSH);
        if (file != null && file.exists()) {
            File parentFile = file.getParentFile();
            Intrinsics.checkNotNull(parentFile);
            String str = String.valueOf(materialInfo.getClassicId());
            // The archive is unpacked into a folder named after getClassicId(), beside the cached
            // file; classic id 7 gives a folder "7".
            File dir = new File(parentFile, str);

            File unZipDestDir = dir;
            unZipDestDir.mkdirs();
            FileUtilsKt.unzipToFolder(file, unZipDestDir);
            // listFiles() returns null when the folder cannot be listed; the empty array used then
            // means no palette is imported.
            File[] fileArray = unZipDestDir.listFiles();
            File[] files = fileArray == null ? new File[0] : fileArray;
            File[] file2Array = files;
            int i = 0;
            for (int length = file2Array.length; i < length; i++) {
                File file2 = file2Array[i];
                Intrinsics.checkNotNull(file2);
                // Every entry is imported under the material id, not the classic id, and
                // importSwatchFile uses that id to spot a palette that is already stored.
                importSwatchFile(context, file2, materialInfo.getId());
            }
        }
    }

    /**
     * Turns one swatch file into a 36-colour palette row for the current user, unless a row with
     * this productId exists, and keeps a copy of the file.
     */
    public static final void importSwatchFile(Context context, File pcsFile, int productId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pcsFile, "pcsFile");

        // A file the importer cannot parse yields null and leaves the database untouched.
        PofiColorSwatchesTemplate template = SwatchImporter.INSTANCE.parseSwatchFile(context, pcsFile);
        if (template == null) {
            return;
        }
        // The palette always holds exactly 36 ARGB slots, and 0 marks an empty slot.
        ArrayList incomingColors = new ArrayList(36);
        for (int i = 0; i < 36; i++) {
            PofiColorSwatches ps = (PofiColorSwatches) CollectionsKt.getOrNull(template.getSwatches(), i);
            if (ps == null) {
                incomingColors.add(0);
            } else if (!(ps.getColorType() != 1 || ps.getRed() < 0 || ps.getRed() >= 256 || ps.getGreen() < 0 || ps.getGreen() >= 256 || ps.getBlue() < 0 || ps.getBlue() >= 256)) {
                incomingColors.add(Color.argb(255, ps.getRed(), ps.getGreen(), ps.getBlue()));
            } else {
                incomingColors.add(0);
            }
        }
        Box<ToolsColorPlaneDB> paintColorBox = ArchiveSyncManager.INSTANCE.getPaintColorBoxFor();
        Intrinsics.checkNotNullExpressionValue(paintColorBox, "<get-paintColorBoxFor>(...)");
        QueryBuilder<ToolsColorPlaneDB> builder = paintColorBox.query();
        long userId = PofiUtils.getCurrentUid(context);
        Intrinsics.checkNotNullExpressionValue(builder, "builder");
        // Only the current user's rows flagged official are loaded.
        builder.equal(ToolsColorPlaneDB_.userId, userId).and().equal(ToolsColorPlaneDB_.isOfficial, true);
        Query query = builder.build();
        Intrinsics.checkNotNullExpressionValue(query, "builder.build()");
        List sorted = query.find();
        Intrinsics.checkNotNullExpressionValue(sorted, "find(...)");
        // Rows are sorted by their current weights in ascending order before renumbering.
        List oldColors = CollectionsKt.sortedWith(sorted, new Comparator<ToolsColorPlaneDB>() {
            @Override
            public final int compare(ToolsColorPlaneDB o1, ToolsColorPlaneDB o2) {
                return ComparisonsKt.compareValues(o1.getWeights(), o2.getWeights());
            }
        });
        // Renumber the existing palettes; stop if this product's palette is already stored.
        int index = 0;
        for (ToolsColorPlaneDB toolsColorPlaneDB : (Iterable<ToolsColorPlaneDB>) oldColors) {
            // Weights become 1, 2, 3 and so on in sorted order; stored weights 0, 5, 9 turn into
            // 1, 2, 3.
            index++;
            if (toolsColorPlaneDB.getProductId() == productId) {
                // Returning here skips both writing the renumbered rows and inserting, so
                // importing a product a second time leaves the database unchanged.
                return;
            }
            toolsColorPlaneDB.setWeights(index);
        }
        // The renumbered rows are written back before the new palette row is inserted.
        ArchiveSyncManager.INSTANCE.getPaintColorBoxFor().put((Collection) oldColors);
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        // The new row gets a random UUID, which also names the copy of the source file below.
        ArchiveSyncManager.INSTANCE.getPaintColorBoxFor().put(new ToolsColorPlaneDB(0L, BrushPickerPanel.resolveBrushName(context, template.getName()), uuid, incomingColors, 0, false, PofiUtils.getCurrentUid(context), productId, 1, null));
        File restorePcsDir = new File(context.getFilesDir(), "restore_pcs");
        restorePcsDir.mkdirs();
        // Overwrite is false, so copyTo would throw if the target existed; the fresh UUID gives a
        // new name.
        FilesKt.copyTo(pcsFile, new File(restorePcsDir, uuid), false, 8192);
    }

    public static final boolean isTrialReady(MaterialInfo materialInfo) {
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");
        // A missing source counts as ready, so only sources that exist must be found in the cache;
        // a material with neither source is therefore ready.
        boolean canTryBrush = false;
        if (materialInfo.getBrushSource() != null) {
            DownloadManager downloadCache = DownloadManager.INSTANCE;
            File findCachedFile = downloadCache.findCachedFile(materialInfo.getBrushSource().getSourceUrl(), DownloadManager.CacheType.TRY_BRUSH);
            if (findCachedFile != null && findCachedFile.exists()) {
                canTryBrush = true;
            }
        } else {
            canTryBrush = true;
        }
        boolean canTryColor = false;
        if (materialInfo.getClassicSource() != null) {
            DownloadManager downloadCache2 = DownloadManager.INSTANCE;
            File findCachedFile2 = downloadCache2.findCachedFile(materialInfo.getClassicSource().getSourceUrl(), DownloadManager.CacheType.TRY_BRUSH);
            if (findCachedFile2 != null && findCachedFile2.exists()) {
                canTryColor = true;
            }
        } else {
            canTryColor = true;
        }
        return canTryBrush && canTryColor;
    }

    public static final boolean hasTrialResources(MaterialInfo materialInfo) {
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");
        // True when at least one of the brush or palette sources is set.
        return (materialInfo.getBrushSource() == null && materialInfo.getClassicSource() == null) ? false : true;
    }

    /**
     * Styles one material card; when immediately is true, the chosen purchase or member action
     * runs right after binding.
     */
    public static final void bindMaterialButtons(BaseActivity activity, View rootView, MaterialInfo materialInfo, boolean immediately) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");

        View coverStatusView = rootView.findViewById(R.id.viewCoverStatus);
        View vipImage = rootView.findViewById(R.id.imageVip);
        TextView imageButton = (TextView) rootView.findViewById(R.id.textPrice);
        TextView buttonText = (TextView) rootView.findViewById(R.id.textButtonText);
        TextView buyButton = (TextView) rootView.findViewById(R.id.textBuy);

        coverStatusView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-14935010, 0.75f), ViewUtilsKt.dpToPxFloat(26.0f, activity)));
        buttonText.setPaintFlags(buttonText.getPaintFlags() | 16);
        buyButton.setBackground(ViewUtilKt.createRoundedGradient(-13577896, ViewUtilsKt.dpToPxFloat(10.0f, activity)));

        // Only materials in the sale state wait for the user profile, because the choice depends
        // on Plus VIP status; the views are updated from that callback.
        if (materialInfo.getState() == MaterialStatus.STATUS_SALE.getStatus()) {
            PofiUtils.fetchUserInfo(userBean -> updateButtonsByStatus(materialInfo, buyButton, coverStatusView, immediately, vipImage, buttonText, imageButton, activity, (UserSelfBean) userBean));
        } else {
            // In any other state the VIP image, original price and buy button are hidden, and a
            // fixed label is shown with no click action set here.
            Intrinsics.checkNotNull(vipImage);
            ViewUtilsKt.animateGone(vipImage, 0, false, null);
            Intrinsics.checkNotNull(buttonText);
            ViewUtilsKt.animateGone(buttonText, 0, false, null);
            Intrinsics.checkNotNull(buyButton);
            ViewUtilsKt.animateGone(buyButton, 0, false, null);
            imageButton.setText(PofiUtils.getLocalizedString(2131821999));
        }
    }

    private static final void bindPurchaseButton(View vipImage, TextView buttonText, TextView buyButton, final MaterialInfo materialInfo, TextView imageButton, final View coverStatusView, final BaseActivity base) {
        Intrinsics.checkNotNull(vipImage);
        ViewUtilsKt.animateGone(vipImage, 0, false, null);
        Intrinsics.checkNotNull(buttonText);
        ViewUtilsKt.animateGone(buttonText, 0, false, null);
        Intrinsics.checkNotNull(buyButton);
        ViewUtilsKt.animateGone(buyButton, 0, false, null);
        // Both flags are read when the buttons are bound, so a later tap uses the cache state from
        // binding time, not from the moment of the tap.
        final boolean isTrialReady = isTrialReady(materialInfo);
        final boolean hasTrialResources = hasTrialResources(materialInfo);
        // The label differs for a trial that is ready and one that still needs a download.
        if (isTrialReady) {
            imageButton.setText(PofiUtils.getLocalizedString(2131822223));
        } else {
            imageButton.setText(PofiUtils.getLocalizedString(2131821111));
        }
        Intrinsics.checkNotNull(coverStatusView);
        ViewsKt.setOnAvoidShakeClickListener(coverStatusView, v -> onTrialButtonClick(hasTrialResources, materialInfo, isTrialReady, base, (View) v));
    }

    private static final Unit onTrialButtonClick(boolean hasTrialResources, MaterialInfo $materialInfo, boolean isTrialReady, BaseActivity $activity, View it) {
        Intrinsics.checkNotNullParameter($materialInfo, "$materialInfo");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter(it, "it");
        // With no trial sources, or with sources not yet cached, a CountFlagPair holding the
        // material id and false is posted on the default EventBus instead.
        if (!hasTrialResources) {
            EventBus.getDefault().post(new CountFlagPair($materialInfo.getId(), false));
        } else if (!isTrialReady) {
            EventBus.getDefault().post(new CountFlagPair($materialInfo.getId(), false));
        } else {
            // The brush is copied and the palettes imported before the popup is shown.
            cacheTryBrush($materialInfo);
            importTrialPalettes($activity, $materialInfo);
            showMaterialSlide($activity);
        }
        return Unit.INSTANCE;
    }

    // The form without the immediately argument, which then is false (Kotlin callers leave it out).
    public static final void bindMaterialButtons(BaseActivity activity, View rootView, MaterialInfo materialInfo) {
        bindMaterialButtons(activity, rootView, materialInfo, false);
    }

    // Bit 8 of the mask marks the immediately argument as omitted.
    public static void bindMaterialButtons$default(BaseActivity base, View v, MaterialInfo materialInfo, boolean z, int i, Object object) {
        if ((i & 8) != 0) {
            z = false;
        }
        bindMaterialButtons(base, v, materialInfo, z);
    }

    /**
     * Chooses the button set from getOpen(), getFunc(), isHave(), getWay() and Plus VIP status.
     * With immediately set, the chosen purchase or member action is triggered at once.
     */
    private static final Unit updateButtonsByStatus(MaterialInfo $materialInfo, TextView buyButton, View coverStatusView, boolean $immediately, View vipImage, TextView buttonText, TextView imageButton, BaseActivity $activity, UserSelfBean userBean) {
        Intrinsics.checkNotNullParameter($materialInfo, "$materialInfo");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        // Plus VIP status comes from the profile that fetchUserInfo delivered.
        boolean hasPlusVip = PofiUtils.hasPlusVip(userBean);
        // Open 0 always gets the trial binding, whatever func, ownership or VIP status.
        if ($materialInfo.getOpen() == 0) {
            bindPurchaseButton(vipImage, buttonText, buyButton, $materialInfo, imageButton, coverStatusView, $activity);
        } else if ($materialInfo.getFunc() == 0 && $materialInfo.getOpen() == 1) {
            // Func 0 with open 1: when isHave is 0, prices are shown and a BUY_ONLY sheet opens;
            // otherwise the trial binding is used.
            if ($materialInfo.isHave() == 0) {
                Intrinsics.checkNotNull(buyButton);
                ViewUtilsKt.animateGone(buyButton, 0, false, null);
                bindPriceButton(imageButton, $materialInfo, buttonText, coverStatusView, $immediately, $activity, MaterialPurchaseSlideView.PurchaseStyle.BUY_ONLY);
            } else {
                bindPurchaseButton(vipImage, buttonText, buyButton, $materialInfo, imageButton, coverStatusView, $activity);
            }
        } else if ($materialInfo.getFunc() == 1 && $materialInfo.getOpen() == 1) {
            // Func 1 with open 1: owned with way 1 gets the trial; a Plus VIP user gets the trial
            // label, a visible buy button and the VIP sheet; others see prices and a
            // BUY_PLUS_NO_VIP sheet.
            if ($materialInfo.isHave() == 1 && $materialInfo.getWay() == 1) {
                bindPurchaseButton(vipImage, buttonText, buyButton, $materialInfo, imageButton, coverStatusView, $activity);
            } else if (hasPlusVip) {
                bindPurchaseButton(vipImage, buttonText, buyButton, $materialInfo, imageButton, coverStatusView, $activity);
                Intrinsics.checkNotNull(buyButton);
                ViewUtilsKt.animateVisible(buyButton, 0L, null, false, null);
                Intrinsics.checkNotNull(coverStatusView);
                // This replaces the trial listener that bindPurchaseButton just set, so a tap on
                // the cover opens the BUY_PLUS_VIP sheet instead.
                ViewsKt.setOnAvoidShakeClickListener(coverStatusView, v -> openPlusVipPurchase($activity, $materialInfo, (View) v));
                // With immediately set, the new action runs at once, as if the cover had been
                // tapped.
                if ($immediately) {
                    coverStatusView.callOnClick();
                }
            } else {
                bindPriceButton(imageButton, $materialInfo, buttonText, coverStatusView, $immediately, $activity, MaterialPurchaseSlideView.PurchaseStyle.BUY_PLUS_NO_VIP);
            }
        } else if ($materialInfo.getFunc() == 1 && $materialInfo.getOpen() == 4) {
            // Func 1 with open 4: a Plus VIP user keeps the trial action and sees the buy button;
            // others are sent to the member centre.
            if (hasPlusVip) {
                bindPurchaseButton(vipImage, buttonText, buyButton, $materialInfo, imageButton, coverStatusView, $activity);
                buyButton.setText(PofiUtils.getLocalizedString(2131821751));
                Intrinsics.checkNotNull(buyButton);
                ViewUtilsKt.animateVisible(buyButton, 0L, null, false, null);
            } else {
                Intrinsics.checkNotNull(vipImage);
                ViewUtilsKt.animateGone(vipImage, 0, false, null);
                Intrinsics.checkNotNull(buttonText);
                ViewUtilsKt.animateGone(buttonText, 0, false, null);
                buyButton.setText(PofiUtils.getLocalizedString(2131821751));
                imageButton.setText(PofiUtils.getLocalizedString(2131821509));
                Intrinsics.checkNotNull(coverStatusView);
                ViewsKt.setOnAvoidShakeClickListener(coverStatusView, v -> openMemberCenter($activity, $materialInfo, (View) v));
                if ($immediately) {
                    coverStatusView.callOnClick();
                }
            }
        } else {
            // Any other func and open combination hides the extra views and shows the fixed label
            // with no click action.
            Intrinsics.checkNotNull(vipImage);
            ViewUtilsKt.animateGone(vipImage, 0, false, null);
            Intrinsics.checkNotNull(buttonText);
            ViewUtilsKt.animateGone(buttonText, 0, false, null);
            Intrinsics.checkNotNull(buyButton);
            ViewUtilsKt.animateGone(buyButton, 0, false, null);
            imageButton.setText(PofiUtils.getLocalizedString(2131821999));
        }
        return Unit.INSTANCE;
    }

    private static final Unit openPlusVipPurchase(BaseActivity $activity, MaterialInfo $materialInfo, View it) {
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($materialInfo, "$materialInfo");
        Intrinsics.checkNotNullParameter(it, "it");
        new MaterialPurchaseSlideView($activity, $materialInfo, MaterialPurchaseSlideView.PurchaseStyle.BUY_PLUS_VIP).showSlide();
        return Unit.INSTANCE;
    }

    private static final Unit openMemberCenter(BaseActivity $activity, MaterialInfo $materialInfo, View it) {
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($materialInfo, "$materialInfo");
        Intrinsics.checkNotNullParameter(it, "it");
        // The member centre is opened with mode 2, and refreshMemberSlide receives its slide view
        // and a user profile.
        new MemberCenterSlideView($activity, 2,
                (slideView, userBean) -> refreshMemberSlide($materialInfo, (MemberCenterSlideView) slideView, (UserSelfBean) userBean))
                .showSlide();
        return Unit.INSTANCE;
    }

    private static final Unit refreshMemberSlide(MaterialInfo $materialInfo, MemberCenterSlideView slideView, UserSelfBean userBean) {
        Intrinsics.checkNotNullParameter($materialInfo, "$materialInfo");
        Intrinsics.checkNotNullParameter(slideView, "slideView");
        // Once the profile has Plus VIP, the sheet closes and the same CountFlagPair event as for
        // an unready trial is posted; otherwise the sheet stays open.
        if (PofiUtils.hasPlusVip(userBean)) {
            slideView.dismiss();
            EventBus.getDefault().post(new CountFlagPair($materialInfo.getId(), false));
        }
        return Unit.INSTANCE;
    }

    private static final void bindPriceButton(TextView imageButton, MaterialInfo $materialInfo1, TextView buttonText, View coverStatusView, boolean $immediately, BaseActivity base, MaterialPurchaseSlideView.PurchaseStyle uiStyle) {
        // Prices are divided by 100 and cut to whole units, so a sale of 1299 shows "12" and 99
        // shows "0".
        imageButton.setText(String.valueOf((int) ($materialInfo1.getSale() / 100.0f)));
        buttonText.setText(String.valueOf((int) ($materialInfo1.getOriginal() / 100.0f)));
        Intrinsics.checkNotNull(coverStatusView);
        // This listener replaces any earlier one on the cover view and opens the purchase sheet in
        // the given style.
        ViewsKt.setOnAvoidShakeClickListener(coverStatusView, v -> openMaterialPurchase(base, $materialInfo1, uiStyle, (View) v));
        if ($immediately) {
            coverStatusView.callOnClick();
        }
    }

    private static final Unit openMaterialPurchase(BaseActivity $activity, MaterialInfo $materialInfo, MaterialPurchaseSlideView.PurchaseStyle $uiStyle, View it) {
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($materialInfo, "$materialInfo");
        Intrinsics.checkNotNullParameter($uiStyle, "$uiStyle");
        Intrinsics.checkNotNullParameter(it, "it");
        new MaterialPurchaseSlideView($activity, $materialInfo, $uiStyle).showSlide();
        return Unit.INSTANCE;
    }
}
