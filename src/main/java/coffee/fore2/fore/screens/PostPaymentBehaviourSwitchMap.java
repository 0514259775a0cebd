/*
 * Maps PostPaymentBehaviour ordinals to switch labels once at class load: INSTANT becomes 1,
 * PROCESSING 2 and WAITING 3. The array is sized from values(), so any other constant keeps 0. A
 * listed constant missing at run time also keeps 0, because its NoSuchFieldError is caught.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.viewmodel.payments.PostPaymentBehaviour;

public abstract class PostPaymentBehaviourSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$viewmodel$payments$PostPaymentBehaviour;

    static {
        int[] map = new int[PostPaymentBehaviour.values().length];
        try {
            map[PostPaymentBehaviour.INSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PostPaymentBehaviour.PROCESSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PostPaymentBehaviour.WAITING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$viewmodel$payments$PostPaymentBehaviour = map;
    }
}
