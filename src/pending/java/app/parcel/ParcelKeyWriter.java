/*
 * Reads and writes a Parcel as a sequence of tagged fields, each laid out as a size int, a field
 * id int, then the field's data. setOutputField writes a zero size placeholder and patches the
 * previous field's size once the next field begins. readField walks forward from nextRead, jumping
 * over whole fields by their stored size, until it meets the requested id or reaches end.
 * createSubParcel returns another instance over the same Parcel that starts at the current
 * position and shares the three caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.f_2;
import androidx.compose.animation.s_2;

public final class ParcelKeyWriter extends ParcelWriterBase {
    public final Parcel parcel;
    public final int offset, end;
    /**
     * Position of the next field header to read. It starts at offset and advances by each field's
     * stored size.
     */
    public int nextRead;
    public final String prefix;
    /**
     * fieldId is the id most recently read by readField, and currentField the id most recently
     * started by setOutputField. A value of -1 means none yet.
     */
    public int fieldId = -1, currentField = -1;
    /**
     * Maps each written field id to the position of its size placeholder, so the size can be
     * patched later.
     */
    public final SparseIntArray positionLookup = new SparseIntArray();

    public ParcelKeyWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new f_2(0), new f_2(0), new f_2(0));
    }

    public ParcelKeyWriter(Parcel parcel, int offset, int end, String prefix, f_2 readCache, f_2 writeCache, f_2 parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.offset = offset;
        this.end = end;
        this.nextRead = offset;
        this.prefix = prefix;
    }

    @Override
    public final boolean readField(int i) {
        // The id already read is checked before another header is read, so asking for the same id
        // twice returns true without moving. For example, with fields 1 and 3 and a request for 2,
        // the walk reads field 1, then field 3, and returns false with 3 left as the current id.
        while (true) {
            int readPosition = this.nextRead;
            if (readPosition >= this.end) {
                break;
            } else if (this.fieldId == i) {
                return true;
            } else {
                // Field ids are written in ascending string order, so a larger id means the field is absent.
                if (String.valueOf(this.fieldId).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                Parcel parcel = this.parcel;
                parcel.setDataPosition(readPosition);
                int readInt = parcel.readInt();
                this.fieldId = parcel.readInt();
                this.nextRead += readInt;
            }
        }
        // Reached once every field up to end has been consumed. It returns true only if the last
        // header read carries the requested id.
        return this.fieldId == i;
    }

    @Override
    public final void setOutputField(int i) {
        Parcel parcel;
        int previousField = this.currentField;
        if (previousField >= 0) {
            // Go back and fill in the size of the previous field.
            SparseIntArray sparseIntArray = this.positionLookup;
            int fieldStart = sparseIntArray.get(previousField);
            parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            // The stored size runs from the placeholder to the current position, including the 8
            // header bytes. For example, a placeholder at 100 and a position of 140 store 40.
            parcel.writeInt(dataPosition - fieldStart);
            parcel.setDataPosition(dataPosition);
        } else {
            parcel = this.parcel;
        }
        this.currentField = i;
        this.positionLookup.put(i, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(i);
    }

    @Override
    public final ParcelKeyWriter createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.nextRead;
        // When nothing has been read yet, the sub-instance spans up to this instance's end.
        // Otherwise it stops at nextRead, the end of the field just read.
        if (i == this.offset) {
            i = this.end;
        }
        return new ParcelKeyWriter(parcel, dataPosition, i, s_2.s(new StringBuilder(), this.prefix, "  "), this.readCache, this.writeCache, this.parcelizerCache);
    }
}
