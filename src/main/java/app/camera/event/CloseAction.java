/*
 * Enum with one constant, CLOSE, used as the action of LinkedRespEvent.
 */
package app.camera.event;

public enum CloseAction {
    CLOSE,
}
