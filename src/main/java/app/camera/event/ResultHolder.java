package app.camera.event;

import app.ui.adapter.ArchiveListAdapter;

/**
 * Wraps one archive entry. The value may be null, and nothing checks it.
 */
public final class ResultHolder {
    private final ArchiveListAdapter.ArchiveData value;

    public ResultHolder(ArchiveListAdapter.ArchiveData value) {
        this.value = value;
    }

    public final ArchiveListAdapter.ArchiveData getValue() {
        return value;
    }

}
