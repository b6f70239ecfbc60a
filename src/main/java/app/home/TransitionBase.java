/*
 * Empty abstract base type with no members or behaviour.
 */
package app.home;

public abstract class TransitionBase {
}
