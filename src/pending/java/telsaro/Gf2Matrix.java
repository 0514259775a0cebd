/*
 * Binary matrix whose rows are packed into int words, 32 columns per word, with column c at bit c
 * & 31 of word c >>> 5. A matrix can be deep-copied, compared, hashed and printed as bit strings.
 * It can also be encoded to, and decoded from, a little-endian byte layout. That layout is the row
 * count, then the column count, then each row in (columns + 7) / 8 bytes. The byte constructor and
 * toByteArray share the layout.
 */
package telsaro;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import viewmodel.ViewModelDelegates;

public final class Gf2Matrix {

    public int columnCount;
    public int rowCount;
    /**
     * Decoding sets this to (columnCount + 31) >>> 5, so 40 columns need 2 words.
     */
    public int wordsPerRow;
    public int[][] rows;

    /**
     * Each row array is copied, so changing bits in the copy leaves other unchanged.
     */
    public Gf2Matrix(Gf2Matrix other) {
        this.columnCount = other.columnCount;
        this.rowCount = other.rowCount;
        this.wordsPerRow = other.wordsPerRow;
        this.rows = new int[other.rows.length][];
        int i = 0;
        while (true) {
            int[][] rows = this.rows;
            if (i >= rows.length) {
                return;
            }
            int[] source = other.rows[i];
            int[] copy = new int[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
            rows[i] = copy;
            i++;
        }
    }

    public final byte[] toByteArray() {
        int columns = this.columnCount;
        int rowCount = this.rowCount;
        // The size is 8 header bytes plus (columns + 7) / 8 bytes per row. For example, 3 rows of
        // 40 columns give 8 + 5 * 3 = 23 bytes.
        byte[] encoded = new byte[((((columns + 7) >>> 3) * rowCount) + 8)];
        ByteBuffer.wrap(encoded, 0, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(rowCount);
        ByteBuffer.wrap(encoded, 4, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(columns);
        // Each full word is written as 4 little-endian bytes. The partial last word adds one byte
        // for each started group of 8 bits, low byte first. With 40 columns, that is one full word
        // and then one byte for the remaining 8 bits.
        int fullWords = columns >>> 5;
        int remainingBits = columns & 31;
        int offset = 8;
        for (int row = 0; row < rowCount; row++) {
            int word = 0;
            int[][] rows;
            while (true) {
                rows = this.rows;
                if (word >= fullWords) {
                    break;
                }
                ByteBuffer.wrap(encoded, offset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(rows[row][word]);
                word++;
                offset += 4;
            }
            int bit = 0;
            while (bit < remainingBits) {
                // Shifting and masking with 255 writes byte k of the last word as its bits 8k to
                // 8k + 7.
                encoded[offset] = (byte) ((rows[row][fullWords] >>> bit) & 255);
                bit += 8;
                offset++;
            }
        }
        return encoded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Gf2Matrix)) {
            return false;
        }
        Gf2Matrix other = (Gf2Matrix) obj;
        int otherRowCount = other.rowCount;
        int rowCount = this.rowCount;
        // The three shape fields must match before rows are compared element by element.
        if (rowCount != otherRowCount || this.columnCount != other.columnCount || this.wordsPerRow != other.wordsPerRow) {
            return false;
        }
        for (int row = 0; row < rowCount; row++) {
            if (!java.util.Arrays.equals(this.rows[row], other.rows[row])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int rowCount = this.rowCount;
        // Folds the three shape fields, then each row's ViewModelDelegates.arrayHashCode value,
        // using a multiplier of 31.
        int hash = (((rowCount * 31) + this.columnCount) * 31) + this.wordsPerRow;
        for (int row = 0; row < rowCount; row++) {
            hash = (hash * 31) + ViewModelDelegates.arrayHashCode(this.rows[row]);
        }
        return hash;
    }

    @Override
    public final String toString() {
        int lastWordBits = this.columnCount & 31;
        int wordsPerRow = this.wordsPerRow;
        // When columns is a multiple of 32, every word is printed in full and the last-word loop
        // prints nothing. Otherwise the last word is printed with only its columnCount & 31 used
        // bits. For example, 40 columns print one 32-bit group and then 8 bits, lowest bit first.
        int fullWords = lastWordBits == 0 ? wordsPerRow : wordsPerRow - 1;
        StringBuffer stringBuffer = new StringBuffer();
        for (int row = 0; row < this.rowCount; row++) {
            stringBuffer.append(row + ": ");
            int word = 0;
            int[][] rows;
            while (true) {
                rows = this.rows;
                if (word >= fullWords) {
                    break;
                }
                int value = rows[row][word];
                for (int bit = 0; bit < 32; bit++) {
                    if (((value >>> bit) & 1) == 0) {
                        stringBuffer.append('0');
                    } else {
                        stringBuffer.append('1');
                    }
                }
                stringBuffer.append(' ');
                word++;
            }
            int lastWord = rows[row][wordsPerRow - 1];
            for (int bit = 0; bit < lastWordBits; bit++) {
                if (((lastWord >>> bit) & 1) == 0) {
                    stringBuffer.append('0');
                } else {
                    stringBuffer.append('1');
                }
            }
            stringBuffer.append('\n');
        }
        return stringBuffer.toString();
    }

    public Gf2Matrix(byte[] encoded) {
        // Fewer than 9 bytes cannot hold the 8-byte header plus any row data.
        if (encoded.length < 9) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        this.rowCount = ByteBuffer.wrap(encoded, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        int columns = ByteBuffer.wrap(encoded, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        this.columnCount = columns;
        // The length must match the header exactly, and at least one row is required. For example,
        // 2 rows of 10 columns need 8 + 2 * 2 = 12 bytes.
        if ((((columns + 7) >>> 3) * this.rowCount) != encoded.length - 8 || this.rowCount <= 0) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        int words = (columns + 31) >>> 5;
        this.wordsPerRow = words;
        this.rows = new int[this.rowCount][words];
        int fullWords = columns >> 5;
        int remainingBits = columns & 31;
        int offset = 8;
        for (int row = 0; row < this.rowCount; row++) {
            int word = 0;
            while (word < fullWords) {
                this.rows[row][word] = ByteBuffer.wrap(encoded, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                word++;
                offset += 4;
            }
            int bit = 0;
            while (bit < remainingBits) {
                int[] rowWords = this.rows[row];
                // XOR into the freshly zeroed word places byte k at bit 8k, mirroring toByteArray.
                rowWords[fullWords] = ((encoded[offset] & 255) << bit) ^ rowWords[fullWords];
                bit += 8;
                offset++;
            }
        }
    }

    /**
     * Leaves every field at its default, with rows null, so the other methods need the fields
     * filled first.
     */
    public Gf2Matrix() {
    }
}
