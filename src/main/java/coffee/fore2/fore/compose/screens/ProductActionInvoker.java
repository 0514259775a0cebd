/*
 * Turns a ProductActions callback into a no-argument Function0 so it can serve as a click handler.
 * The kind decides which callback runs, and several kinds share a target. Kinds 0, 3 and 5 call
 * onDismiss, 2 and 4 call onAction, 1 calls onToggle, 6 calls onClear, and every other value calls
 * onConfirm.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductActionInvoker implements Function0 {

    public final int kind;
    public final ProductActions colorScheme;

    public ProductActionInvoker(ProductActions colorScheme, int kind) {
        this.kind = kind;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object invoke() {
        Unit result;
        switch(this.kind) {
            case 0:
                this.colorScheme.onDismiss();
                result = Unit.INSTANCE;
                break;
            case 1:
                // This is the no-argument onToggle, whose ProductActions default does nothing, not
                // onToggle(boolean).
                this.colorScheme.onToggle();
                result = Unit.INSTANCE;
                break;
            case 2:
                this.colorScheme.onAction();
                result = Unit.INSTANCE;
                break;
            case 3:
                this.colorScheme.onDismiss();
                result = Unit.INSTANCE;
                break;
            case 4:
                this.colorScheme.onAction();
                result = Unit.INSTANCE;
                break;
            case 5:
                this.colorScheme.onDismiss();
                result = Unit.INSTANCE;
                break;
            case 6:
                // onClear forwards to onClearCart unless the ProductActions implementation
                // overrides it.
                this.colorScheme.onClear();
                result = Unit.INSTANCE;
                break;
            default:
                this.colorScheme.onConfirm();
                result = Unit.INSTANCE;
        }

        return result;
    }
}
