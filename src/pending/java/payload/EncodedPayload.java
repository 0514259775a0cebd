/*
 * Has the same public byte array and length fields as CodedPayload, also built on BasePayload.
 */
package payload;

import model.BasePayload;

public final class EncodedPayload extends BasePayload {
    public byte[] data;
    public int length;
}
