/*
 * Maps UserRepository.LoginStatus ordinals to case numbers NOT_LOGIN 1, LOGIN 2, UNCHECKED 3, with
 * other constants left at 0. The numbering differs from LoginStatusMapA, so each table pairs only
 * with the switch it was built for.
 */
package coffee.fore2.fore.data.repository;

/**
 * Ordinal lookup table for switches over UserRepository.LoginStatus.
 */
public abstract class LoginStatusMapB {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] ordinals = new int[UserRepository.LoginStatus.values().length];
        try {
            ordinals[UserRepository.LoginStatus.NOT_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserRepository.LoginStatus.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserRepository.LoginStatus.UNCHECKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus = ordinals;
    }
}
