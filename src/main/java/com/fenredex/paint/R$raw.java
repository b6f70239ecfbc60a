/*
 * Maps the one raw resource name, ad, to its integer ID 2131755008.
 */
package com.fenredex.paint;

public final class R$raw {
    public static final int ad = 2131755008;
}
