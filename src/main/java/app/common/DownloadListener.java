/*
 * Listener for a file download that reports progress as an int, the finished file, or a failure.
 */
package app.common;

import java.io.File;

public interface DownloadListener {
    void onComplete(final File p0);

    void onFailure();

    void onProgress(final int p0);
}
