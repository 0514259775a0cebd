/*
 * Runs a registration-screen action on the RegisterV2Fragment it holds: types 0 and 1 both call
 * handleSocialLogin, any other type navigates up, and each returns Unit so the object fits where a
 * Kotlin no-argument function is expected.
 */
package coffee.fore2.fore.screens.loginV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import coffee.fore2.fore.utils.AppUtilsKt;

public final class RegisterV2Callback implements Function0<Unit> {
    public final int type;
    public final RegisterV2Fragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                this.fragment.handleSocialLogin();
                return Unit.INSTANCE;
            case 1:
                this.fragment.handleSocialLogin();
                return Unit.INSTANCE;
            default:
                AppUtilsKt.navigateUp(this.fragment);
                return Unit.INSTANCE;
        }
    }

    public RegisterV2Callback(RegisterV2Fragment registerV2Fragment, int i) {
        this.type = i;
        this.fragment = registerV2Fragment;
    }
}
