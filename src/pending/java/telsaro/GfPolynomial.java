/*
 * Polynomial in Y whose coefficients are TelsaRo field elements held as ints. Instances are built
 * from an int array, trimmed of high zero entries, or decoded from bytes. In the byte form, each
 * coefficient takes as many whole bytes as field.degree bits need, low byte first, and toByteArray
 * writes the same layout. computeDegree keeps degree in step with coefficients. add and
 * multiplyScalar work on raw int arrays: add XORs coefficients, and multiplyScalar passes each
 * coefficient, the scalar and the field polynomial to f_2.Y.
 */
package telsaro;

import androidx.compose.ui.graphics.colorspace.d_2;

import com.bumptech.glide.f_2;

import logging.LogFormatter;

/**
 * Polynomial over a TelsaRo: coefficients[i] belongs to Y^i, and degree is the highest nonzero
 * index, or -1 for zero.
 */
public final class GfPolynomial {

    /**
     * Supplies the coefficient width for encoding and the polynomial passed to f_2.Y.
     */
    public TelsaRo field;
    public int[] coefficients;
    public int degree;

    /**
     * An empty or all-zero array becomes the single coefficient 0 with degree -1. Otherwise the
     * array is copied up to its highest nonzero entry, so {3,0,5,0,0} keeps {3,0,5} with degree 2.
     */
    public GfPolynomial(TelsaRo field, int[] values) {
        this.field = field;
        int degree = degree(values);
        if (degree == -1) {
            this.coefficients = new int[1];
        } else if (values.length == degree + 1) {
            int[] copy = new int[values.length];
            this.coefficients = copy;
            System.arraycopy(values, 0, copy, 0, values.length);
        } else {
            int[] trimmed = new int[degree + 1];
            this.coefficients = trimmed;
            System.arraycopy(values, 0, trimmed, 0, trimmed.length);
        }
        computeDegree();
    }

    public GfPolynomial(TelsaRo field, byte[] encoded) {
        this.field = field;
        // The coefficient width grows in whole bytes until it covers field.degree bits. For
        // example, degree 13 gives 2 bytes (16 bits) and degree 8 gives 1 byte.
        int bitsPerCoefficient = 8;
        int bytesPerCoefficient = 1;
        while (field.degree > bitsPerCoefficient) {
            bytesPerCoefficient++;
            bitsPerCoefficient += 8;
        }
        // A length that is not a multiple of the coefficient width is rejected.
        if (encoded.length % bytesPerCoefficient == 0) {
            this.coefficients = new int[encoded.length / bytesPerCoefficient];
            int index = 0;
            int offset = 0;
            while (true) {
                int[] coefficients = this.coefficients;
                if (index < coefficients.length) {
                    int shift = 0;
                    while (shift < bitsPerCoefficient) {
                        int[] target = this.coefficients;
                        // Bytes are XORed into a zeroed coefficient, the first byte landing at
                        // shift 0.
                        target[index] = ((encoded[offset] & 255) << shift) ^ target[index];
                        shift += 8;
                        offset++;
                    }
                    // Each decoded value must pass the field's isElement range check before the
                    // next one is read.
                    if (this.field.isElement(this.coefficients[index])) {
                        index++;
                    } else {
                        throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
                    }
                } else {
                    int length = coefficients.length;
                    // A zero top coefficient is rejected unless it is the only one, so the zero
                    // polynomial is accepted only as a single zero coefficient.
                    if (length == 1 || coefficients[length - 1] != 0) {
                        computeDegree();
                        return;
                    }
                    throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
                }
            }
        } else {
            throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
        }
    }

    /**
     * Scans down from the last entry past zeros and returns -1 for an empty or all-zero array.
     */
    public static int degree(int[] values) {
        int length = values.length - 1;
        while (length >= 0 && values[length] == 0) {
            length--;
        }
        return length;
    }

    /**
     * Copies the longer array and XORs the shorter one into the copy; when the lengths are equal,
     * first is copied. Neither input is changed, and the result keeps the longer length without
     * trimming. For example, {1,2} and {3} give {2,2}.
     */
    public final int[] add(int[] first, int[] second) {
        int[] result;
        if (first.length < second.length) {
            result = new int[second.length];
            System.arraycopy(second, 0, result, 0, second.length);
        } else {
            result = new int[first.length];
            System.arraycopy(first, 0, result, 0, first.length);
            first = second;
        }
        // first now holds the shorter operand
        for (int i = first.length - 1; i >= 0; i--) {
            result[i] = result[i] ^ first[i];
        }
        return result;
    }

    /**
     * Steps down from coefficients.length - 1, writing each candidate into degree, until it
     * reaches a nonzero coefficient or -1.
     */
    public final void computeDegree() {
        int length = this.coefficients.length;
        do {
            length--;
            this.degree = length;
            length = this.degree;
        } while (length >= 0 && this.coefficients[length] == 0);
    }

    /**
     * Indices below 0 or above degree read as 0, so callers can ask for any power.
     */
    public final int coefficient(int index) {
        if (index < 0 || index > this.degree) {
            return 0;
        }
        return this.coefficients[index];
    }

    /**
     * Writes every stored coefficient, trailing zeros included, using the same width rule as the
     * byte constructor. The cast keeps the low 8 bits at each shift.
     */
    public final byte[] toByteArray() {
        int bitsPerCoefficient = 8;
        int bytesPerCoefficient = 1;
        while (this.field.degree > bitsPerCoefficient) {
            bytesPerCoefficient++;
            bitsPerCoefficient += 8;
        }
        byte[] encoded = new byte[(this.coefficients.length * bytesPerCoefficient)];
        int offset = 0;
        for (int index = 0; index < this.coefficients.length; index++) {
            int shift = 0;
            while (shift < bitsPerCoefficient) {
                encoded[offset] = (byte) (this.coefficients[index] >>> shift);
                shift += 8;
                offset++;
            }
        }
        return encoded;
    }

    /**
     * The fields and degrees must match. Coefficients are then compared only up to the highest
     * nonzero entry, so zeros stored above it do not count.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GfPolynomial)) {
            return false;
        }
        GfPolynomial other = (GfPolynomial) obj;
        if (!this.field.equals(other.field) || this.degree != other.degree) {
            return false;
        }
        int[] coefficients = this.coefficients;
        int[] otherCoefficients = other.coefficients;
        int topIndex = degree(coefficients);
        if (topIndex != degree(otherCoefficients)) {
            return false;
        }
        for (int i = 0; i <= topIndex; i++) {
            if (coefficients[i] != otherCoefficients[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * A zero polynomial or a scalar of 0 gives {0}. A scalar of 1 returns a full copy with
     * trailing zeros kept. Any other scalar gives a trimmed array of length degree + 1, each entry
     * coming from f_2.Y.
     */
    public final int[] multiplyScalar(int[] values, int scalar) {
        int degree = degree(values);
        if (degree == -1 || scalar == 0) {
            return new int[1];
        }
        if (scalar == 1) {
            int[] copy = new int[values.length];
            System.arraycopy(values, 0, copy, 0, values.length);
            return copy;
        }
        int[] result = new int[degree + 1];
        while (degree >= 0) {
            result[degree] = f_2.Y(values[degree], scalar, this.field.polynomial);
            degree--;
        }
        return result;
    }

    /**
     * Starts from the field polynomial and folds in every stored coefficient with a multiplier of
     * 31.
     */
    public final int hashCode() {
        int hash = this.field.polynomial;
        int i = 0;
        while (true) {
            int[] coefficients = this.coefficients;
            if (i >= coefficients.length) {
                return hash;
            }
            hash = (hash * 31) + coefficients[i];
            i++;
        }
    }

    /**
     * Each coefficient is shown as field.degree binary digits, taken from bit 0 upward and
     * combined through LogFormatter.prepend, followed by Y^ and its index.
     */
    public final String toString() {
        TelsaRo field = this.field;
        String str = " Polynomial over " + field.toString() + ": \n";
        for (int i = 0; i < this.coefficients.length; i++) {
            StringBuilder builder = d_2.s(str);
            int value = this.coefficients[i];
            String bits = "";
            for (int bit = 0; bit < field.degree; bit++) {
                bits = LogFormatter.prepend((((byte) value) & 1) == 0 ? "0" : "1", bits);
                value >>>= 1;
            }
            str = builder.append(bits).append("Y^").append(i).append("+").toString();
        }
        return d_2.q(str, ";");
    }

    /**
     * Leaves field and coefficients null and degree 0 until they are assigned.
     */
    public GfPolynomial() {
    }
}
