package app.functional;

public interface Supplier extends app.functional.Function {
    /**
     * An untyped producer whose result is a plain Object, so callers must cast it.
     */
    Object get();
}
