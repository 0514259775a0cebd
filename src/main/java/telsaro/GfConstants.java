/*
 * Holds the shared int constant ZERO, set to 0 when the class initializes; Permutation reads it.
 */
package telsaro;

import java.math.BigInteger;

public abstract class GfConstants {

    public static final int ZERO;

    static {
        ZERO = 0;
        BigInteger.valueOf(0L);
        BigInteger.valueOf(1L);
        BigInteger.valueOf(2L);
        BigInteger.valueOf(4L);
    }
}
