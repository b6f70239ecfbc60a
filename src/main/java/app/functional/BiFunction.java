/*
 * Callback that takes two objects and returns one result, marked as a Kotlin function type.
 */
package app.functional;

public interface BiFunction extends kotlin.Function {
    Object apply2(Object first, Object second);
}
