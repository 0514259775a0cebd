package coffee.fore2.fore.compose.screens;

import coffee.fore2.fore.data.model.AddressModel;
import coffee.fore2.fore.data.repository.AddressRepository;
import coffee.fore2.fore.network.EndpointError;
import coffee.fore2.fore.viewmodel.EditAddressViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Two-purpose lambda wrapper (Function2), selected by {@code mode}:
 *   mode=0: re-invokes VoucherScreens.ToggleAndroidView (saveState, onRetry, composer, changed)
 *   mode=1: forwards an address result or error to the EditAddressViewModel subjects
 */
public final class EditAddressResultCallback implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructor used, so mode and the runtime type of viewModel always match.
     */
    public final int     mode;        // 0 = composable, 1 = address result
    public final boolean saveAsDefault;
    /**
     * Cast according to mode in invoke; a mismatch throws a ClassCastException.
     */
    public final Object  viewModel;   // kotlin.jvm.functions.Function0 for mode=0; EditAddressViewModel for mode=1

    /** Composable wrapper around a kotlin.jvm.functions.Function0 */
    public EditAddressResultCallback(boolean state, Function0 onRetryCallback, int i) {
        // The trailing int is accepted but not stored.
        this.mode        = 0;
        this.saveAsDefault = state;
        this.viewModel   = onRetryCallback;
    }

    /** Result emitter bound to a ViewModel instance */
    public EditAddressResultCallback(boolean saveAsDefault_, EditAddressViewModel viewModel_) {
        this.mode        = 1;
        this.saveAsDefault = saveAsDefault_;
        this.viewModel   = viewModel_;
    }

    @Override
    public Object invoke(Object o, Object i) {
        switch (mode) {
            case 0: {
                // ToggleAndroidView wrapper
                androidx.compose.runtime.Composer composer  = (androidx.compose.runtime.Composer) o;
                // In mode 0 the changed value is built from the constant 1, and the second
                // argument is ignored.
                int              changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) this.viewModel;
                VoucherScreensKt.ToggleAndroidView(this.saveAsDefault, onRetry, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Saved address or endpoint error
                AddressModel  item    = (AddressModel)   o;
                EndpointError listSeller = (EndpointError) i;
                EditAddressViewModel vm = (EditAddressViewModel) this.viewModel;
                // The address takes priority: when it is present, any error passed alongside it is
                // dropped.
                if (item != null) {
                    if (this.saveAsDefault) {
                        // The repository is updated before the subject emits, so listeners see the
                        // saved state.
                        AddressRepository.INSTANCE.updateAddress(item);
                    }
                    vm.getEventSubject2().onNext(item);
                } else if (listSeller != null) {
                    // When both the address and the error are null, nothing is emitted.
                    vm.getEventSubject3().onNext(listSeller);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
