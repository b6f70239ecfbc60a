package app.camera.event;

/**
 * A canvas was made; MainActivity switches to the create tab.
 */
public final class CanvasCreatedEvent {
}
