/*
 * Pairs an item total with a price as a value object whose equality and hash cover both fields,
 * built the same way as the voucher button state.
 */
package coffee.fore2.fore.compose.screens;

public final class CartCountState {
    public final int total;
    public final double price;

    public CartCountState(int total, double price) {
        this.total = total;
        this.price = price;
    }

    @Override
    public final int hashCode() {
        int result = total * 31;
        long bits = Double.doubleToLongBits(price);
        return result + (int) (bits ^ bits >>> 32);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CartCountState)) {
            return false;
        }
        CartCountState state = (CartCountState) other;
        int total = state.total;
        if (this.total != total) {
            return false;
        }
        // Compares the price with Double.compare so that NaN prices match each other, in line with
        // the bit-based hash.
        return Double.compare(price, state.price) == 0;
    }

    @Override
    public final String toString() {
        return "CartCountState(total=" + total + ", price=" + price + ")";
    }
}
