/*
 * Packages the eight values needed by
 * AccountSettingsSlideView.ImportArchiveCallback.importFromFiles into a Supplier, so the
 * file-based archive import can be handed over now and run only when get is called.
 */
package com.fenredex.paint.ui.slideview;

import app.functional.Supplier;

import kotlin.jvm.internal.Ref;

import io.objectbox.BoxStore;

import java.io.File;

public final class ArchiveFileProvider implements Supplier {
    /**
     * Both Ref.ObjectRef holders are shared by reference, so anything the import assigns through
     * them is visible to the code that created them.
     */
    public final Ref.ObjectRef firstSource;
    public final Ref.ObjectRef secondSource;
    public final File primaryFile;
    public final File secondaryFile;
    public final BoxStore boxStore;
    public final AccountSettingsSlideView archiveLoader;
    public final BoxStore secondBoxStore;
    public final long archiveId;

    public ArchiveFileProvider(Ref.ObjectRef firstSource, Ref.ObjectRef secondSource, File primaryFile, File secondaryFile, BoxStore boxStore, AccountSettingsSlideView archiveLoader, BoxStore secondBoxStore, long archiveId) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
        this.boxStore = boxStore;
        this.archiveLoader = archiveLoader;
        this.secondBoxStore = secondBoxStore;
        this.archiveId = archiveId;
    }

    @Override
    public final Object get() {
        // Each call runs the import again with the same captured arguments and returns whatever
        // importFromFiles returns.
        return AccountSettingsSlideView.ImportArchiveCallback.importFromFiles(this.firstSource, this.secondSource, this.primaryFile, this.secondaryFile, this.boxStore, this.archiveLoader, this.secondBoxStore, this.archiveId);
    }
}
