package coffee.fore2.fore.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 that passes the holder's productId to callback; both kinds do the same thing.
 */
public final class IntegerCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final LoyaltyProductItemState holder;

    public IntegerCallback(Function1 callback, LoyaltyProductItemState holder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // productId is read at call time, so a later change to the holder is seen, and a
                // null is passed through as null.
                Integer productId = holder.getProductId();
                callback.invoke(productId);
                return Unit.INSTANCE;
        }
        Integer productId = holder.getProductId();
        callback.invoke(productId);
        return Unit.INSTANCE;
    }
}
