/*
 * Gesture kinds whose ordinals serve as Handler message codes in TouchGestureHandler.
 */
package app.gesture;

public enum GestureType {
    Tap,
    DoubleTap,
    DoubleFingerTap,
    ThreeFingerTap,
    LongPress,
    DoubleFingerPinch,
    DoubleFingerUnPinch
}
