/*
 * No-argument action on a MutableState holding a Boolean: kind 0 flips the value, and any other
 * kind sets it to true.
 */
package coffee.fore2.fore.compose;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final androidx.compose.runtime.MutableState state;
    public final int kind;

    public ToggleStateAction(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state must already hold a non-null Boolean, because the cast value is
                // unboxed before it is negated.
                this.state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
        }
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
