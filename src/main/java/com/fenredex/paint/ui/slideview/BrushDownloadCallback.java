/*
 * Listens to the shared DownloadManager for one trial download, matched by its source URL and
 * material kind, and finishes the trial once that file has arrived. When a matching task reaches
 * COMPLETE, it unregisters itself. It then either copies the brush into the working directory and
 * reports true, or imports the palettes for a COLOR download. Progress is passed on only for BRUSH
 * downloads. MaterialActions creates each instance and registers it before it enqueues the URL.
 */
package com.fenredex.paint.ui.slideview;

import app.common.DownloadManager;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.BrushSource;
import com.fenredex.paint.net.data.MaterialInfo;

public final class BrushDownloadCallback implements DownloadManager.DownloadListener {
    final MaterialSlideView.MaterialKind kind;
    final BrushSource brushSource;
    /**
     * Optional and may be null; it receives the progress value exactly as the manager passes it.
     */
    final Function1 onProgress;
    /**
     * Optional and may be null; it is invoked with TRUE only after a BRUSH download completes.
     */
    final Function1 onComplete;
    final MaterialInfo materialInfo;

    BrushDownloadCallback(MaterialSlideView.MaterialKind kind, BrushSource brushSource, Function1 onProgress, MaterialInfo materialInfo, Function1 onComplete) {
        this.kind = kind;
        this.brushSource = brushSource;
        this.onProgress = onProgress;
        this.materialInfo = materialInfo;
        this.onComplete = onComplete;
    }

    @Override
    public void onStatusChanged(DownloadManager.DownloadStatus status, DownloadManager.DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
        // The manager hands every task to every listener, so the URL check keeps this callback
        // from reacting to other downloads; other statuses leave it registered.
        if (((status == DownloadManager.DownloadStatus.COMPLETE) && Intrinsics.areEqual(brushSource.getSourceUrl(), downloadTask.getUrl())) && kind == MaterialSlideView.MaterialKind.BRUSH) {
            // Unregistering first means a later COMPLETE event for the same URL does not run this
            // callback again.
            DownloadManager.INSTANCE.removeListener(this);
            MaterialActions.cacheTryBrush(materialInfo);
            if (onComplete != null) {
                onComplete.invoke(Boolean.TRUE);
            }
        } else if (status == DownloadManager.DownloadStatus.COMPLETE && Intrinsics.areEqual(brushSource.getSourceUrl(), downloadTask.getUrl()) && kind == MaterialSlideView.MaterialKind.COLOR) {
            // This palette branch does not call onComplete.
            DownloadManager.INSTANCE.removeListener(this);
            Context context = PofiApplication.Companion.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            MaterialActions.importTrialPalettes(context, materialInfo);
        }
    }

    @Override
    public void onProgress(float p, DownloadManager.DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
        // Palette downloads report no progress, because only the BRUSH kind is forwarded.
        if (kind == MaterialSlideView.MaterialKind.BRUSH && Intrinsics.areEqual(brushSource.getSourceUrl(), downloadTask.getUrl())) {
            if (onProgress != null) {
                onProgress.invoke(p);
            }
        }
    }
}
