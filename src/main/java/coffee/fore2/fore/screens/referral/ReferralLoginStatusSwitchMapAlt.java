/*
 * Maps each UserRepository.LoginStatus ordinal to a switch case number, built once at class
 * initialization: UNCHECKED 1, LOGIN 2, NOT_LOGIN 3, and 0 for any constant not listed.
 */
package coffee.fore2.fore.screens.referral;

import coffee.fore2.fore.data.repository.UserRepository;

public abstract class ReferralLoginStatusSwitchMapAlt {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] is = new int[UserRepository.LoginStatus.values().length];
        // A NoSuchFieldError on one constant is swallowed, so that slot stays 0 and the remaining
        // assignments still run.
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
