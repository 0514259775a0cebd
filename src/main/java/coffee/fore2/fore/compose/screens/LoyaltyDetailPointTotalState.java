/*
 * Carries a chosen quantity and its point cost as an immutable value with field-by-field equality,
 * and the getters are aliases that read the same two fields.
 */
package coffee.fore2.fore.compose.screens;

public final class LoyaltyDetailPointTotalState {
    public final int total;
    public final int point;

    public LoyaltyDetailPointTotalState() {
        // With no arguments the state starts at quantity 1, costing 0 points.
        this(1, 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoyaltyDetailPointTotalState(total=").append(total).append(", point=");
        return builder.append(point).append(")").toString();
    }

    /** The quantity chosen (the same as total). */
    public int getQuantity() {
        return total;
    }

    /** The points the chosen quantity costs (the same as point). */
    public int getTotalPoint() {
        return point;
    }

    public LoyaltyDetailPointTotalState(int total, int point) {
        this.total = total;
        this.point = point;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoyaltyDetailPointTotalState)) {
            return false;
        }
        LoyaltyDetailPointTotalState state = (LoyaltyDetailPointTotalState) other;
        int total = state.total;
        if (this.total != total) {
            return false;
        }
        return point == state.point;
    }

    @Override
    public final int hashCode() {
        // Example: total 2 and point 50 hash to 2 * 31 + 50 = 112, and states with equal fields
        // always hash alike.
        return total * 31 + point;
    }
}
