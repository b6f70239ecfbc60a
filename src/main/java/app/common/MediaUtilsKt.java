/*
 * Moves media between the app and shared storage. Imports run getFile, then loadFile, then
 * readBytesAsync, which reads a content Uri on a new thread up to a size limit and hands the bytes
 * to an ImportCallback on the main looper. Exports write a Bitmap through the MediaStore on API 29
 * and above or into the DCIM folder below it, or copy an MP4 file into the Movies collection.
 * Several helpers take their Context from the application instance rather than a parameter.
 */
package app.common;

import app.view.FileCopyStatus;
import app.view.FileUtilsKt;

import com.fenredex.paint.app.PofiApplication;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MediaUtilsKt {
    /**
     * Scales by powers of 1024 to two decimals in the default locale: 1536 gives 1.50 KB, 3145728
     * gives 3.00 MB, and anything under 1024 is printed whole, e.g. 500 B.
     */
    public static final String formatSize(long kb) {
        if (kb >= 1024 * 1024 * 1024) {
            double fractionMb = (double) kb / (1024 * 1024 * 1024);

            return String.format("%.2f GB", fractionMb);
        } else if (kb >= 1024 * 1024) {
            double fractionMb = (double) kb / (1024 * 1024);

            return String.format("%.2f MB", fractionMb);
        } else if (kb >= 1024) {
            double fractionMb = (double) kb / 1024;

            return String.format("%.2f KB", fractionMb);
        }
        String string = kb + " B";

        return string;
    }

    /**
     * Returns at once; the read runs on a background thread and callback later receives a
     * FileCopyStatus on the main thread.
     */
    public static final void getFile(Uri uri, Context context,
                                     int maxImportFileBytes,
                                     Function1<FileCopyStatus, Unit> callback) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The supplier is evaluated immediately on the calling thread and only wraps the call to
        // loadFile.
        Supplier<Unit> supplier = () -> {
            return loadFile(uri, maxImportFileBytes, context,
                    callback);
        };
        supplier.get();
    }

    private static Unit loadFile(Uri uri, int maxImportFileBytes, Context context,
                                 Function1<FileCopyStatus, Unit> callback) {
        Intrinsics.checkNotNullParameter(uri, "$this_getFile");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // ImportCallback turns the delivered bytes or the too-large signal into a FileCopyStatus
        // for callback.
        readBytesAsync(uri, new ImportCallback(context, uri, callback),
                maxImportFileBytes);
        return Unit.INSTANCE;
    }

    /**
     * Resolves the name with the application instance as Context, so callers need none.
     */
    public static final String getFileName(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        return FileUtilsKt.getFileName(uri,
                PofiApplication.Companion.getInstance());
    }

    /**
     * Sums file lengths recursively: a plain file gives its own length, a missing path gives 0,
     * and a directory whose listFiles returns null adds nothing. Directory entries themselves add
     * no size.
     */
    public static final long getDirectorySize(File directory) {
        long size = 0;

        Intrinsics.checkNotNullParameter(directory, "directory");

        if (directory.isDirectory()) {
            File[] subFiles = directory.listFiles();
            if (subFiles != null) {
                Collection list = Arrays.asList(subFiles);

                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    File subFile = (File) iterator.next();

                    if (subFile.isDirectory()) {
                        size += getDirectorySize(subFile);
                    } else {
                        size += subFile.length();
                    }
                }
            }
        } else {
            size += directory.length();
        }

        return size;
    }

    /**
     * Used below API 29: writes at full quality straight into the public DCIM folder, registers
     * the file with MediaStore.insertImage and asks the media scanner to index it. Any exception
     * is logged and null returned; on success the result is a file Uri, not a content Uri.
     */
    private static Uri saveImageLegacy(Bitmap bitmap, String fileName,
                                       ImageFormat saveAs) {
        final File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        final File file = new File(directory, fileName);
        final Context context = PofiApplication.Companion.getInstance();
        final ContentResolver contentResolver = context.getContentResolver();

        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            final Bitmap.CompressFormat format =
                   saveAs == ImageFormat.PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;

            bitmap.compress(format, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            MediaStore.Images.Media.insertImage(contentResolver, file.getAbsolutePath(),"","");

            PofiApplication.Companion.getInstance().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return Uri.fromFile(file);
        } catch (final Exception e) {
            final String msg = String.valueOf(e.getLocalizedMessage());
            LogKt.log(msg);
        }
        return null;
    }

    // Saves the image through the MediaStore into the shared Pictures folder.
    private static Uri saveImageScoped(Bitmap bitmap, String fileName,
                                       ImageFormat saveAs) {
        try {
            // Create a ContentValues object to hold the image metadata
            final ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // The MIME type here and the compress format below are both chosen from saveAs, so PNG
            // and JPEG stay in step.
            final String mimeType = saveAs == ImageFormat.PNG ? "image/png" : "image/jpg";
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // The image lands in Pictures/Paint Studio; saveImage only calls this method from API
            // 29 onward.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                       + File.separator + "Paint Studio");

            // Insert the image metadata into the MediaStore
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            final Context context = PofiApplication.Companion.getInstance();
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                        values);

            // Open an OutputStream and write the image data to it
            final OutputStream outputStream = imageUri != null ?
                    contentResolver.openOutputStream(imageUri) : null;

            // If insert returned null or no stream could be opened, no bytes are written; a row
            // from a successful insert is still marked not pending and its Uri returned.
            if (outputStream != null) {
                try (OutputStream os = outputStream) {
                    final Bitmap.CompressFormat format =
                            saveAs == ImageFormat.PNG ? Bitmap.CompressFormat.PNG :
                                                        Bitmap.CompressFormat.JPEG;
                    bitmap.compress(format, 100, os);
                }
            }

            // Update the image metadata to indicate it's no longer pending
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            if (imageUri != null) {
                contentResolver.update(imageUri, values, null, null);
                return imageUri;
            }
        } catch (Throwable e) {
            // Failures reach the caller unchecked, whereas the legacy path logs them and returns
            // null.
            throw rethrow(e);
        }

        return null;
    }

    public static final Uri saveImage(final Bitmap bitmap,
                                final String fileName,
                                final ImageFormat saveAs) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(saveAs, "saveType");

        // Android 10 (API 29) and later use the MediaStore insert; older devices write a file
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageScoped(bitmap, fileName, saveAs);
        } else {
            return saveImageLegacy(bitmap, fileName, saveAs);
        }
    }

    // Default-argument bridge: bit 2 of the mask selects PNG.
    public static Uri saveImage$default(Bitmap bitmap, String fileName,
                                        ImageFormat saveAs, int mask, Object marker) {
        return saveImage(bitmap, fileName, (mask & 2) != 0 ? ImageFormat.PNG : saveAs);
    }

    /**
     * exists acts as permission to overwrite: when false, an existing target is left untouched and
     * false returned. A directory or a path with no parent, such as a bare out.png, also gives
     * false. Errors from mkdirs are swallowed; if the folder is still missing, the write throws.
     */
    public static final boolean writePng(final android.graphics.Bitmap bitmap,
                                   final File targetFile,
                                   final boolean exists) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        Intrinsics.checkNotNullParameter(targetFile, "targetFile");

        // An existing file is only replaced when allowed.
        if (targetFile.isDirectory() || (targetFile.exists() && !exists)) {
            return false;
        }
        if (null == targetFile.getParent()) {
            return false;
        }
        try {
            final File parentFile = new File(targetFile.getParent());
            parentFile.mkdirs();
        } catch (final Exception ignored) {
        }

        // The whole PNG is built in memory first, then written in one call, replacing any existing
        // content.
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        final byte[] bytes = stream.toByteArray();
        FilesKt.writeBytes(targetFile, bytes);

        return true;
    }

    // Default-argument bridge: bit 2 of the mask disallows overwriting.
    public static boolean writePng$default(Bitmap bitmap, File targetFile,
                                           boolean exists, int mask, Object marker) {
        return writePng(bitmap, targetFile, (mask & 2) != 0 ? false : exists);
    }

    /**
     * Copies videoFile under its own name as video/mp4 into the Movies collection, using the
     * primary external volume on API 29 and above. The row stays pending while bytes are copied.
     * Any failure, checked or not, is rethrown unchecked.
     */
    public static final void saveVideo(final Context context, final File videoFile) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(videoFile, "videoFile");

            final ContentResolver contentResolver = context.getContentResolver();

            Uri collection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                collection = MediaStore.Video.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL_PRIMARY);
                kotlin.jvm.internal.Intrinsics.checkNotNull(collection);
            } else {
                collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                kotlin.jvm.internal.Intrinsics.checkNotNull(collection);
            }
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            values.put(MediaStore.Video.Media.IS_PENDING, 1);

            // When insert returns null, nothing is copied and the method returns quietly.
            final Uri uri = contentResolver.insert(collection, values);
            if (null != uri) {
                final OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (null != outputStream) {
                    try (OutputStream output = outputStream) {
                        try (FileInputStream inputStream = new FileInputStream(videoFile)) {
                            // 8192 is the default copy buffer size
                            ByteStreamsKt.copyTo(inputStream, output, 8192);
                        }
                    }
                }

                // Now that we're finished, update the video to flag it's no longer pending,
                // so that other apps can view it.
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                contentResolver.update(uri, values, null, null);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Starts a new thread per call and returns at once; the callback later gets onData or onDone
     * on the main looper.
     */
    public static final void readBytesAsync(Uri uri, DataCallback callback,
                                            int maxBytes) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(callback, "l");

        final Thread t = new Thread(() -> {
            readBytes(uri, maxBytes, callback);
        });
        t.start();
    }

    /**
     * Reads the Uri through the ContentResolver in 1024-byte chunks into memory. If opening or
     * reading throws, the stack trace is printed and the bytes gathered so far, possibly none,
     * still go to onData.
     */
    private static void readBytes(Uri uri, int maxBytes, DataCallback callback) {
        Intrinsics.checkNotNullParameter(uri, "$this_toByteArrays");
        Intrinsics.checkNotNullParameter(callback, "$l");

        final int bufferSize = 1024;
        final byte[] buffer = new byte[bufferSize];
        boolean tooBig = false;
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            final Context context = PofiApplication.Companion.getInstance();
            final ContentResolver cr = context.getContentResolver();
            final InputStream inputStream = cr.openInputStream(uri);
            kotlin.jvm.internal.Intrinsics.checkNotNull(inputStream);
            var bytesRead = 0;
            var dataSize  = 0;
            while (true) {
                bytesRead = inputStream.read(buffer);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Once tooBig is set the loop does one more read and then stops, so the chunk that
                // crossed the limit is still buffered.
                if (-1 == bytesRead || tooBig) {
                    break;
                }
                // The count grows by the full buffer size per read, not by bytesRead: a 2500-byte
                // source read as 1024, 1024 and 452 bytes counts 3072, so with maxBytes 3000 it is
                // treated as too large.
                dataSize += bufferSize;
                if (dataSize > maxBytes) {
                    tooBig = true;
                    // Posts only once, since the loop exits right after the crossing.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        notifyTooLarge(callback);
                    });
                }
                stream.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Success is posted only when the limit was not hit, so the callback sees onDone or
        // onData, never both.
        boolean doNotify = !tooBig;
        if (doNotify) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                notifySuccess(callback, stream);
            });
        }
    }

    /**
     * Signals the overrun through onDone; ImportCallback turns that into status 1.
     */
    private static void notifyTooLarge(DataCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "$l");
        callback.onDone();
    }

    /**
     * Runs on the main thread, so the byte copy and the callback both happen there.
     */
    private static void notifySuccess(DataCallback callback, ByteArrayOutputStream stream) {
        Intrinsics.checkNotNullParameter(callback, "$l");
        Intrinsics.checkNotNullParameter(stream, "$stream");
        final byte[] buffer = stream.toByteArray();
        callback.onData(buffer);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
