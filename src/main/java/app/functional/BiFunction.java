package app.functional;

public interface BiFunction extends app.functional.Function {
    /**
     * Takes two untyped arguments, and the name apply2 keeps it distinct from apply.
     */
    Object apply2(Object first, Object second);
}
