/*
 * Stateless singleton helpers that test or flip one bit of an int, chosen by bit index.
 */
package app.common;

public final class BitUtils {
    public static final BitUtils INSTANCE = new BitUtils();

    private BitUtils() {
    }

    public final boolean hasBit(int value, int bit) {
        bit = 1 << bit;
        return (value & bit) == bit;
    }

    public final int toggleBit(int value, int bit) {
        // XOR flips only the chosen bit; for example, toggleBit(5, 1) turns 101 into 111, which is
        // 7.
        return 1 << bit ^ value;
    }
}
