/*
 * Empty abstract class; it adds no fields or methods of its own.
 */
package dalledor;

public abstract class EmptyMarkerS2 {
}
