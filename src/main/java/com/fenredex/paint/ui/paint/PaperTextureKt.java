/*
 * Drives the canvas paper texture feature of the paint screen. It has two views: a settings panel
 * with a preview and three sliders (depth, opacity, scale), and a picker list with built-in papers
 * followed by wishlist materials loaded page by page. Slider moves are stored on the PaintActivity
 * at once and sent to CocosMessageBridge on the GL thread after division by 100. A pick goes
 * through applyPaperTexture, which stores the path, copies the texture into the archive's
 * paperTexture folder and sends the path to the bridge. The static canApplyPaperTexture flag links
 * the two views, and tablets place them in plane containers while phones use the bottom panel.
 */
package com.fenredex.paint.ui.paint;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PaperTextureAdapter;
import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.DownloadManager;
import app.common.ImageLoader;
import app.common.LogKt;
import app.common.PofiUtils;
import app.common.ViewsKt;
import app.ui.binding.ClipEditorBinding;
import app.ui.binding.ClipListBinding;
import app.paint.layer.LayerProtoBuilder;
import app.layers.BrushGroupAdapter;
import app.view.ColorKt;
import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.bumptech.glide.Glide;
import com.selratec.tools.bridge.CocosMessageBridge;
import com.fenredex.paint.R;
import com.renlefen.ui.widget.BasicToolsBigExpandView;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MaterialInfo;
import com.fenredex.paint.net.data.MaterialInfoBean;
import com.fenredex.paint.net.data.TryBrushResourceBean;
import com.fenredex.paint.net.data.WishlistBean;
import com.fenredex.ui.widget.ClipImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import dalledor.PofiCreateArchiveOuterClass;

/**
 * All members are static and take the PaintActivity as an explicit argument. The only state kept
 * between calls is the canApplyPaperTexture flag.
 */
public abstract class PaperTextureKt {

    /**
     * Starts true. onPaperTextureClick clears it just before the picker replaces the settings
     * panel, so the panel's detach listener skips resetUiOnMainThread. The picker's root sets it
     * back to true when it detaches. Being static, it is shared by every activity instance in the
     * process.
     */
    private static boolean canApplyPaperTexture = true;

    /**
     * Phone-side callback given to showBottomPanel. It zeroes the idle layout's vertical offset
     * before inserting the panel, so the panel starts unshifted. It then calls swapIdleWorkLayout
     * with no callbacks.
     */
    private static final Unit addCanvasPaperPlaneView(PaintActivity this_paperTexture, ClipEditorBinding canvasPaperPlaneBinding, Unit it) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        Intrinsics.checkNotNullParameter(canvasPaperPlaneBinding, "$canvasPaperPlaneBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        this_paperTexture.getCurrIdleFrameLayout().setTranslationY(0.0f);
        FrameLayout currIdleFrameLayout = this_paperTexture.getCurrIdleFrameLayout();
        // 添加根视图到 FrameLayout
        currIdleFrameLayout.addView(canvasPaperPlaneBinding.getRoot());
        CoroutineLauncherKt.swapIdleWorkLayout(this_paperTexture, null, null, null);
        return Unit.INSTANCE;
    }

    /**
     * Runs on the GL thread for a local path. The bridge is pointed at the source path itself, not
     * at the archive copy. The file is then copied over the per-canvas texture file, overwriting
     * any earlier copy. The blank check repeats the caller's, so an empty string never reaches new
     * File.
     */
    private static final Unit applyPaperTexture$lambda$17(String $pathOrUrl, PaintActivity this_applyPaperTexture, File $currentCanvasTextureFile) {
        Intrinsics.checkNotNullParameter($pathOrUrl, "$pathOrUrl");
        Intrinsics.checkNotNullParameter(this_applyPaperTexture, "$this_applyPaperTexture");
        Intrinsics.checkNotNullParameter($currentCanvasTextureFile, "$currentCanvasTextureFile");
        if (!StringsKt.isBlank($pathOrUrl)) {
            CocosMessageBridge.Companion.setCanvasPaperPath($pathOrUrl);
            FilesKt.copyTo(new File($pathOrUrl), $currentCanvasTextureFile, true, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs on the GL thread for a URL, using the cache lookup the caller made before posting. On a
     * hit, the bridge gets the cached file's absolute path and that file is copied over the
     * archive texture file.
     */
    private static final Unit applyPaperTexture$lambda$18(String $pathOrUrl, PaintActivity this_applyPaperTexture, File $currentCanvasTextureFile, File $cachedFile) {
        Intrinsics.checkNotNullParameter($pathOrUrl, "$pathOrUrl");
        Intrinsics.checkNotNullParameter(this_applyPaperTexture, "$this_applyPaperTexture");
        Intrinsics.checkNotNullParameter($currentCanvasTextureFile, "$currentCanvasTextureFile");
        // A null cachedFile means the download is not in the cache.
        if ($cachedFile != null) {
            CocosMessageBridge.Companion.setCanvasPaperPath($cachedFile.getAbsolutePath());
            FilesKt.copyTo($cachedFile, $currentCanvasTextureFile, true, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Puts back the depth, opacity, scale and path captured when showCanvasPaperPanel opened,
     * undoing slider moves and picks made since. The order matters: applyPaperTexture stores its
     * own form of the path first, then setPaperPath overwrites it with the captured string. The
     * preview refresh and slider updates then read the restored values, and the push to the bridge
     * comes last.
     */
    private static final Unit applyPaperSettings(PaintActivity this_paperTexture, int $copyBottomToolHeight, int $copyFeatureHeight, int $copyBrushSizeValue, String $saveCurrentPaperTexture, Function0<Unit> $onPagerTextureChange, ClipEditorBinding $canvasPaperPlaneBinding) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        Intrinsics.checkNotNullParameter($saveCurrentPaperTexture, "$saveCurrentPaperTexture");
        Intrinsics.checkNotNullParameter($onPagerTextureChange, "$onPagerTextureChange");
        Intrinsics.checkNotNullParameter($canvasPaperPlaneBinding, "$canvasPaperPlaneBinding");
        this_paperTexture.setPaperDepth($copyBottomToolHeight);
        this_paperTexture.setPaperOpacity($copyFeatureHeight);
        this_paperTexture.setPaperScale($copyBrushSizeValue);
        // A non-blank, non-URL value is treated as an asset name and turned into a cache file
        // path, because applyPaperTexture copies from a real file. URLs and blank strings pass
        // through unchanged.
        String savedTexturePath = $saveCurrentPaperTexture;
        if (!StringsKt.isBlank(savedTexturePath) && !StringUtils.isUrl(savedTexturePath)) {
            savedTexturePath = LayerProtoBuilder.companion.copyAssetToCache(this_paperTexture, savedTexturePath);
        }
        applyPaperTexture(this_paperTexture, savedTexturePath);
        // Also covers the cases where applyPaperTexture stored nothing. That happens when the
        // archive or loaded UUID is blank, or when a URL is not in the cache.
        this_paperTexture.setPaperPath($saveCurrentPaperTexture);
        $onPagerTextureChange.invoke();
        // The sliders are put back with the same false flag used when the panel first fills them.
        $canvasPaperPlaneBinding.brightnessSeekbar.setValue(this_paperTexture.getPaperDepth(), false);
        $canvasPaperPlaneBinding.contrastSeekbar.setValue(this_paperTexture.getPaperOpacity(), false);
        $canvasPaperPlaneBinding.saturationSeekbar.setValue(this_paperTexture.getPaperScale(), false);
        // applyPaperTexture sends only the path to the bridge, so the three numeric settings are
        // re-sent here.
        this_paperTexture.runOnGlThread(() -> applyPaperSettings$lambda$13$lambda$12(this_paperTexture));
        return Unit.INSTANCE;
    }

    /**
     * Sends the activity's stored settings to the bridge. Each value is divided by 100, so depth
     * 40 becomes 0.4 and scale 250 becomes 2.5. The path is resolved by its form. A URL is looked
     * up in the download cache and sent only if found. A blank path clears the texture with an
     * empty string. Anything else is treated as an asset name and copied to the cache first.
     */
    private static final Unit applyPaperSettings$lambda$13$lambda$12(PaintActivity this_paperTexture) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        CocosMessageBridge.Companion companion = CocosMessageBridge.Companion;
        companion.setCanvasPaperDepth(this_paperTexture.getPaperDepth() / 100.0f);
        companion.setCanvasPaperOpacity(this_paperTexture.getPaperOpacity() / 100.0f);
        companion.setCanvasPaperScale(this_paperTexture.getPaperScale() / 100.0f);
        if (StringUtils.isUrl(this_paperTexture.getPaperPath())) {
            File file = DownloadManager.INSTANCE.findCachedFile(this_paperTexture.getPaperPath(), DownloadManager.CacheType.CANVAS_PAPER_TEXTURE);
            if (file != null) {
                companion.setCanvasPaperPath(file.getAbsolutePath());
            }
        } else if (StringsKt.isBlank(this_paperTexture.getPaperPath())) {
            companion.setCanvasPaperPath("");
        } else {
            companion.setCanvasPaperPath(LayerProtoBuilder.companion.copyAssetToCache(this_paperTexture, this_paperTexture.getPaperPath()));
        }
        return Unit.INSTANCE;
    }

    /**
     * Used by the depth slider, whose range of 1 to 100 maps to 0.01 to 1.0.
     */
    private static final Unit applyCanvasPaperDepth(float value) {
        CocosMessageBridge.Companion.setCanvasPaperDepth(value / 100.0f);
        return Unit.INSTANCE;
    }

    /**
     * Used by the opacity slider, whose range of 1 to 100 maps to 0.01 to 1.0.
     */
    private static final Unit applyCanvasPaperOpacity(float value) {
        CocosMessageBridge.Companion.setCanvasPaperOpacity(value / 100.0f);
        return Unit.INSTANCE;
    }

    /**
     * Used by the scale slider, whose range of 1 to 300 maps to 0.01 to 3.0.
     */
    private static final Unit applyCanvasPaperScale(float value) {
        CocosMessageBridge.Companion.setCanvasPaperScale(value / 100.0f);
        return Unit.INSTANCE;
    }

    /**
     * Posted 200 ms after a new tablet plane is added at alpha 0. It then fades the panel in over
     * a further 200 ms.
     */
    private static final void showCanvasPaperPlane(ClipEditorBinding $canvasPaperPlaneBinding) {
        Intrinsics.checkNotNullParameter($canvasPaperPlaneBinding, "$canvasPaperPlaneBinding");
        $canvasPaperPlaneBinding.getRoot().animate().alpha(1.0f).setDuration(200L).start();
    }

    /**
     * Draws the preview from the activity's current paper path. A blank path shows the placeholder
     * drawable and reveals the add icon. Otherwise the add icon is hidden and Glide loads either
     * the cached download for a URL or the asset copied into the cache. For a URL that is not
     * cached, file can be null, as the null checks elsewhere in this file allow, and it is handed
     * to Glide as is.
     */
    private static final Unit refreshPaperPreview(PaintActivity this_paperTexture, ClipEditorBinding $canvasPaperPlaneBinding) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        Intrinsics.checkNotNullParameter($canvasPaperPlaneBinding, "$canvasPaperPlaneBinding");
        if (StringsKt.isBlank(this_paperTexture.getPaperPath())) {
            ClipImageView paperPreview = $canvasPaperPlaneBinding.paperPreview;
            Intrinsics.checkNotNullExpressionValue(paperPreview, "paperPreview");
            // Same placeholder call as in showCanvasPaperPanel, so a cleared texture looks like
            // the panel's initial empty state.
            ImageLoader.loadImage(paperPreview, new ColorDrawable(-16777216), 0, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, paperPreview.getContext()));
            ImageView add = $canvasPaperPlaneBinding.add;
            Intrinsics.checkNotNullExpressionValue(add, "add");
            ViewUtilsKt.animateVisible(add, 0L, null, false, null);
            Unit unit = Unit.INSTANCE;
        } else {
            ImageView add2 = $canvasPaperPlaneBinding.add;
            Intrinsics.checkNotNullExpressionValue(add2, "add");
            ViewUtilsKt.animateGone(add2, 0L, false, null);
            if (StringUtils.isUrl(this_paperTexture.getPaperPath())) {
                File file = DownloadManager.INSTANCE.findCachedFile(this_paperTexture.getPaperPath(), DownloadManager.CacheType.CANVAS_PAPER_TEXTURE);
                Glide.with(this_paperTexture.getActivity()).load(file).into($canvasPaperPlaneBinding.paperPreview);
            } else {
                LayerProtoBuilder.Companion companion = LayerProtoBuilder.companion;
                String path = companion.copyAssetToCache(this_paperTexture, this_paperTexture.getPaperPath());
                Glide.with(this_paperTexture.getActivity()).load(path).into($canvasPaperPlaneBinding.paperPreview);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles a tap on the preview. The flag must be cleared before showPaperTextureList runs. On
     * phones that call empties the idle layout holding the panel, and the panel's detach listener
     * reads the flag at that moment.
     */
    private static final Unit onPaperTextureClick(PaintActivity this_paperTexture, Function0<Unit> onPagerTextureChange, View it) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        Intrinsics.checkNotNullParameter(onPagerTextureChange, "$onPagerTextureChange");
        Intrinsics.checkNotNullParameter(it, "it");
        canApplyPaperTexture = false;
        showPaperTextureList(this_paperTexture, onPagerTextureChange);
        return Unit.INSTANCE;
    }

    /**
     * Stores the value truncated to int but sends the unrounded float to the bridge. For example,
     * 42.7 is kept as 42 and sent as 0.427, so the stored value can trail what is rendered by less
     * than one step.
     */
    private static final Unit onPaperDepthChanged(PaintActivity this_paperTexture, float value) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        this_paperTexture.setPaperDepth((int) value);
        this_paperTexture.runOnGlThread(() -> applyCanvasPaperDepth(value));
        return Unit.INSTANCE;
    }

    /**
     * Same truncate-and-send pattern as depth: the activity keeps an int and the GL thread gets
     * the raw value divided by 100.
     */
    private static final Unit onPaperOpacityChanged(PaintActivity this_paperTexture, float value) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        this_paperTexture.setPaperOpacity((int) value);
        this_paperTexture.runOnGlThread(() -> applyCanvasPaperOpacity(value));
        return Unit.INSTANCE;
    }

    /**
     * Same pattern for scale. Its range reaches 300, so values up to 3.0 reach the bridge.
     */
    private static final Unit onPaperScaleChanged(PaintActivity this_paperTexture, float value) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        this_paperTexture.setPaperScale((int) value);
        this_paperTexture.runOnGlThread(() -> applyCanvasPaperScale(value));
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the confirm view of a reused tablet plane; it switches the plane manager
     * to the brush editor panel.
     */
    private static final Unit openBrushEditor(PaintActivity this_paperTexture, View it) {
        Intrinsics.checkNotNullParameter(this_paperTexture, "$this_paperTexture");
        Intrinsics.checkNotNullParameter(it, "it");
        PaintPlaneManager.openPanel(this_paperTexture, PaintMode.BrushEditor);
        return Unit.INSTANCE;
    }

    /**
     * Requests one page of wishlist materials and appends items not already shown as groups with
     * empty texture lists. isLoading and hasMoreData are shared with the scroll listener, so calls
     * made while a request is running, or after the last page, return at once. isLoading is set
     * before the request and cleared only in onFinish. currentPage changes only on success, so a
     * failed page is asked for again on the next trigger.
     */
    private static final void loadWishlistMaterials(BooleanRef isLoading, BooleanRef hasMoreData, IntRef currentPage, PaperTextureAdapter adapter, int page) {
        if (isLoading.element || !hasMoreData.element) {
            return;
        }

        isLoading.element = true;

        PaintApi.getMaterialStorageDefault(PaintApi.holder.getInstance(), 0L, 0L, page, 2, -1, 0, new ResponseCallback(WishlistBean.class, false, 2, null) {

            @Override
            public void onSuccess(GlobalBean bean) {
                handleResponse((WishlistBean) bean);
            }

            @Override
            public void onFailure(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onFailure(msg);
                // 加载失败时允许下次重试
                hasMoreData.element = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading.element = false;
            }

            public void handleResponse(WishlistBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                // A page of exactly 20 items means more may follow. For example, 20 items keep
                // paging on, while 13 stop further requests until a failure sets hasMoreData back
                // to true.
                currentPage.element = page;
                hasMoreData.element = (response.getData().size() == 20);
                Iterator it = response.getData().iterator();
                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                while (it.hasNext()) {
                    Object next = it.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    MaterialInfo info = (MaterialInfo) next;

                    // Scans every current group for each incoming item, including the built-in
                    // default group, whose product and material ids are both -1.
                    Iterator groupIterator = adapter.getItems().iterator();

                    Object matched;
                    while (true) {
                        if (!groupIterator.hasNext()) {
                            matched = null;
                            break;
                        }

                        matched = groupIterator.next();
                        PaperTextureAdapter.PaperTextureGroup it1 = (PaperTextureAdapter.PaperTextureGroup) matched;
                        // A wishlist item is skipped when some group's product id equals its id and
                        // its material id the item's textures id. Otherwise it is appended as a new
                        // group with an empty texture list, which is filled later through updateInfo.
                        if (it1.getProductId() == info.getId() && it1.getMaterialId() == info.getTexturesId()) {
                            break;
                        }
                    }

                    PaperTextureAdapter.PaperTextureGroup group = (PaperTextureAdapter.PaperTextureGroup) matched;
                    if (group == null) {
                        PaperTextureAdapter.PaperTextureGroup[] groups = new PaperTextureAdapter.PaperTextureGroup[1];
                        groups[0] = new PaperTextureAdapter.PaperTextureGroup(info.getName(), info.getId(), info.getTexturesId(), CollectionsKt.emptyList());
                        // Groups are appended one at a time, so an item repeated within the same
                        // page is added only once; the second copy finds the first.
                        adapter.addAll(groups);
                    }
                }
            }
        }, 2, null);
    }

    /**
     * Phone-side callback given to showBottomPanel for the picker. It zeroes the offset, inserts
     * the list, then swaps layouts with a callback that fixes the padding.
     */
    private static final Unit addPaperTextureListView(PaintActivity this_paperTextureList, ClipListBinding paperTextureListBinding, Unit it) {
        Intrinsics.checkNotNullParameter(this_paperTextureList, "$this_paperTextureList");
        Intrinsics.checkNotNullParameter(paperTextureListBinding, "$paperTextureListBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        this_paperTextureList.getCurrIdleFrameLayout().setTranslationY(0.0f);
        this_paperTextureList.getCurrIdleFrameLayout().addView(paperTextureListBinding.getRoot());
        CoroutineLauncherKt.swapIdleWorkLayout(this_paperTextureList, null, null, value ->
                addPaperTextureListView$lambda$24$lambda$23(this_paperTextureList, value));
        return Unit.INSTANCE;
    }

    /**
     * Sets the idle layout's bottom padding to its current vertical offset, truncated to int. The
     * padded space then matches how far the layout is shifted down.
     */
    private static final Unit addPaperTextureListView$lambda$24$lambda$23(PaintActivity this_paperTextureList, Unit it) {
        Intrinsics.checkNotNullParameter(this_paperTextureList, "$this_paperTextureList");
        Intrinsics.checkNotNullParameter(it, "it");
        this_paperTextureList.getCurrIdleFrameLayout().setPadding(0, 0, 0, (int) this_paperTextureList.getCurrIdleFrameLayout().getTranslationY());
        return Unit.INSTANCE;
    }

    public static final boolean getCanApplyPaperTexture() {
        return canApplyPaperTexture;
    }

    /**
     * Called from the picker's detach listener so the panel's reset is active again.
     */
    public static final void setCanApplyPaperTexture(boolean z) {
        canApplyPaperTexture = z;
    }

    /**
     * Applies a texture choice to the current canvas. It does nothing, not even store the path,
     * unless the archive has a non-blank UUID and the activity a non-blank loaded UUID. Those two
     * values name the target file: <archive dir>/paperTexture/<loadedUuid>.png. Blank input clears
     * the stored path, deletes the file and sends an empty path. A URL is used only if it is
     * already in the download cache. A local path is stored with the cache directory removed and
     * then copied. Bridge calls and file copies run on the GL thread.
     */
    public static final void applyPaperTexture(PaintActivity activity, final String pathOrUrl) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(pathOrUrl, "pathOrUrl");

        String archiveUUID = null;
        PofiCreateArchiveOuterClass.PofiCreateArchive paintArchive = activity.getPaintArchive();
        if (paintArchive != null) {
            archiveUUID = paintArchive.getArchiveUUID();
        }

        String loadedUuid = activity.getLoadedUuid();
        if (archiveUUID != null && !StringsKt.isBlank(archiveUUID) && !StringsKt.isBlank(loadedUuid)) {
            String basePath = PaintDirUtilsKt.getArchiveDirectory(archiveUUID);
            File currentCanvasDir = new File(basePath, "paperTexture");
            // Creates the paperTexture folder, with any missing parents, before any copy targets
            // it.
            currentCanvasDir.mkdirs();
            final File currentCanvasTextureFile = new File(currentCanvasDir, loadedUuid + ".png");

            if (StringsKt.isBlank(pathOrUrl)) {
                activity.setPaperPath("");
                // File.delete only returns false for a missing file, so clearing an already
                // cleared canvas is harmless.
                currentCanvasTextureFile.delete();
                activity.runOnGlThread(() -> {
                    CocosMessageBridge.Companion.setCanvasPaperPath("");
                    return Unit.INSTANCE;
                });
            } else {
                if (StringUtils.isUrl(pathOrUrl)) {
                    // The cache is checked here, before posting. If the file is not cached yet,
                    // the posted action sees null and changes nothing, not even the archive title.
                    // The title keeps the URL rather than a local path, so it can be looked up in
                    // the cache again later.
                    File cachedFile = DownloadManager.INSTANCE.findCachedFile(pathOrUrl, DownloadManager.CacheType.CANVAS_PAPER_TEXTURE);
                    if (cachedFile != null) {
                        activity.setPaperPath(pathOrUrl);
                    }
                    activity.runOnGlThread(() ->
                            applyPaperTexture$lambda$18(pathOrUrl, activity, currentCanvasTextureFile, cachedFile));
                } else {
                    // Stores the path relative to the cache directory. For example, cacheDir +
                    // "/images/paper_1.png" is stored as "images/paper_1.png", the form that
                    // refreshPaperPreview and the GL push pass to copyAssetToCache. The replace
                    // removes every occurrence of that prefix, and paths outside the cache are
                    // stored unchanged.
                    activity.setPaperPath(StringsKt.replace(pathOrUrl, activity.getCacheDir().getAbsolutePath() + File.separator, "", false));
                    activity.runOnGlThread(() ->
                            applyPaperTexture$lambda$17(pathOrUrl, activity, currentCanvasTextureFile));
                }
            }
        }
    }

    /**
     * Opens the paper settings panel. It captures the current settings for applyPaperSettings,
     * wires the three sliders and the preview, and places the panel. On tablets the panel goes
     * into a plane found by tag; on phones it goes into the bottom panel.
     */
    public static final void showCanvasPaperPanel(final PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Each view opened here adds one back-stack level, and showPaperTextureList adds another,
        // so opening the picker from the panel adds two levels.
        activity.setBackStackDepth(activity.getBackStackDepth() + 1);
        ClipEditorBinding binding = ClipEditorBinding.inflate(LayoutInflater.from(activity.getActivity()), activity.getBinding().topFrame, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        // Captured before any slider can move, so applyPaperSettings can put the old values back.
        final int copyBottomToolHeight = activity.getPaperDepth();
        final int copyFeatureHeight = activity.getPaperOpacity();
        final int copyBrushSizeValue = activity.getPaperScale();
        final String saveCurrentPaperTexture = activity.getPaperPath();

        // Clears every scroll-level bit; showPaperTextureList later ORs bit 2 back in.
        activity.getBinding().expandView.setCanScrollLevelEnable(0);

        // The slider names do not match what they drive. brightnessSeekbar controls depth and
        // contrastSeekbar opacity, each from 1 to 100. saturationSeekbar controls scale from 1 to
        // 300.
        binding.brightnessSeekbar.setRange(RangesKt.rangeTo(1.0f, 100.0f));
        binding.contrastSeekbar.setRange(RangesKt.rangeTo(1.0f, 100.0f));
        binding.saturationSeekbar.setRange(RangesKt.rangeTo(1.0f, 300.0f));
        binding.brightnessSeekbar.setValue(activity.getPaperDepth(), false);
        binding.contrastSeekbar.setValue(activity.getPaperOpacity(), false);
        binding.saturationSeekbar.setValue(activity.getPaperScale(), false);
        binding.brightnessSeekbar.setOnValueChangeCallback(value -> onPaperDepthChanged(activity, value));
        binding.contrastSeekbar.setOnValueChangeCallback(value -> onPaperOpacityChanged(activity, value));
        binding.saturationSeekbar.setOnValueChangeCallback(value -> onPaperScaleChanged(activity, value));

        binding.panelLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-15395563, 0.75f), ViewUtilsKt.dpToPxFloat(12.0f, activity.getActivity())));

        final ClipImageView paperPreview = binding.paperPreview;
        Intrinsics.checkNotNullExpressionValue(paperPreview, "paperPreview");
        // The placeholder shows until refreshPreview runs when the preview is attached.
        ImageLoader.loadImage(paperPreview, new ColorDrawable(-16777216), 0, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, paperPreview.getContext()));

        // One refresh function used in three places: on attach, inside applyPaperSettings, and as
        // the picker's onPagerTextureChange. On tablets the picker calls it when it detaches.
        final Function0<Unit> refreshPreview = () -> refreshPaperPreview(activity, binding);

        ClipImageView paperPreview2 = binding.paperPreview;
        Intrinsics.checkNotNullExpressionValue(paperPreview2, "paperPreview");
        ViewsKt.setOnAvoidShakeClickListener(paperPreview2, it -> onPaperTextureClick(activity, refreshPreview, it));

        // Refreshes every time the preview is attached, not only on first display, so a reattached
        // panel shows the current path.
        binding.paperPreview.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                refreshPreview.invoke();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
            }
        });

        // Despite its name, this restores the captured settings; buildBackgroundToolbar decides
        // when it is called.
        final Function0<Unit> handleConfirm = () -> applyPaperSettings(activity, copyBottomToolHeight, copyFeatureHeight, copyBrushSizeValue, saveCurrentPaperTexture, refreshPreview, binding);
        TopToolbarsKt.buildBackgroundToolbar(activity, handleConfirm);

        // Resets the UI when the panel leaves the window, unless canApplyPaperTexture is false
        // because the picker is taking its place.
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                if (PaperTextureKt.getCanApplyPaperTexture()) {
                    PaintPlaneManager.resetUiOnMainThread(activity);
                }
            }
        });

        // Tablets add a second detach listener that resets the UI and restores hidden views
        // whatever the flag says. There, both listeners fire on each detach.
        if (PofiUtils.isTablet()) {
            binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    PaintPlaneManager.resetUiOnMainThread(activity);
                    PaintPlaneManager.restoreHiddenViews(activity);
                }
            });

            PaintPlaneManager.collapseFloatToolbarChildren(activity);

            View velocityLayout = activity.getBinding().velocityLayout;
            PaintMode pickerType = PaintMode.CanvasPaper;
            // The plane is looked up by its PaintMode tag. With no match, a new plane is added at
            // alpha 0 and faded in later. Otherwise the CanvasPaperList panel is opened and the
            // existing plane is emptied and reused for this panel.
            ViewGroup planeView = (ViewGroup) velocityLayout.findViewWithTag(pickerType);
            if (planeView == null) {
                binding.getRoot().setAlpha(0.0f);

                ConstraintLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                PaintPlaneManager.addPlaneView(activity, pickerType, root, false);

                // 延迟显示动画
                binding.getRoot().postDelayed(() -> showCanvasPaperPlane(binding), 200L);
            } else {
                PaintPlaneManager.openPanel(activity, PaintMode.CanvasPaperList);
                planeView.removeAllViews();
                // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the panel fills the
                // reused plane.
                planeView.addView(binding.getRoot(), new ViewGroup.LayoutParams(-1, -1));
                // These optional views are null-checked, so the reuse path still works if the
                // layout lacks them.
                View pickerLine = binding.getRoot().findViewById(R.id.pickerLine);
                if (pickerLine != null) {
                    pickerLine.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(2.0f, activity.getActivity())));
                }

                View confirm = binding.getRoot().findViewById(R.id.confirm);
                if (confirm != null) {
                    ViewsKt.setOnAvoidShakeClickListener(confirm, it ->
                        openBrushEditor(activity, it)
                    );
                }

                View tips = binding.getRoot().findViewById(R.id.tips);
                if (tips != null) {
                    ViewUtilsKt.animateInvisible(tips, 0L, false, null);
                }
            }

        } else {
            // Phone path. It empties the idle layout and opens the bottom panel with 374 dp as
            // both offset and height. The panel view is added only in the callback that
            // showBottomPanel invokes.
            activity.getCurrIdleFrameLayout().removeAllViews();
            int topPadding = ViewUtilsKt.dpToPxInt(374.0f, activity.getActivity());
            int animShowFlag = 0;
            activity.showBottomPanel(topPadding, topPadding, PaintMode.CanvasPaper, false, false, null, null, value ->
                addCanvasPaperPlaneView(activity, binding, value));
        }
    }

    /**
     * Opens the texture picker. The list starts with a default group of three bundled papers, and
     * wishlist pages are appended as the user scrolls. Picks go through onSelected to
     * applyPaperTexture, downloading URLs first. Cover and texture details for a wishlist group
     * are fetched when the adapter asks through onInfoRequested.
     */
    public static final void showPaperTextureList(final PaintActivity activity, final Function0<Unit> onPagerTextureChange) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(onPagerTextureChange, "onPagerTextureChange");
        activity.setBackStackDepth(activity.getBackStackDepth() + 1);

        BasicToolsBigExpandView expandView = activity.getBinding().expandView;
        // ORing in 2 keeps any scroll-level bits already set.
        expandView.setCanScrollLevelEnable(activity.getBinding().expandView.getCanScrollLevelEnable() | 2);
        // On phones the settings panel sits in this layout, so it is detached here while
        // canApplyPaperTexture is false.
        activity.getCurrIdleFrameLayout().removeAllViews();

        ClipListBinding paperTextureListBinding = ClipListBinding.inflate(LayoutInflater.from(activity.getActivity()));
        Intrinsics.checkNotNullExpressionValue(paperTextureListBinding, "inflate(...)");
        paperTextureListBinding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // Turns the panel reset back on once the picker is gone, whatever way it was
                // closed.
                PaperTextureKt.setCanApplyPaperTexture(true);
            }
        });

        PaperTextureAdapter adapter = new PaperTextureAdapter(activity);
        // Marks the current texture using the stored path string exactly as kept on the activity.
        adapter.setSelectedName(activity.getPaperPath());
        adapter.setListener(new PaperTextureAdapter.SelectionListener() {
            // Only the most recent pick is applied when a download finishes. For example, pick URL
            // A, then URL B; when A completes, latestSelection is B, so A is not applied.
            private String latestSelection;

            @Override
            public void onSelected(String pathOrUrl) {
                Intrinsics.checkNotNullParameter(pathOrUrl, "pathOrUrl");
                latestSelection = pathOrUrl;
                if (StringsKt.isBlank(pathOrUrl)) {
                    PaperTextureKt.applyPaperTexture(activity, pathOrUrl);
                } else if (StringUtils.isUrl(pathOrUrl)) {
                    DownloadManager downloadCache = DownloadManager.INSTANCE;
                    DownloadManager.CacheType cacheType = DownloadManager.CacheType.CANVAS_PAPER_TEXTURE;
                    // The listener ignores events for other URLs. It removes itself after COMPLETE
                    // or FAILED for this URL and stays registered for any other status.
                    if (downloadCache.findCachedFile(pathOrUrl, cacheType) == null) {
                        downloadCache.addListener(new DownloadManager.DownloadListener() {

                            @Override
                            public void onStatusChanged(DownloadManager.DownloadStatus status, DownloadManager.DownloadTask downloadTask) {
                                Intrinsics.checkNotNullParameter(status, "status");
                                Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
                                if (Intrinsics.areEqual(downloadTask.getUrl(), pathOrUrl)) {
                                    if (status == DownloadManager.DownloadStatus.COMPLETE) {
                                        if (Intrinsics.areEqual(latestSelection, pathOrUrl)) {
                                            PaperTextureKt.applyPaperTexture(activity, pathOrUrl);
                                        }
                                        DownloadManager.INSTANCE.removeListener(this);
                                    } else if (status == DownloadManager.DownloadStatus.FAILED) {
                                        DownloadManager.INSTANCE.removeListener(this);
                                    }
                                }
                            }

                            @Override
                            public void onProgress(float progress, DownloadManager.DownloadTask downloadTask) {
                                Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
                            }
                        });
                        downloadCache.enqueue(cacheType, pathOrUrl, false);
                    } else {
                        // Already cached, so it is applied at once without a download.
                        PaperTextureKt.applyPaperTexture(activity, pathOrUrl);
                    }
                } else {
                    PaperTextureKt.applyPaperTexture(activity, pathOrUrl);
                }
            }

            @Override
            public void onInfoRequested(int productId, int materialId) {
                ObjectRef productInfo = new ObjectRef();
                ObjectRef textures = new ObjectRef();
                PaintApi.ApiHolder holder = PaintApi.holder;
                holder.getInstance().getMaterialInfo(String.valueOf(productId), new ResponseCallback(MaterialInfoBean.class, false, 2, null) {

                    @Override
                    public void onSuccess(GlobalBean bean) {
                        handleMaterialInfo((MaterialInfoBean) bean);
                    }

                    public void handleMaterialInfo(MaterialInfoBean response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        super.onSuccess(response);
                        MaterialInfo info = response.getData();
                        String covers;
                        // Missing data or fields become empty strings. The cover is the first
                        // comma-separated entry, so "a.png,b.png" yields "a.png".
                        if (info == null || (covers = info.getCovers()) == null) {
                            covers = "";
                        }
                        List coverList = StringUtils.split(covers, ",");
                        String firstCover = (String) CollectionsKt.firstOrNull(coverList);
                        String cover = firstCover == null ? "" : firstCover;
                        MaterialInfo nameInfo = response.getData();
                        String name;
                        if (nameInfo == null || (name = nameInfo.getName()) == null) {
                            name = "";
                        }
                        String typeName = PofiUtils.getLocalizedString(R.string.wishlist_type_design_material);
                        MaterialInfo subTitleInfo = response.getData();
                        String subTitle;
                        if (subTitleInfo == null || (subTitle = subTitleInfo.getSubTitle()) == null) {
                            subTitle = "";
                        }
                        productInfo.element = new BrushGroupAdapter.ProductBrushGroupInfo(cover, name, typeName, subTitle, productId, null);
                        if (textures.element != null) {
                            Object groupInfo = productInfo.element;
                            Intrinsics.checkNotNull(groupInfo);
                            BrushGroupAdapter.ProductBrushGroupInfo info1 = (BrushGroupAdapter.ProductBrushGroupInfo) groupInfo;
                            Object textureList = textures.element;
                            Intrinsics.checkNotNull(textureList);
                            adapter.updateInfo(productId, materialId, info1, (List) textureList);
                        }
                    }
                });
                holder.getInstance().getMaterialDetails(String.valueOf(materialId), new ResponseCallback(TryBrushResourceBean.class, false, 2, null) {

                    @Override
                    public void onSuccess(GlobalBean bean) {
                        handleTryBrushResources((TryBrushResourceBean) bean);
                    }

                    public void handleTryBrushResources(TryBrushResourceBean response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        super.onSuccess(response);
                        Iterable resources = response.getData();
                        // The size hint only presizes the list. The covers keep the order of the
                        // response.
                        Collection coverList = new ArrayList(CollectionsKt.collectionSizeOrDefault(resources, 10));

                        for (TryBrushResourceBean.TryBrushResourceData data : (Iterable<TryBrushResourceBean.TryBrushResourceData>) resources) {
                            coverList.add(data.getCover());
                        }

                        textures.element = coverList;
                        Object groupInfo = productInfo.element;
                        if (groupInfo != null) {
                            Intrinsics.checkNotNull(groupInfo);
                            BrushGroupAdapter.ProductBrushGroupInfo info = (BrushGroupAdapter.ProductBrushGroupInfo) groupInfo;
                            Object textureList = textures.element;
                            Intrinsics.checkNotNull(textureList);
                            adapter.updateInfo(productId, materialId, info, (List) textureList);
                        }
                    }
                });
            }
        });

        // 尝试添加默认的纸张
        LayerProtoBuilder.Companion companion = LayerProtoBuilder.companion;
        // The default group uses -1 for both ids, which no wishlist item is expected to share. Its
        // three bundled papers are copied into the cache each time the picker opens.
        adapter.setItems(new PaperTextureAdapter.PaperTextureGroup[]{
            new PaperTextureAdapter.PaperTextureGroup(PofiUtils.getLocalizedString(R.string.paper_texture_default),
                    -1, -1, CollectionsKt.listOf(new String[]{
                    companion.copyAssetToCache(activity, "images/paper_1.png"),
                    companion.copyAssetToCache(activity, "images/paper_2.png"),
                    companion.copyAssetToCache(activity, "images/paper_3.png")
            }))});

        paperTextureListBinding.listView.setAdapter(adapter);
        // Paging state shared by loadWishlistMaterials and the scroll listener: page 0, more data
        // assumed, not loading.
        IntRef currentPage = new IntRef();
        BooleanRef hasMoreData = new BooleanRef();
        hasMoreData.element = true;
        BooleanRef isLoading = new BooleanRef();

        // The first page is requested at once. It sets isLoading, so scroll events before it
        // finishes do not send duplicate requests.
        loadWishlistMaterials(isLoading, hasMoreData, currentPage, adapter, 1);

        paperTextureListBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = paperTextureListBinding.listView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    double lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // Loads the next page once the last visible position passes half of the items
                    // loaded so far, counted as 20 per page. With currentPage 1 the threshold is
                    // 10, so position 11 requests page 2. Repeated scroll events are filtered by
                    // the isLoading guard.
                    if (lastVisibleItem > currentPage.element * 20 * 0.5) {
                        loadWishlistMaterials(isLoading, hasMoreData, currentPage, adapter, currentPage.element + 1);
                    }
                }
            }
        });

        if (PofiUtils.isTablet()) {
            paperTextureListBinding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    // Refreshes the settings preview when the tablet picker closes, so it shows
                    // the texture just picked.
                    onPagerTextureChange.invoke();
                }
            });
            PaintMode pickerType = PaintMode.CanvasPaperList;
            FrameLayout root = paperTextureListBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            PaintPlaneManager.addPlaneView(activity, pickerType, root, false);
        } else {
            final PaintActivity paintActivity = activity;
            paperTextureListBinding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private final String listenerKey;

                {
                    // A fixed key, so removeListener in the detach handler removes exactly the
                    // listener added on attach.
                    this.listenerKey = "drag_paper_texture_listener";
                }

                @Override
                public void onViewAttachedToWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    BasicToolsBigExpandView expandView = paintActivity.getBinding().expandView;
                    expandView.putListener(this.listenerKey, new BasicToolsBigExpandView.AbstractTranslateListener() {

                        @Override
                        public void onStateChanged(int currTranslateY, boolean isUserAction) {
                            LogKt.log("currTranslateY = " + currTranslateY + "  isUserAction = " + isUserAction + " " + (int) paintActivity.getCurrWorkFrameLayout().getTranslationY() + " " + paintActivity.getBinding().expandView.getMeasuredHeight());
                            // On each state change of the expand view, sets the work layout's
                            // bottom padding to its current offset so the padding tracks the drag.
                            paintActivity.getCurrWorkFrameLayout().setPadding(0, 0, 0, (int) paintActivity.getCurrWorkFrameLayout().getTranslationY());
                        }

                        @Override
                        public void onTranslateSettled(int currTranslateY) {
                        }

                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    paintActivity.getBinding().expandView.removeListener(this.listenerKey);
                }
            });

            activity.getCurrIdleFrameLayout().removeAllViews();
            // Panel height is the expand view's measured height minus its fill-top offset; for
            // example, 2000 minus 300 gives 1700 px. The starting offset comes from the middle
            // position.
            int panelHeight = activity.getBinding().expandView.getMeasuredHeight() - activity.getBinding().expandView.getFillTopTranslateY();
            activity.showBottomPanel(activity.getBinding().expandView.convertBottomOffsetToYAlt(activity.getBinding().expandView.getMiddleTranslateY()), panelHeight, PaintMode.CanvasPaperList, false, false, null, null, value ->
                addPaperTextureListView(activity, paperTextureListBinding, value));
        }
    }
}
