/*
 * A Function1 adapter that carries six captured values and, when invoked with a PaintArchiveData,
 * passes them and that object to ArchiveSyncManager.recycleArchiveData.
 */
package app.common;

import kotlin.jvm.internal.Ref;

import com.fenredex.paint.net.data.PaintArchiveData;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ArchiveMapper implements Function1 {
    public final Ref.ObjectRef pageSource;
    public final File file;
    public final ArrayList pages;
    public final Long timestamp;
    public final Ref.ObjectRef thumbnail;
    public final Function0 callback;

    public ArchiveMapper(Ref.ObjectRef pageSource, File file, ArrayList pages, Long timestamp, Ref.ObjectRef thumbnail, Function0 callback) {
        this.pageSource = pageSource;
        this.file = file;
        this.pages = pages;
        this.timestamp = timestamp;
        this.thumbnail = thumbnail;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to PaintArchiveData, so an argument of any other type throws
        // ClassCastException; the static call's result is returned unchanged.
        return ArchiveSyncManager.recycleArchiveData(pageSource, file, pages, timestamp, thumbnail, callback, (PaintArchiveData) obj);
    }
}
