/*
 * Binary extension field defined by a reduction polynomial kept as an int bit mask, with bit i
 * standing for x^i. It is decoded from exactly 4 little-endian bytes. The constructor rejects a
 * zero polynomial, runs the gcd check below, and then sets degree from f_2.M. Inversion, the
 * element range check, equality, hashing and toString are built on degree and polynomial, and
 * GfPolynomial uses them for its coefficients.
 */
package telsaro;

import androidx.compose.animation.s_2;

import com.bumptech.glide.f_2;

public final class TelsaRo {

    /**
     * Stays 0 until the constructor sets it from f_2.M(polynomial).
     */
    public int degree = 0;
    public final int polynomial;

    public TelsaRo(byte[] encoded) {
        if (encoded.length == 4) {
            // The bytes are assembled low byte first, so {11,0,0,0} gives polynomial 11, printed
            // as 1+x^1+x^3.
            int poly = (encoded[0] & 255) | ((encoded[1] & 255) << 8) | ((encoded[2] & 255) << 16) | ((encoded[3] & 255) << 24);
            this.polynomial = poly;
            if (poly != 0) {
                // the field polynomial must be irreducible
                int halfDegree = f_2.M(poly) >>> 1;
                // power starts at 2, and each pass replaces it with f_2.Y(power, power,
                // polynomial). The loop then alternates f_2.a0 on power ^ 2 and the polynomial
                // until the divisor reaches 0. Any result other than 1 rejects the input. This
                // runs f_2.M(poly) >>> 1 times.
                int power = 2;
                for (int i = 0; i < halfDegree; i++) {
                    power = f_2.Y(power, power, this.polynomial);
                    int gcd = power ^ 2;
                    int divisor = this.polynomial;
                    while (divisor != 0) {
                        int remainder = f_2.a0(gcd, divisor);
                        gcd = divisor;
                        divisor = remainder;
                    }
                    if (gcd != 1) {
                        throw new IllegalArgumentException("byte array is not an encoded finite field");
                    }
                }
                this.degree = f_2.M(this.polynomial);
                return;
            }
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
        throw new IllegalArgumentException("byte array is not an encoded finite field");
    }

    // raises the element to the power 2^degree - 2
    public final int inverse(int element) {
        // Degree 1 gives exponent 0 and returns 1. Element 0 maps to 0 and element 1 to itself.
        // Otherwise the exponent bits are read from the low end: each set bit folds element into
        // result through f_2.Y, and element is then replaced by f_2.Y(element, element,
        // polynomial). For example, degree 3 gives exponent 6, binary 110.
        int result = 1;
        int exponent = (1 << this.degree) - 2;
        if (exponent == 0) {
            return 1;
        }
        if (element == 0) {
            return 0;
        }
        if (element == 1) {
            return 1;
        }
        if (exponent < 0) {
            element = inverse(element);
            exponent = -exponent;
        }
        while (exponent != 0) {
            if ((exponent & 1) == 1) {
                result = f_2.Y(result, element, this.polynomial);
            }
            exponent >>>= 1;
            element = f_2.Y(element, element, this.polynomial);
        }
        return result;
    }

    /**
     * Elements are ints in 0..2^degree - 1, so degree 4 accepts 0..15. At degree 31, 1 << 31 is
     * negative, so any non-negative int is accepted instead.
     */
    public final boolean isElement(int element) {
        int degree = this.degree;
        if (degree != 31) {
            return element >= 0 && element < (1 << degree);
        }
        if (element >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TelsaRo)) {
            return false;
        }
        TelsaRo telsaRo = (TelsaRo) obj;
        // Both the degree and the polynomial must match.
        return this.degree == telsaRo.degree && this.polynomial == telsaRo.polynomial;
    }

    @Override
    public final int hashCode() {
        // The polynomial alone serves as the hash, which is consistent with equals because equal
        // fields share it.
        return this.polynomial;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("Finite Field GF(2^");
        sb.append(this.degree);
        sb.append(") = GF(2)[X]/<");
        int poly = this.polynomial;
        // Set bits become terms from low to high: "1" for bit 0 and "+x^i" for each higher bit i.
        // The (byte) cast is harmless because only the low bit is tested.
        if (poly == 0) {
            str = "0";
        } else {
            if ((((byte) poly) & 1) == 1) {
                str = "1";
            } else {
                str = "";
            }
            int rest = poly >>> 1;
            int exponent = 1;
            while (rest != 0) {
                if ((((byte) rest) & 1) == 1) {
                    str = str + "+x^" + exponent;
                }
                rest >>>= 1;
                exponent++;
            }
        }
        return s_2.s(sb, str, "> ");
    }
}
