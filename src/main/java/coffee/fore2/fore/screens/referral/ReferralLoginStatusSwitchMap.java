/*
 * Maps each UserRepository.LoginStatus ordinal to a case number for switch dispatch: UNCHECKED 1,
 * LOGIN 2, NOT_LOGIN 3, and any other constant 0. The array is built once, when the class
 * initializes.
 */
package coffee.fore2.fore.screens.referral;

import coffee.fore2.fore.data.repository.UserRepository;

public abstract class ReferralLoginStatusSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] is = new int[UserRepository.LoginStatus.values().length];
        // Each entry sits in its own try, so a missing constant raises no error and only leaves
        // its slot at 0, while the others are still set.
        try {
            is[UserRepository.LoginStatus.UNCHECKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserRepository.LoginStatus.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserRepository.LoginStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus = is;
    }
}
