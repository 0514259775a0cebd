/*
 * Maps SubscriptionColor ordinals to case numbers for switch-based branching: GREEN 1, YELLOW 2,
 * RED 3, and 0 for any constant not listed.
 */
package app.model;

import coffee.fore2.fore.data.model.SubscriptionColor;

public abstract class SubscriptionColorSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$model$SubscriptionColor;

    static {
        // Each assignment below is guarded on its own, so if one colour constant is absent at
        // runtime, the NoSuchFieldError is swallowed and the remaining slots are still filled.
        $SwitchMap$coffee$fore2$fore$data$model$SubscriptionColor = new int[SubscriptionColor.values().length];
        try {
            $SwitchMap$coffee$fore2$fore$data$model$SubscriptionColor[SubscriptionColor.GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$coffee$fore2$fore$data$model$SubscriptionColor[SubscriptionColor.YELLOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$coffee$fore2$fore$data$model$SubscriptionColor[SubscriptionColor.RED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
