/*
 * A deferred error step for ProfileViewModel. When invoked, it clears the view model's
 * savingProfile flag and then passes TRUE and the stored EndpointError to the callback; both type
 * values take the same steps.
 */
package coffee.fore2.fore.viewmodel;

import coffee.fore2.fore.network.EndpointError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorResultAction implements Function0 {
    public final int type;
    public final ProfileViewModel viewModel;
    public final Function2 callback;
    public final EndpointError error;

    public ErrorResultAction(ProfileViewModel profileViewModel, Function2 function2, EndpointError endpointError, int type) {
        this.type = type;
        this.viewModel = profileViewModel;
        this.callback = function2;
        this.error = endpointError;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The flag is cleared first, so code run by the callback already sees saving as
                // finished.
                this.viewModel.getSavingProfile().setValue(Boolean.FALSE);
                this.callback.invoke(Boolean.TRUE, this.error);
                return Unit.INSTANCE;
            default:
                this.viewModel.getSavingProfile().setValue(Boolean.FALSE);
                this.callback.invoke(Boolean.TRUE, this.error);
                return Unit.INSTANCE;
        }
    }
}
