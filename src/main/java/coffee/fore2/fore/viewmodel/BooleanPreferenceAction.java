/*
 * A Kotlin callback tied to a BooleanStateViewModel, whose int type picks the action. Type 0 asks
 * UserRepository to check the login status and passes it a type 1 action on the same view model.
 * Type 1 stores the Boolean it receives in the view model's flag.
 */
package coffee.fore2.fore.viewmodel;

import android.content.SharedPreferences;

import coffee.fore2.fore.data.repository.UserRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanPreferenceAction implements Function1 {
    public final int type;
    public final BooleanStateViewModel viewModel;

    public BooleanPreferenceAction(BooleanStateViewModel booleanStateViewModel, int type) {
        this.type = type;
        this.viewModel = booleanStateViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BooleanStateViewModel viewModel = this.viewModel;
        // The cast runs before the switch, so every type needs a Boolean or null argument.
        Boolean refresh = (Boolean) obj;
        switch (this.type) {
            case 0:
                SharedPreferences sharedPreferences = UserRepository.INSTANCE.getSharedPreferences();
                UserRepository.INSTANCE.checkUserHasLogin(new BooleanPreferenceAction(viewModel, 1));
                return Unit.INSTANCE;
            default:
                viewModel.flag.setValue(refresh);
                return Unit.INSTANCE;
        }
    }
}
