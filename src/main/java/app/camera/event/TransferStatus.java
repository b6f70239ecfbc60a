/*
 * Enum of transfer states, used as the syncStatus of SyncStatusEvent.
 */
package app.camera.event;

public enum TransferStatus {
    READY,
    PROGRESS,
    COMPLETED,
    FAILED,
    PAUSED,
}
