package app.view;

import java.io.File;

/**
 * Result of FileUtilsKt.unzipFile: the target folder on success, or a failure.
 */
public interface UnzipListener {
    void onSuccess(File folder);

    void onError();
}
