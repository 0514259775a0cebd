/*
 * Value holding a validated month and year, compared by both fields.
 */
package card;

import androidx.compose.animation.s_2;

import model.DimensResources;

public final class ValidatedExpiry
extends DimensResources {
    public final int month;
    public final int year;

    public ValidatedExpiry(int n2, int n3) {
        this.month = n2;
        this.year = n3;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ValidatedExpiry)) {
            return false;
        }
        ValidatedExpiry other = (ValidatedExpiry) object;
        int n2 = other.month;
        if (this.month != n2) {
            return false;
        }
        return this.year == other.year;
    }

    @Override
    public final int hashCode() {
        // Equal objects share month and year, so they get the same hash; for example month 3, year
        // 25 gives 3 * 31 + 25 = 118.
        return this.month * 31 + this.year;
    }

    @Override
    public final String toString() {
        // Builds text starting "Validated(month=" with the month and ", year="; the year and ")"
        // are then handed to s_2.n with the builder.
        StringBuilder stringBuilder = new StringBuilder("Validated(month=");
        stringBuilder.append(this.month);
        stringBuilder.append(", year=");
        return s_2.n(this.year, ")", stringBuilder);
    }
}
