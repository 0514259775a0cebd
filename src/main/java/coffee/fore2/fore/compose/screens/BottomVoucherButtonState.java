/*
 * Holds the voucher count and discount amount for the voucher button as a value object, so two
 * states with the same numbers compare equal and hash alike.
 */
package coffee.fore2.fore.compose.screens;

public final class BottomVoucherButtonState {
    public final int voucherCount;
    public final double discountNominal;

    public BottomVoucherButtonState(int voucherCount, double discountNominal) {
        this.voucherCount = voucherCount;
        this.discountNominal = discountNominal;
    }

    /** The badge text of the use-voucher button: the chosen voucher count, empty when none is chosen. */
    public final String getText() {
        return voucherCount > 0 ? String.valueOf(voucherCount) : "";
    }

    @Override
    public final int hashCode() {
        // Multiplies the count by 31 and adds the folded bits of the discount; for count 2 the
        // first part is 62.
        int result = voucherCount * 31;
        long bits = Double.doubleToLongBits(discountNominal);
        return result + (int) (bits ^ bits >>> 32);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomVoucherButtonState)) {
            return false;
        }
        BottomVoucherButtonState state = (BottomVoucherButtonState) other;
        int otherCount = state.voucherCount;
        if (voucherCount != otherCount) {
            return false;
        }
        // Double.compare, like doubleToLongBits in hashCode, treats NaN as equal to itself and 0.0
        // as different from -0.0, so equals and hashCode stay consistent.
        return Double.compare(discountNominal, state.discountNominal) == 0;
    }

    @Override
    public final String toString() {
        return "BottomVoucherButtonState(voucherCount=" + voucherCount + ", discountNominal=" + discountNominal + ")";
    }
}
