/*
 * Maps each UserRepository.LoginStatus ordinal to a switch case number: LOGIN to 1, NOT_LOGIN to
 * 2, UNCHECKED to 3, and any other constant to 0. Each slot is set in its own try, so a constant
 * missing at run time leaves 0 instead of failing class initialization.
 */
package coffee.fore2.fore.data.repository;

/**
 * Ordinal lookup table for switches over UserRepository.LoginStatus.
 */
public abstract class LoginStatusMapA {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] ordinals = new int[UserRepository.LoginStatus.values().length];
        try {
            ordinals[UserRepository.LoginStatus.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserRepository.LoginStatus.NOT_LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserRepository.LoginStatus.UNCHECKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus = ordinals;
    }
}
