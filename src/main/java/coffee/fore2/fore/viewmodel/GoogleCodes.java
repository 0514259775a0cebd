/*
 * An immutable value holding a code, a message id and a critical-error flag, with equality,
 * hashing and text all built from those three fields.
 */
package coffee.fore2.fore.viewmodel;

public final class GoogleCodes {
    public final int code;
    public final int messageId;
    public final boolean criticalError;

    public GoogleCodes(int code, int messageId, boolean criticalError) {
        this.code = code;
        this.messageId = messageId;
        this.criticalError = criticalError;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, using Boolean.hashCode's 1231 for true or 1237
        // for false. For example, code 1, messageId 2 and true give (1*31+2)*31+1231 = 2254, and
        // equal objects always hash alike.
        return (((this.code * 31) + this.messageId) * 31) + (this.criticalError ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("GoogleCodes(code=");
        sb2.append(this.code);
        sb2.append(", messageId=");
        sb2.append(this.messageId);
        sb2.append(", criticalError=");
        sb2.append(this.criticalError);
        sb2.append(")");
        return sb2.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise only another GoogleCodes with all three
        // fields matching is equal, and null or any other type gives false.
        if (this != obj) {
            if (obj instanceof GoogleCodes) {
                GoogleCodes googleCodes = (GoogleCodes) obj;
                if (this.code == googleCodes.code && this.messageId == googleCodes.messageId && this.criticalError == googleCodes.criticalError) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
