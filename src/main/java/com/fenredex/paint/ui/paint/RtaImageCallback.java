/*
 * Receives the createLcm response, takes data.url from it, and hands that URL with the snapshot
 * file and the stored callback to AiDrawImageCache.downloadImage. A missing data object or a null
 * or blank url ends the chain with no call.
 */
package com.fenredex.paint.ui.paint;

import app.api.ResponseCallback;

import com.fenredex.paint.net.data.RTA;
import com.fenredex.paint.net.data.RTAData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Network callback used when requesting an AI-generated image; downloads the
 * returned image into the snapshot file.
 */
public final class RtaImageCallback extends ResponseCallback<RTA> {

    final Function1 onComplete;

    /**
     * onComplete is the resultCallback from requestImage and is later called with the downloaded
     * file.
     */
    RtaImageCallback(Function1 onComplete, Class response) {
        super(response, false, 2, null);
        this.onComplete = onComplete;
    }

    @Override
    public void onSuccess(RTA response) {
        Intrinsics.checkNotNullParameter(response, "response");
        RTAData data = response.getData();
        String url = data != null ? data.getUrl() : null;
        if (url == null || StringsKt.isBlank(url)) {
            return;
        }

        AiDrawImageCache.downloadImage(url, AiDrawImageCache.getSnapshot(), this.onComplete);
    }
}
