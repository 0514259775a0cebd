/*
 * Immutable pair of boolean flags, isRegistered and hasPin, that is compared, hashed and printed
 * by value.
 */
package app.model;

public class PhoneStatusModel {
    public final boolean hasPin;
    public final boolean isRegistered;

    /**
     * Arguments come in the order isRegistered then hasPin, the reverse of the field declarations,
     * so call sites with the two swapped would still compile.
     */
    public PhoneStatusModel(boolean isRegistered, boolean hasPin) {
        this.isRegistered = isRegistered;
        this.hasPin = hasPin;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneStatusModel)) {
            return false;
        }
        PhoneStatusModel phoneStatusModel = (PhoneStatusModel) obj;
        if (this.isRegistered == phoneStatusModel.isRegistered && this.hasPin == phoneStatusModel.hasPin) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; isRegistered
        // true with hasPin false gives 31*1231+1237 = 39398.
        int i = 1231;
        int hashCode = 31 * (this.isRegistered ? 1231 : 1237);
        if (!this.hasPin) {
            i = 1237;
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PhoneStatusModel(isRegistered=");
        sb.append(this.isRegistered);
        sb.append(", hasPin=");
        sb.append(this.hasPin);
        sb.append(")");
        return sb.toString();
    }
}
