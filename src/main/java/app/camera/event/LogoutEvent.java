package app.camera.event;

/**
 * The account state changed (sign-in, sign-out, purchase): account views refresh the user.
 */
public final class LogoutEvent {
}
