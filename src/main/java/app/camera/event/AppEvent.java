package app.camera.event;

/**
 * An app-wide event every BaseActivity subscribes to (EventBus needs one subscriber method on each
 * registered class).
 */
public final class AppEvent {
}
