/*
 * Immutable value pairing a possibly null file with an integer status code, compared by value.
 */
package app.view;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileCopyStatus {
    private final int code;
    private final File file;

    public FileCopyStatus(File file, int code) {
        this.file = file;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final File getFile() {
        return this.file;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileCopyStatus)) {
            return false;
        }
        FileCopyStatus fileCopyStatus = (FileCopyStatus) o;
        // Intrinsics.areEqual accepts null, so two statuses with null files and the same code are
        // equal.
        if (!Intrinsics.areEqual(this.file, fileCopyStatus.file)) {
            return false;
        }
        return this.code == fileCopyStatus.code;
    }

    @Override
    public int hashCode() {
        File fileVar = this.file;
        // A null file hashes as 0, keeping hashCode consistent with equals; it is combined with
        // the code by the usual multiplier of 31.
        return ((fileVar == null ? 0 : fileVar.hashCode()) * 31) + Integer.hashCode(this.code);
    }

    @Override
    public String toString() {
        File fileVar = this.file;
        int i = this.code;
        return "FileCopyStatus(file=" + fileVar + ", code=" + i + ")";
    }
}
