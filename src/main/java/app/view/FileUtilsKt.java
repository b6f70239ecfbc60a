/*
 * File, folder, asset, zip and content-URI helpers, all static and keeping no state of their own.
 * Every zip extraction path goes through entryTarget, which rejects an entry that resolves outside
 * the target folder before anything is written for it. Content URIs are read on a new thread into
 * memory up to a byte limit, and either the bytes or an over-size signal is posted to the main
 * looper through a DataCallback; copyUriToFile supplies FileWriteCallback as that callback to turn
 * the bytes into a file and a FileCopyStatus. Some helpers pass checked exceptions on unchecked
 * through rethrow, while others log and return false, "" or call onError.
 */
package app.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class FileUtilsKt {
    /**
     * Runs on the thread started by readUriInBackground and buffers the whole URI content in
     * memory. It ends in one of three ways: onData with all bytes posted to the main looper,
     * getItems posted once when the running total passes maxSize, or no callback at all when the
     * stream is null or a read throws. An exception from opening the stream leaves this method
     * through rethrow.
     */
    private static final void readUriBytes(Context context, Uri uri, long maxSize, DataCallback callback) {
        try {
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(uri, "$this_toByteArrays");
            Intrinsics.checkNotNullParameter(callback, "$l");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            boolean proceed = false;
            if (inputStream != null) {
                try {
                    byte[] bArr = new byte[1024];
                    // Counts the bytes that each read actually returned.
                    long j = 0;
                    // proceed is set only after the stream opened, so a null stream leaves it
                    // false and nothing is posted.
                    proceed = true;
                    while (true) {
                        int read = inputStream.read(bArr);
                        Unit unit = Unit.INSTANCE;
                        // The loop checks proceed only after the next read, so one extra read
                        // happens once the limit is passed. For example, with maxSize 1500 and
                        // full 1024-byte reads, the totals are 1024 and then 2048; getItems is
                        // posted at 2048, and the loop stops on the read after that.
                        if (-1 == read || !proceed) {
                            break;
                        }
                        j += read;
                        // The total is compared after it is added to, so content of exactly
                        // maxSize bytes still succeeds.
                        if (j > maxSize) {
                            new Handler(Looper.getMainLooper()).post(() -> readUriBytes$lambda$9$lambda$5$lambda$0$lambda$0(callback));
                            proceed = false;
                        }
                        // The chunk that crossed the limit is still written, but the buffer is
                        // never delivered because proceed is now false.
                        byteArrayOutputStream.write(bArr, 0, read);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    proceed = false;
                } finally {
                    // Closes the stream on every path, including after a failed read; the buffer
                    // stays in memory for the posted onData lambda.
                    inputStream.close();
                }
            }
            if (proceed) {
                new Handler(Looper.getMainLooper()).post(() -> readUriBytes$lambda$9$lambda$8(callback, byteArrayOutputStream));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs on the main looper; getItems is how the DataCallback learns that the size limit was
     * passed.
     */
    private static final void readUriBytes$lambda$9$lambda$5$lambda$0$lambda$0(DataCallback l) {
        Intrinsics.checkNotNullParameter(l, "$l");
        l.getItems();
    }

    /**
     * Runs on the main looper and hands the collected bytes to the callback's onData.
     */
    private static final void readUriBytes$lambda$9$lambda$8(DataCallback l, ByteArrayOutputStream byteArrayOutputStream) {
        Intrinsics.checkNotNullParameter(l, "$l");
        Intrinsics.checkNotNullParameter(byteArrayOutputStream, "$stream");
        byte[] bytes = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
        l.onData(bytes);
    }

    /**
     * Extracts a zip file sequentially with ZipInputStream into targetDirectoryPath, creating that
     * folder if needed. On success unzipHelper.onSuccess gets the target folder. Any IOException,
     * including an entry rejected by entryTarget, is logged and reported through onError, and
     * entries written before the failure stay on disk. A null unzipHelper is allowed.
     */
    public static final void unzipFile(String zipFilePath, String targetDirectoryPath, UnzipListener unzipHelper) {
        Intrinsics.checkNotNullParameter(zipFilePath, "zipFilePath");
        Intrinsics.checkNotNullParameter(targetDirectoryPath, "targetDirectoryPath");
        byte[] bArr = new byte[1024];
        try {
            File file = new File(targetDirectoryPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath))) {
            for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                // The path check runs before any directory or file is created for this entry.
                File file2 = entryTarget(file, nextEntry.getName());
                if (nextEntry.isDirectory()) {
                    if (!file2.isDirectory() && !file2.mkdirs()) {
                        throw new IOException("Failed to create directory " + file2.getAbsolutePath());
                    }
                } else {
                    File parentFile = file2.getParentFile();
                    // A file entry can appear without a directory entry for its parent, so the
                    // parent is created here.
                    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                        throw new IOException("Failed to create directory " + parentFile.getAbsolutePath());
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                    while (true) {
                        int read = zipInputStream.read(bArr);
                        // Reading stops at -1 at the end of the current entry; getNextEntry then
                        // moves the stream to the next one.
                        if (read <= 0) {
                            break;
                        } else {
                            fileOutputStream.write(bArr, 0, read);
                        }
                    }
                    }
                }
                zipInputStream.closeEntry();
            }
            }
            if (unzipHelper != null) {
                unzipHelper.onSuccess(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (unzipHelper != null) {
                unzipHelper.onError();
            }
        }
    }

    /**
     * Extracts with random-access ZipFile instead of a stream. It returns silently when the target
     * is an existing file or the zip is missing. Any failure, including an entry rejected by
     * entryTarget, is thrown unchecked through rethrow instead of being caught.
     */
    public static final void unzipToFolder(File zipFile, File unzipTargetFolder) {
        try {
            Intrinsics.checkNotNullParameter(zipFile, "zipFile");
            Intrinsics.checkNotNullParameter(unzipTargetFolder, "unzipTargetFolder");
            if (unzipTargetFolder.isFile() || !zipFile.exists()) {
                return;
            }
            try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            Intrinsics.checkNotNullExpressionValue(entries, "entries(...)");
            // Wraps the Enumeration as a Kotlin sequence only to iterate it with an Iterator.
            for (Iterator<? extends ZipEntry> it = SequencesKt.asSequence(CollectionsKt.iterator(entries)).iterator(); it.hasNext();) {
                ZipEntry zipEntry = it.next();
                File file2 = entryTarget(unzipTargetFolder, zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    file2.mkdirs();
                } else {
                    File parentFile = file2.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    InputStream inputStream = zip.getInputStream(zipEntry);
                    Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            ByteStreamsKt.copyTo(inputStream, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } catch (Throwable th3) {
                                CloseableKt.closeFinally(fileOutputStream, th2);
                                throw th3;
                            }
                        }
                        CloseableKt.closeFinally(fileOutputStream, null);
                    } catch (Throwable th2) {
                        Throwable th3 = th2;
                        try {
                            throw th3;
                        } catch (Throwable th4) {
                            CloseableKt.closeFinally(inputStream, th3);
                            throw th4;
                        }
                    }
                    CloseableKt.closeFinally(inputStream, null);
                }
            }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Resolves an entry name under baseDir and throws an IOException when the canonical result
     * lies outside it. For example, with base /data/out, "../x" gives /data/x, which is rejected.
     * The separator is added to the prefix so that /data/outside/x is not accepted as being inside
     * /data/out. A name that resolves to the base itself is allowed.
     */
    private static File entryTarget(File baseDir, String entryName) throws IOException {
        File target = new File(baseDir, entryName);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return target;
    }

    /**
     * Writes print to the file, appending when append is true and replacing the contents otherwise.
     * Returns false on any IOException.
     */
    public static final boolean writeTextToFile(File file, String print, boolean append) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(print, "print");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            PrintStream printStream = new PrintStream(new FileOutputStream(file, append));
            printStream.print(print);
            printStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes one entry named after the file's name (without its folders) and holding the whole
     * file read into memory. The optional action gets the ZipOutputStream while that entry is
     * still open, so it can append bytes to it or call putNextEntry itself before closeEntry runs.
     * Closing the stream finishes the archive, and failures are thrown unchecked.
     */
    public static final void zipFile(String filePath, String zipPath, Function1 action) {
        try {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            Intrinsics.checkNotNullParameter(zipPath, "zipPath");
            File file = new File(filePath);
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
            Throwable th = null;
            try {
                zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                zipOutputStream.write(FilesKt.readBytes(file));
                if (action != null) {
                    action.invoke(zipOutputStream);
                }
                zipOutputStream.closeEntry();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th2) {
                th = th2;
                try {
                    throw th;
                } catch (Throwable th3) {
                    CloseableKt.closeFinally(zipOutputStream, th);
                    throw th3;
                }
            }
            CloseableKt.closeFinally(zipOutputStream, th);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /** zipFile with no action afterwards, the form its Kotlin callers use. */
    public static final void zipFile(String filePath, String zipPath) {
        zipFile(filePath, zipPath, null);
    }

    /**
     * Default-argument bridge: when bit value 4 is set in i, no action is passed.
     */
    public static void zipFile$default(String str, String str2, Function1 function, int i, Object obj) {
        if ((i & 4) != 0) {
            function = null;
        }
        zipFile(str, str2, function);
    }

    /**
     * Adds one entry per existing path, named by its file name only and skipping missing paths.
     * Two paths with the same file name make putNextEntry throw a ZipException for a duplicate
     * entry. The action runs after all files are added and before the last closeEntry.
     */
    public static final void zipFiles(ArrayList filePaths, String zipPath, Function1 action) {
        try {
            Intrinsics.checkNotNullParameter(filePaths, "filePaths");
            Intrinsics.checkNotNullParameter(zipPath, "zipPath");
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
            Throwable th = null;
            try {
                Iterator it = filePaths.iterator();
                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                while (it.hasNext()) {
                    Object next = it.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    String str = (String) next;
                    File file = new File(str);
                    // putNextEntry closes the previous entry, so only the entry that is open last
                    // needs the explicit closeEntry below.
                    if (file.exists()) {
                        zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                        zipOutputStream.write(FilesKt.readBytes(file));
                    }
                }
                if (action != null) {
                    action.invoke(zipOutputStream);
                }
                zipOutputStream.closeEntry();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th2) {
                th = th2;
                try {
                    throw th;
                } catch (Throwable th3) {
                    CloseableKt.closeFinally(zipOutputStream, th);
                    throw th3;
                }
            }
            CloseableKt.closeFinally(zipOutputStream, th);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Default-argument bridge: bit value 4 in i means no action.
     */
    public static void zipFiles$default(ArrayList arrayList, String str, Function1 function, int i, Object obj) {
        if ((i & 4) != 0) {
            function = null;
        }
        zipFiles(arrayList, str, function);
    }

    /**
     * Zips the files under folderPath, with entry names relative to that folder. A missing folder
     * returns without creating the zip. The action runs before the folder walk, so any entries it
     * writes come first in the archive.
     */
    public static final void zipFolder(String folderPath, String zipPath, Function1 action) {
        try {
            Intrinsics.checkNotNullParameter(folderPath, "folderPath");
            Intrinsics.checkNotNullParameter(zipPath, "zipPath");
            File file = new File(folderPath);
            if (!file.exists()) {
                return;
            }
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
            Throwable th = null;
            try {
                if (action != null) {
                    action.invoke(zipOutputStream);
                }
                addFolderToZip(zipOutputStream, file, "");
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th2) {
                th = th2;
                try {
                    throw th;
                } catch (Throwable th3) {
                    CloseableKt.closeFinally(zipOutputStream, th);
                    throw th3;
                }
            }
            CloseableKt.closeFinally(zipOutputStream, th);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Default-argument bridge: bit value 4 in i means no action.
     */
    public static void zipFolder$default(String str, String str2, Function1 function, int i, Object obj) {
        if ((i & 4) != 0) {
            function = null;
        }
        zipFolder(str, str2, function);
    }

    /**
     * Recursively adds the files, building names with '/' whatever the platform separator is:
     * a/b/c.txt under the folder gets the entry "b/c.txt" when the walk starts at a. A directory
     * gets no entry of its own, so empty directories are not stored. An unlistable folder (null
     * listFiles) is skipped.
     */
    private static final void addFolderToZip(ZipOutputStream out, File folder, String parentFolder) throws IOException {
        File[] listFiles = folder.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    Intrinsics.checkNotNull(file);
                    addFolderToZip(out, file, parentFolder + file.getName() + "/");
                } else {
                    out.putNextEntry(new ZipEntry(parentFolder + file.getName()));
                    Intrinsics.checkNotNull(file);
                    out.write(FilesKt.readBytes(file));
                    out.closeEntry();
                }
            }
        }
    }

    /**
     * Recursively copies an asset folder to writeToDirection and returns its absolute path, or ""
     * when listing the assets throws an IOException. An asset folder that is empty or missing
     * still yields the created destination path. The return values of the nested copy calls are
     * not checked.
     */
    public static final String copyAssetDirectory(Context context, String assetsDirName, File writeToDirection) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(assetsDirName, "assetsDirName");
        Intrinsics.checkNotNullParameter(writeToDirection, "writeToDirection");
        if (writeToDirection.exists()) {
            writeToDirection.delete();
        }
        writeToDirection.mkdirs();
        try {
            AssetManager assets = context.getAssets();
            String[] list = assets.list(assetsDirName);
            if (list == null || list.length == 0) {
                return writeToDirection.getAbsolutePath();
            }
            for (String str : list) {
                Intrinsics.checkNotNull(assets);
                // Asset paths are joined with File.separator; the AssetManager has no separate
                // call that reports whether an asset is a folder, so isAssetDirectory decides by
                // listing it.
                Boolean isAssetDirectory = isAssetDirectory(assets, assetsDirName + File.separator + str);
                // A null answer means listing threw a NullPointerException; that entry is skipped.
                if (isAssetDirectory != null) {
                    if (isAssetDirectory.booleanValue()) {
                        copyAssetDirectory(context, assetsDirName + File.separator + str, new File(writeToDirection, str));
                    } else {
                        copyAssetFile(context, assetsDirName + File.separator + str, new File(writeToDirection, str));
                    }
                }
            }
            return writeToDirection.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when listing the asset path returns at least one child, false for an empty or null
     * listing, and null if the listing throws a NullPointerException.
     */
    private static final Boolean isAssetDirectory(AssetManager assetManager, String assetPath) throws IOException {
        try {
            String[] list = assetManager.list(assetPath);
            if (list != null && list.length != 0) {
                return true;
            }
            return false;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Streams one asset to writeTofile in 1024-byte chunks, replacing any existing file. It
     * returns the absolute path, or "" after logging an IOException. The nested handlers close the
     * output and then the input, keeping the first exception.
     */
    public static final String copyAssetFile(Context context, String assetsFileName, File writeTofile) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(assetsFileName, "assetsFileName");
        Intrinsics.checkNotNullParameter(writeTofile, "writeTofile");
        AssetManager assets = context.getAssets();
        if (writeTofile.exists()) {
            writeTofile.delete();
        }
        try {
            InputStream inputStream = assets.open(assetsFileName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(writeTofile);
                try {
                    byte[] bArr = new byte[1024];
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } catch (Throwable th3) {
                        CloseableKt.closeFinally(fileOutputStream, th2);
                        throw th3;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th2) {
                try {
                    throw th2;
                } catch (Throwable th3) {
                    CloseableKt.closeFinally(inputStream, th2);
                    throw th3;
                }
            }
            CloseableKt.closeFinally(inputStream, null);
            return writeTofile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the contents of srcFolder into dstFolder, overwriting existing files. When clearFirst is true,
     * dstFolder is emptied first. Returns false when the source is missing or a file, or when the
     * destination is a file.
     */
    public static final boolean copyFolder(File srcFolder, File dstFolder, boolean clearFirst) {
        Intrinsics.checkNotNullParameter(srcFolder, "srcFolder");
        Intrinsics.checkNotNullParameter(dstFolder, "dstFolder");
        // A source that equals the destination reports success without copying anything.
        if (Intrinsics.areEqual(srcFolder, dstFolder)) {
            return true;
        }
        if (srcFolder.exists() && !srcFolder.isFile()) {
            if (dstFolder.isFile()) {
                return false;
            }
            if (!dstFolder.exists()) {
                dstFolder.mkdirs();
            }
            if (clearFirst) {
                // Runs after mkdirs and with deleteSelf false, so the destination folder itself
                // remains and only its contents are removed.
                deleteFolder(dstFolder, false);
            }
            // copy errors are rethrown
            return FilesKt.copyRecursively(srcFolder, dstFolder, true, (file, exception) -> {
                throw rethrow(exception);
            });
        }
        return false;
    }

    /**
     * Default-argument bridge: bit value 4 in i makes clearFirst false.
     */
    public static boolean copyFolder$default(File file, File file2, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            z = false;
        }
        return copyFolder(file, file2, z);
    }

    /**
     * Returns at once; the URI is read on a new thread, and the callback later receives, on the
     * main looper, the FileCopyStatus built by FileWriteCallback. When the read fails or the
     * stream is null, the callback is never called.
     */
    public static final void copyUriToFile(Uri uri, Context context, long maxSize, File copyToFile, Function1<? super FileCopyStatus, Unit> callback) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(copyToFile, "copyToFile");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ((Function0) () -> copyUriToFile$lambda$16(uri, context, maxSize, copyToFile, callback)).invoke();
    }

    /**
     * Connects the background reader to FileWriteCallback, which writes the bytes to the target
     * file.
     */
    private static final Unit copyUriToFile$lambda$16(Uri uri, Context context, long j, File file, Function1 function) {
        Intrinsics.checkNotNullParameter(uri, "$uri");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(file, "$copyToFile");
        Intrinsics.checkNotNullParameter(function, "$callback");
        readUriInBackground(uri, context, new FileWriteCallback(file, function), j);
        return Unit.INSTANCE;
    }

    /**
     * Counts regular files in the tree, and also counts directories when countDirs is true. A folder with
     * 2 files and one subfolder holding 1 file gives 3, or 4 with countDirs. A non-directory gives 0.
     */
    public static final int countFiles(File file, boolean countDirs) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        if (!file.isDirectory()) {
            return 0;
        }
        File[] listFiles = file.listFiles();
        // An unlistable directory is counted as empty.
        if (listFiles == null) {
            listFiles = new File[0];
        }
        ArrayList<File> arrayList = new ArrayList<>();
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                arrayList.add(file2);
            }
        }
        int length = listFiles.length;
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            if (listFiles[i3].isFile()) {
                i2++;
            }
        }
        for (File file2 : arrayList) {
            Intrinsics.checkNotNull(file2);
            i2 += countFiles(file2, countDirs);
        }
        if (countDirs) {
            i2 += arrayList.size();
        }
        return i2;
    }

    /**
     * Computes the MD5 digest of the file by streaming it in 1024-byte chunks, so it does not load
     * the whole file. A read of zero bytes adds nothing, and the loop ends only at -1. IOException
     * and NoSuchAlgorithmException are thrown unchecked.
     */
    private static final byte[] computeMd5(File file) {
        try {
            try (InputStream inputStream = new FileInputStream(file)) {
            byte[] bArr = new byte[1024];
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            int read;
            do {
                read = inputStream.read(bArr);
                if (read > 0) {
                    messageDigest.update(bArr, 0, read);
                }
            } while (read != -1);
            inputStream.close();
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            return digest;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Deletes everything inside the folder, and the folder itself when deleteSelf is true. On a plain file,
     * only deleteSelf matters.
     */
    public static final void deleteFolder(File file, boolean deleteSelf) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    if (file2.isDirectory()) {
                        Intrinsics.checkNotNull(file2);
                        // The subfolder is emptied first; file2.delete() below can then remove it,
                        // because File.delete does not remove a directory that still has contents.
                        deleteFolder$default(file2, false, 1, null);
                    }
                    file2.delete();
                }
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    /**
     * Default-argument bridge: bit value 1 in i makes deleteSelf false.
     */
    public static void deleteFolder$default(File file, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        deleteFolder(file, z);
    }

    /**
     * A missing folder counts as empty and only logs a warning. A path that is not a directory, or
     * one whose listing returns null, throws IllegalArgumentException.
     */
    public static final boolean isFolderEmpty(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        if (!file.exists()) {
            Log.w("[folderIsEmpty]", "Maybe you should create " + file + " folder.");
            return true;
        }
        if (!file.isDirectory()) {
            throw new IllegalArgumentException(file + " IS NOT A Directory!");
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            throw new IllegalArgumentException(file + " CAN'T READ");
        }
        return listFiles.length == 0;
    }

    /**
     * Returns the text after the last '.', or "" when there is none: "a.tar.gz" gives "gz".
     */
    public static final String removeDots(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return StringsKt.substringAfterLast(str, '.', "");
    }

    /**
     * Returns the MD5 of the file as lowercase hex, 32 characters for the 16 digest bytes, or ""
     * for a missing file.
     */
    public static final String computeMd5Hex(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        if (!file.exists()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : computeMd5(file)) {
            // With %X a negative byte is formatted as unsigned, so -1 becomes "FF", then "ff"
            // after lowercasing.
            String hex = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
            Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
            sb.append(hex);
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        String lowerCase = sb2.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }

    /**
     * Returns the display name of a content URI from the first row of a query on the _display_name
     * column, or "" when the query returns null or no rows. The cursor is closed on every path,
     * and an exception from reading it propagates after the close.
     */
    public static final String getFileName(Uri uri, Context context) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String str = "";
        Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        if (query != null) {
            try {
                Cursor cursor = query;
                if (cursor.moveToFirst()) {
                    str = cursor.getString(0);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    CloseableKt.closeFinally(query, null);
                    return str;
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    CloseableKt.closeFinally(query, th2);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        if (query != null && !query.isClosed()) {
            query.close();
        }
        return "";
    }

    /**
     * Drops everything up to the last '/'. When keepExtension is false, the last extension is also removed:
     * "dir/a.b.txt" gives "a.b".
     */
    public static final String getBaseName(String str, boolean keepExtension) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.contains("/")) {
            String substring = str.substring(str.lastIndexOf("/") + 1);
            str = substring;
        }
        if (keepExtension || !str.contains(".")) {
            return str;
        }
        return str.substring(0, str.lastIndexOf("."));
    }

    /**
     * Default-argument bridge: bit value 1 in i makes keepExtension true.
     */
    public static String getBaseName$default(String str, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return getBaseName(str, z);
    }

    /**
     * Hashes the output of readFileText, which has its line breaks dropped, so two files that
     * differ only in line breaks hash the same. A missing file gives "" without hashing.
     */
    public static final String readFileTextHash(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return !file.exists() ? "" : TextHasher.instance.md5(readFileText(file));
    }

    /**
     * When isFileName is true, str is a file name and its extension is taken first. When isFileName is false, str
     * must already be the extension. Matching ignores case, so "Clip.MP4" matches.
     */
    public static final boolean isVideoFile(String str, boolean isFileName) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (isFileName) {
            // A name with no dot gives "", which is blank, so it never counts as a video.
            str = removeDots(str);
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return !StringsKt.isBlank(lowerCase) && (Intrinsics.areEqual(lowerCase, "mp4") || Intrinsics.areEqual(lowerCase, "avi") || Intrinsics.areEqual(lowerCase, "mov"));
    }

    /**
     * Default-argument bridge: bit value 1 in i makes isFileName true.
     */
    public static boolean isVideoFile$default(String str, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return isVideoFile(str, z);
    }

    /**
     * The path of a URL (what follows the host), without its leading '/' when dropSlash is set.
     */
    public static final String extractUrlPath(String url, boolean dropSlash) {
        String path = android.net.Uri.parse(url).getPath();
        if (path == null) {
            path = "";
        }
        return dropSlash && path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * The text after the last dot of a path or URL, or "" when there is none.
     */
    public static final String getFileExtension(String path) {
        return StringsKt.substringAfterLast(path, '.', "");
    }

    /**
     * Joins the lines with no separator, so "a\nb" reads as "ab". A missing file gives "". On an
     * IOException partway through, the text read so far is returned.
     */
    public static final String readFileText(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        StringBuilder sb = new StringBuilder();
        try {
            if (!file.exists()) {
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                return sb2;
            }
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String sb3 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        return sb3;
    }

    /**
     * Starts a new thread on each call. The callback methods are posted to the main looper, so
     * they never run on this new thread.
     */
    public static final void readUriInBackground(Uri uri, Context context, DataCallback callback, long maxSize) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "l");
        new Thread(() -> readUriBytes(context, uri, maxSize, callback)).start();
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast passes any throwable through the compiler's
        // checked-exception rules. Callers write throw rethrow(...) so that the compiler sees the
        // statement ends there.
        throw (T) thrown;
    }
}
