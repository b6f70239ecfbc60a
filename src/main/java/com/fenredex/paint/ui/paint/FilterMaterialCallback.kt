/*
 * Handles the response to a filter material request. It casts the result to MaterialInfoBean,
 * hands it to the base callback, and, when the response has a mirror source, turns that source
 * into a filter in the bottom recycler. The source file comes from the DownloadManager FILTER
 * cache, or on a cache miss from a download whose completion shows the preview.
 */
package com.fenredex.paint.ui.paint

import app.api.ResponseCallback
import app.common.DownloadManager
import app.databinding.ToolsBottomRecyclerBinding
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.MaterialInfoBean
import java.io.File

class FilterMaterialCallback(
    private val activity: PaintActivity,
    private val binding: ToolsBottomRecyclerBinding,
    clazz: Class<*>
) : ResponseCallback<GlobalBean>(clazz) {

    /**
     * The cast is unchecked, so a GlobalBean of any other type throws ClassCastException here.
     */
    override fun onSuccess(bean: GlobalBean) {
        onMaterialLoaded(bean as MaterialInfoBean)
    }

    override fun onError(msg: String) {
        super.onError(msg)
    }

    fun onMaterialLoaded(response: MaterialInfoBean) {
        // The base success handling always runs first, even when the response has no mirror source
        // and nothing else follows.
        super.onSuccess(response);

        response.data?.mirrorSource?.let { source ->
            val file = DownloadManager.INSTANCE.findCachedFile(source.sourceUrl, DownloadManager.CacheType.FILTER);

            if (file == null) {
                // The listener is added before enqueue so that it can see the completion. It skips
                // downloads whose URL differs and removes itself on the first matching completion.
                DownloadManager.INSTANCE.addListener(object : DownloadManager.DownloadListener {
                    override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {

                    }

                    override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
                        if (status == DownloadManager.DownloadStatus.COMPLETE) {
                            if (downloadTask.url == source.sourceUrl) {
                                DownloadManager.INSTANCE.removeListener(this);
                                showFilterPreview(
                                    activity,
                                    source.id.toString(),
                                    downloadTask.file,
                                    binding.recyclerView
                                );
                            }
                        }
                    }
                });
                DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.FILTER, source.sourceUrl, true);
            } else {
                // A cached source with an existing file such as filter/filter_42 (for source id
                // 42) is applied directly. Otherwise a preview is built from the cached source.
                val filterDir = File(DownloadManager.INSTANCE.cacheDir, "filter");
                val outputFile = File(filterDir, "filter" + "_" + source.id);

                if (outputFile.exists()) {
                    applyFileToRecycler(activity, outputFile, binding.recyclerView);
                } else {
                    showFilterPreview(
                        activity,
                        source.id.toString(),
                        file,
                        binding.recyclerView
                    );
                }
            }
        };
    }
}
