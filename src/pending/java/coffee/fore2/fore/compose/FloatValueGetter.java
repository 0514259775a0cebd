/*
 * On each call, returns the float currently held by valueState, boxed as a Float, so the caller
 * reads the latest value lazily instead of capturing it once.
 */
package coffee.fore2.fore.compose;

import kotlin.jvm.functions.Function0;

public final class FloatValueGetter implements Function0 {
    public final int kind;
    /**
     * Declared as one type but cast to another in invoke, so the object passed in must also be of
     * the cast type or invoke throws ClassCastException.
     */
    public final com.airbnb.lottie.compose.b_2 valueState;

    public FloatValueGetter(com.airbnb.lottie.compose.b_2 valueState, int kind) {
        this.kind = kind;
        this.valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both kinds read the same animation value.
        switch (this.kind) {
            case 0:
                // The value is cast to Number and narrowed with floatValue, so any numeric box is
                // accepted.
                return Float.valueOf(((Number) ((com.airbnb.lottie.compose.e_2) this.valueState).getValue()).floatValue());
            default:
                return Float.valueOf(((Number) ((com.airbnb.lottie.compose.e_2) this.valueState).getValue()).floatValue());
        }
    }
}
