/*
 * Mutable value holder for a star's size, spacing and color, with equality, hashing and a readable
 * string built from those three ints.
 */
package coffee.fore2.fore.uiparts;

public final class StarProperty {
    public int size;
    public int spacing;
    public int color;

    public StarProperty() {
    }

    public StarProperty(int size, int spacing, int color) {
        this.size = size;
        this.spacing = spacing;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StarProperty)) {
            return false;
        }
        StarProperty starProperty = (StarProperty) obj;
        return this.size == starProperty.size && this.spacing == starProperty.spacing && this.color == starProperty.color;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier hash over size, spacing and color in that order: size 2,
        // spacing 3 and color 4 give (2*31+3)*31+4 = 2019, and overflow wraps. The fields are
        // public and mutable, so changing one after the object is used as a hash key makes it
        // unfindable.
        return (((this.size * 31) + this.spacing) * 31) + this.color;
    }

    @Override
    public final String toString() {
        int i = this.size;
        int i2 = this.spacing;
        int i3 = this.color;
        return "StarProperty(size=" + i + ", spacing=" + i2 + ", color=" + i3 + ")";
    }
}
