/*
 * Callback that takes five objects and returns one result through apply5.
 */
package app.functional;

public interface Function5 extends kotlin.Function {
    Object apply5(Object first, Object second, Object third, Object fourth, Object fifth);
}
