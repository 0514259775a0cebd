/*
 * Maps each UserRepository.LoginStatus ordinal to a switch case at class load: UNCHECKED to 1,
 * LOGIN to 2, NOT_LOGIN to 3, others to 0. The values match LoginStatusMapping's table, but this
 * is a separate array.
 */
package coffee.fore2.fore.screens;

import coffee.fore2.fore.data.repository.UserRepository;

public abstract class LoginStatusSwitchMap {
    public static final int[] $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus;

    static {
        int[] iArr = new int[UserRepository.LoginStatus.values().length];
        try {
            iArr[UserRepository.LoginStatus.UNCHECKED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[UserRepository.LoginStatus.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[UserRepository.LoginStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$coffee$fore2$fore$data$repository$UserRepository$LoginStatus = iArr;
    }

}
