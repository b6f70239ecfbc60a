/*
 * Callback that maps one object to a result, marked as a Kotlin function type.
 */
package app.functional;

public interface Function extends kotlin.Function {
    Object apply(Object value);
}
