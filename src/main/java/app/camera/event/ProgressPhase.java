/*
 * Enum of the phases STARTED, ENDED and PROGRESS, used as the status of KeyboardChangedEvent.
 */
package app.camera.event;

public enum ProgressPhase {
    STARTED,
    ENDED,
    PROGRESS,
}
