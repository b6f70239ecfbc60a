/*
 * Wraps a deferred call to AccountSettingsSlideView.ImportArchiveCallback.importFromDatabase. The
 * constructor captures the two stores, the PaintArchiveDB, the two shared holders, the loader, the
 * archive id and the archive file, and get runs the import with them.
 */
package com.fenredex.paint.ui.slideview;

import app.functional.Supplier;

import kotlin.jvm.internal.Ref;

import com.fenredex.paint.database.PaintArchiveDB;

import io.objectbox.BoxStore;

import java.io.File;

public final class ArchiveTaskProvider implements Supplier {
    public final BoxStore boxStore;
    public final long archiveId;
    public final File archiveFile;
    public final PaintArchiveDB paintArchiveDb;
    /**
     * Both Ref.ObjectRef holders are shared by reference, so values the import assigns through
     * them are visible to the code that created them.
     */
    public final Ref.ObjectRef firstSource;
    public final Ref.ObjectRef secondSource;
    public final AccountSettingsSlideView archiveLoader;
    public final BoxStore secondBoxStore;

    public ArchiveTaskProvider(BoxStore boxStore, PaintArchiveDB paintArchiveDb, Ref.ObjectRef firstSource, Ref.ObjectRef secondSource, AccountSettingsSlideView archiveLoader, BoxStore secondBoxStore, long archiveId, File archiveFile) {
        this.boxStore = boxStore;
        this.paintArchiveDb = paintArchiveDb;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.archiveLoader = archiveLoader;
        this.secondBoxStore = secondBoxStore;
        this.archiveId = archiveId;
        this.archiveFile = archiveFile;
    }

    @Override
    public final Object get() {
        // Arguments go out in constructor order, with archiveId and archiveFile last, and the
        // import's result becomes the Supplier value.
        return AccountSettingsSlideView.ImportArchiveCallback.importFromDatabase(this.boxStore, this.paintArchiveDb, this.firstSource, this.secondSource, this.archiveLoader, this.secondBoxStore, this.archiveId, this.archiveFile);
    }
}
