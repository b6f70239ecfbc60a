/*
 * Callback that takes no argument and produces an object on each get call.
 */
package app.functional;

public interface Supplier extends kotlin.Function {
    Object get();
}
