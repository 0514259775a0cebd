/*
 * Wraps a Kotlin Function2 so it can be passed where a java.util.function.BiConsumer is expected.
 * accept forwards both arguments unchanged and discards the returned value.
 */
package coffee.fore2.fore.data.repository;

import kotlin.jvm.functions.Function2;

import java.util.function.BiConsumer;

/**
 * Adapts a two-argument callback to a BiConsumer.
 */
public final class ConsumerAdapter implements BiConsumer {
    public final Function2 callback;

    public ConsumerAdapter(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object first, Object second) {
        callback.invoke(first, second);
    }

    /**
     * Delegates to the interface default, whose composed consumer runs this accept first and then
     * the given consumer.
     */
    public final BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer.super.andThen(consumer);
    }
}
