/*
 * Callback that takes four objects and returns one result through apply4.
 */
package app.functional;

public interface Function4 extends kotlin.Function {
    Object apply4(Object first, Object second, Object third, Object fourth);
}
