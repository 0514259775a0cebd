/*
 * Maps UserRepository.LoginStatus ordinals to switch labels at class load: UNCHECKED becomes 1,
 * LOGIN 2 and NOT_LOGIN 3. A constant missing at run time leaves its slot 0, because each
 * NoSuchFieldError is caught and ignored.
 */
package coffee.fore2.fore.screens.giftvoucher;

import coffee.fore2.fore.data.repository.UserRepository;

public abstract class LoginStatusSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] map = new int[UserRepository.LoginStatus.values().length];
        try {
            map[UserRepository.LoginStatus.UNCHECKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserRepository.LoginStatus.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserRepository.LoginStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus = map;
    }
}
