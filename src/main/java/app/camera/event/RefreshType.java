/*
 * Enum of archive-list refresh kinds; REFRESH_ALL is the default type of RefreshArchiveListEvent.
 */
package app.camera.event;

public enum RefreshType {
    REFRESH_ALL,
    REFRESH_ONE,
    REFRESH_PREVIEW,
    REMOVE_ARCHIVE,
    COPY_A_ARCHIVE,
    COPY_A_ARCHIVE_GROUP,
    REFRESH_ARCHIVE_GROUP_DATA,
    SAVE_NEW_ARCHIVE,
}
