package app.camera.event

import app.ui.adapter.ArchiveListAdapter

/**
 * The work picked in the archive list while adding an experience, or null when the pick is cleared.
 */
class ArchiveSelectedEvent(val item: ArchiveListAdapter.IndexArchiveData?)
