package coffee.fore2.fore.data.repository;

import j$.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

/**
 * Adapts a two-argument callback to a BiConsumer.
 */
public final class ConsumerAdapter implements BiConsumer {
    public final StateChangeCallback callback;

    public ConsumerAdapter(StateChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Forwards both arguments unchanged and in the same order.
        callback.invoke(first, second);
    }

    public final BiConsumer andThen(BiConsumer consumer) {
        // Runs this consumer first and then the given one.
        return BiConsumer$_CC.$default$andThen(this, consumer);
    }
}
