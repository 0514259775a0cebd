/*
 * Maps only NOT_LOGIN to case 1. LOGIN, UNCHECKED and every other status keep 0, so a switch over
 * this table sends them to its default branch.
 */
package coffee.fore2.fore.data.repository;

/**
 * Ordinal lookup table for switches over UserRepository.LoginStatus.
 */
public abstract class LoginStatusMapC {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] ordinals = new int[UserRepository.LoginStatus.values().length];
        try {
            ordinals[UserRepository.LoginStatus.NOT_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus = ordinals;
    }
}
