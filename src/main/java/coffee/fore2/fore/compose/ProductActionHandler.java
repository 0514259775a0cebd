/*
 * Turns one ProductItemState and a ProductActions receiver into a no-argument callback. The
 * variant number picks which ProductActions method is called with the item's data. Variants 0 and
 * 1 (remove and option select) do nothing while the item is greyed. Variants 2, 3, 6 and the
 * default pass the item's current quantity. Variants 4 and 5 choose between two methods depending
 * on whether getQty() is above zero.
 */
package coffee.fore2.fore.compose;

import coffee.fore2.fore.compose.screens.ProductActions;
import coffee.fore2.fore.data.model.ProductModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductActionHandler implements Function0 {
    public final int variant;
    public final ProductItemState state;
    public final ProductActions actions;

    /**
     * There are two constructors whose first two parameters are swapped. Both store the same three
     * fields, so either order builds an identical handler.
     */
    public ProductActionHandler(final ProductItemState state, final ProductActions actions, final int variant) {
        this.variant = variant;
        this.state = state;
        this.actions = actions;
    }

    // The variant selects which product action is forwarded.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                final ProductItemState state = this.state;
                if (!state.isGreyed) {
                    final ProductModel data = state.data;
                    this.actions.onProductRemove(data);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final ProductItemState state = this.state;
                if (!state.isGreyed) {
                    final String code = state.data.getProductCode();
                    final boolean isChecked = state.isChecked;
                    // The option handler receives the product code, the item's position and its
                    // checked flag as stored. The flag is passed unchanged, not inverted.
                    this.actions.onOptionSelect(code, state.position, isChecked);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final ProductItemState state = this.state;
                // The quantity is passed exactly as held in the state. This handler does not
                // change it.
                final int quantity = state.quantity;
                this.actions.onQuantityIncrease(state.data, quantity);
                return Unit.INSTANCE;
            }
            case 3: {
                final ProductItemState state = this.state;
                final int quantity = state.quantity;
                this.actions.onQuantityDecrease(state.data, quantity);
                return Unit.INSTANCE;
            }
            case 4: {
                final ProductModel data = this.state.data;
                // Toggle. A getQty() of 0 or less adds the product, and 1 or more removes it. For
                // example, a qty of 2 calls onProductRemove.
                final boolean isAdded = this.state.getQty() > 0;
                final ProductActions actions = this.actions;
                if (!isAdded) {
                    actions.onProductAdd(data);
                } else {
                    actions.onProductRemove(data);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final ProductModel data = this.state.data;
                // Uses the same quantity test as variant 4, but routes to the button-click
                // callbacks instead of add and remove.
                final boolean isAdded = this.state.getQty() > 0;
                final ProductActions actions = this.actions;
                if (!isAdded) {
                    actions.onAddButtonClick(data);
                } else {
                    actions.onAddedButtonClick(data);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final ProductItemState state = this.state;
                final ProductModel data = state.data;
                // Variants 6 and default repeat variants 3 and 2 (decrease and increase) with the
                // same arguments.
                this.actions.onQuantityDecrease(data, state.quantity);
                return Unit.INSTANCE;
            }
            default: {
                final ProductItemState state = this.state;
                final ProductModel data = state.data;
                this.actions.onQuantityIncrease(data, state.quantity);
                return Unit.INSTANCE;
            }
        }
    }

    public ProductActionHandler(final ProductActions actions, final ProductItemState state, final int variant) {
        this.variant = variant;
        this.actions = actions;
        this.state = state;
    }
}
