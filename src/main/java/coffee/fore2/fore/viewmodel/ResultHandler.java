/*
 * A Function3 callback for a UserProfileViewModel that takes a success flag, a
 * UserNotifSettingModel and an EndpointError. Type 0 always clears the profile-sent mark and, on
 * success, sends the view model's profile map. Other types, on success, publish the received model
 * to loadingValue first and then send the map.
 */
package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.network.EndpointError;

import callbacks.AddressSelectionHandler;

import kotlin.Unit;

import app.model.UserNotifSettingModel;

public final class ResultHandler implements AddressSelectionHandler {
    public final int type;
    public final UserProfileViewModel viewModel;

    public ResultHandler(UserProfileViewModel userProfileViewModel, int type) {
        this.type = type;
        this.viewModel = userProfileViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int type = this.type;
        // The flag is unboxed before the switch, so a null first argument throws
        // NullPointerException for every type.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        UserNotifSettingModel user = (UserNotifSettingModel) obj2;
        EndpointError endpointError = (EndpointError) obj3;
        switch (type) {
            case 0:
                // The mark is reset whether or not the request succeeded.
                this.viewModel.setProfileSent(false);
                if (booleanValue) {
                    UserProfileViewModel.sendProfile(this.viewModel.buildProfileMap());
                }
                return Unit.INSTANCE;
            default:
                if (booleanValue) {
                    this.viewModel.getLoadingValue().setValue(user);
                    UserProfileViewModel.sendProfile(this.viewModel.buildProfileMap());
                }
                return Unit.INSTANCE;
        }
    }
}
