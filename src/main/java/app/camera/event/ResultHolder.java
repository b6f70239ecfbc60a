/*
 * Immutable holder of an unchecked ArchiveListAdapter.IndexArchiveData with no value equality, so
 * instances compare by identity.
 */
package app.camera.event;

import app.ui.adapter.ArchiveListAdapter;

public final class ResultHolder {
    private final ArchiveListAdapter.IndexArchiveData value;

    public ResultHolder(ArchiveListAdapter.IndexArchiveData value) {
        this.value = value;
    }

    public final ArchiveListAdapter.IndexArchiveData getValue() {
        return value;
    }

}
