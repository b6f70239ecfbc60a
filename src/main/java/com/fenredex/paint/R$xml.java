/*
 * Maps two XML resource names to their integer IDs, as inlined compile-time constants.
 */
package com.fenredex.paint;

public final class R$xml {
    public static final int file_paths = 2132017153;
    public static final int network_security_config = 2132017154;
}
