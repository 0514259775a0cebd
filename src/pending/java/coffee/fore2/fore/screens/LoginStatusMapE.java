/*
 * Maps UserRepository$LoginStatus ordinals to case numbers UNCHECKED 1, LOGIN 2 and NOT_LOGIN 3,
 * the same numbering as LoginStatusMapD, with any other constant at 0. Each slot is filled in its
 * own try, so a missing constant leaves 0.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.repository.UserRepository$LoginStatus;

/**
 * Ordinal lookup table for switches over UserRepository$LoginStatus.
 */
public abstract class LoginStatusMapE {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] ordinals = new int[UserRepository$LoginStatus.values().length];
        try {
            ordinals[UserRepository$LoginStatus.UNCHECKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserRepository$LoginStatus.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserRepository$LoginStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus = ordinals;
    }
}
