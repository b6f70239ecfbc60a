/*
 * Enum of tag operations, carried as the type of ArchiveTagEvent.
 */
package app.camera.event;

public enum TagArchiveAction {
    CREATE_NEW, REMOVE, SORT, RENAME, CREATE_NEW_NOT_REFRESH_TAG
}
