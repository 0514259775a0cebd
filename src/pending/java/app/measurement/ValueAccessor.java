/*
 * Reads an int value and two flags from a source object whose type depends on kind: 0 means r0_2,
 * and any other value means x0_2.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.x0_2;

import values.ValueSource;

public final class ValueAccessor extends ValueSource {
    public Z1_2 source;
    public final int kind;

    @Override
    public final int getIntValue() {
        switch (this.kind) {
            case 0:
                return ((r0_2) source).r();
            default:
                return ((x0_2) source).n();
        }
    }

    /**
     * Only kind 0 asks the source; every other kind reports no explicit value and always counts as
     * a default.
     */
    @Override
    public final boolean hasExplicitValue() {
        switch (this.kind) {
            case 0:
                return ((r0_2) source).z();
            default:
                return false;
        }
    }

    @Override
    public final boolean isDefaultValue() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    /**
     * source is not set here and must be assigned before any getter runs.
     */
    public ValueAccessor(int kind) {
        super(0);
        this.kind = kind;
    }
}
