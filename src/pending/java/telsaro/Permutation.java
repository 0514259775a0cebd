/*
 * Permutation of 0..n-1 stored as an int array, with a byte encoding. The encoding is a 4-byte
 * little-endian size n, followed by each value little-endian in the fewest bytes that can hold n -
 * 1. Decoding checks the exact length and that every value is in range and appears once.
 * toByteArray writes the same layout, and equals, hashCode and toString work on the values array.
 */
package telsaro;

import androidx.compose.ui.graphics.colorspace.d_2;

import coffee.fore2.fore.screens.AppUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import viewmodel.ViewModelDelegates;

public final class Permutation {

    public final int[] values;

    public Permutation(byte[] encoded) {
        // At least 5 bytes are needed: the 4-byte size plus one value byte.
        if (encoded.length > 4) {
            int size = ByteBuffer.wrap(encoded, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            int maxValue = size - 1;
            int zero = GfConstants.ZERO;
            int bytesPerValue;
            // The width is the byte count of n - 1. For example, n = 300 gives 299, which needs 2
            // bytes, while n = 1 gives 0 and is set to 1 byte.
            if (maxValue == 0) {
                bytesPerValue = 1;
            } else {
                int remaining = maxValue < 0 ? -maxValue : maxValue;
                int count = 0;
                while (remaining > 0) {
                    count++;
                    remaining = remaining >>> 8;
                }
                bytesPerValue = count;
            }
            // The buffer must be exactly the header plus n values, so n = 3 with 1-byte values
            // needs 7 bytes.
            if (encoded.length == (size * bytesPerValue) + 4) {
                this.values = new int[size];
                for (int index = 0; index < size; index++) {
                    int[] values = this.values;
                    int offset = (index * bytesPerValue) + 4;
                    int value = 0;
                    for (int b = bytesPerValue - 1; b >= 0; b--) {
                        // Byte b of a value sits at offset + b, so the low byte comes first.
                        value |= (encoded[offset + b] & 255) << (b << 3);
                    }
                    values[index] = value;
                }
                int[] values = this.values;
                int length = values.length;
                // A value outside 0..n-1, or one already seen, rejects the input. Passing this
                // check proves the array is a permutation; {0,2,2} fails on the second 2.
                boolean[] seen = new boolean[length];
                for (int index = 0; index < length; index++) {
                    int value = values[index];
                    if (value < 0 || value >= length || seen[value]) {
                        throw new IllegalArgumentException("invalid encoding");
                    }
                    seen[value] = true;
                }
                return;
            }
            throw new IllegalArgumentException("invalid encoding");
        }
        throw new IllegalArgumentException("invalid encoding");
    }

    /**
     * Uses the same width rule as decoding, so the byte constructor can read the output. For
     * example, {2,0,1} encodes as 3,0,0,0,2,0,1.
     */
    public final byte[] toByteArray() {
        int[] values = this.values;
        int length = values.length;
        int maxValue = length - 1;
        int zero = GfConstants.ZERO;
        int bytesPerValue = 1;
        if (maxValue != 0) {
            if (maxValue < 0) {
                maxValue = -maxValue;
            }
            int count = 0;
            while (maxValue > 0) {
                count++;
                maxValue = maxValue >>> 8;
            }
            bytesPerValue = count;
        }
        byte[] encoded = new byte[(length * bytesPerValue) + 4];
        ByteBuffer.wrap(encoded, 0, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(length);
        for (int index = 0; index < length; index++) {
            int value = values[index];
            int offset = (index * bytesPerValue) + 4;
            for (int b = bytesPerValue - 1; b >= 0; b--) {
                encoded[offset + b] = (byte) (value >>> (b << 3));
            }
        }
        return encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Permutation)) {
            return false;
        }
        // Equality compares the values arrays element by element.
        return java.util.Arrays.equals(this.values, ((Permutation) obj).values);
    }

    @Override
    public final int hashCode() {
        // The hash comes from ViewModelDelegates.arrayHashCode over the values.
        return ViewModelDelegates.arrayHashCode(this.values);
    }

    @Override
    public final String toString() {
        // values[0] is read directly, so the array needs at least one value, which the byte
        // constructor guarantees. Later values are appended after ", ".
        String str = "[" + this.values[0];
        int i = 1;
        while (true) {
            int[] values = this.values;
            if (i < values.length) {
                str = AppUtils.newConcat(str, ", ").append(values[i]).toString();
                i++;
            } else {
                return d_2.q(str, "]");
            }
        }
    }
}
