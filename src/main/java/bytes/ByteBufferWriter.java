/*
 * Declares a named byte sink with write, size and read-back operations.
 */
package bytes;

public interface ByteBufferWriter {
    String getName();

    void writeByte(byte b);

    void writeBytes(int i, byte[] bArr, int i2);

    int size();

    int readInto(int i, byte[] bArr);
}
