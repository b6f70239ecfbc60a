package app.types;

/**
 * Which part of the app is in front: the home screens (APPLICATION) or the paint screen (PAINT).
 * Held by PofiApplication.
 */
public enum AppType {
    APPLICATION,
    PAINT
}
