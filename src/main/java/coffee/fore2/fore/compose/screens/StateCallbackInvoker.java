/*
 * Wraps a two-argument block so it can run as a no-argument callback, passing the holder's id and
 * a fixed int.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateCallbackInvoker implements Function0 {
    public final Function2 block;
    public final int mode;
    public final SubscriptionCategoryState holder;
    public final int value;

    public StateCallbackInvoker(Function2 block, SubscriptionCategoryState holder, int value, int mode) {
        this.mode = mode;
        this.block = block;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Every mode value leads to the same call. With value 3, the block receives holder.getId()
        // and Integer 3, and its result is replaced by Unit. The id is read from holder each time
        // invoke runs, not when the object is built.
        switch (this.mode) {
            case 0:
                this.block.invoke(this.holder.getId(), Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.block.invoke(this.holder.getId(), Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
