/*
 * Keeps four validity flags on the edit-address view model in step with text input, with the
 * construction index choosing the flag: 0 sets firstValid, 1 sets secondValid, 2 sets thirdValid,
 * and any other value sets fourthValid. A flag becomes true once the text has at least one
 * character, so a field holding only spaces counts as valid. A null Editable leaves the flag
 * unchanged.
 */
package coffee.fore2.fore.screens;

import android.text.Editable;

import coffee.fore2.fore.viewmodel.EditAddressViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditAddressTextWatcher implements Function1<Object, Unit> {
    public final int callbackIndex;
    public final EditAddressFragment callbackTarget;

    public EditAddressTextWatcher(EditAddressFragment editAddressFragment, int i) {
        this.callbackIndex = i;
        this.callbackTarget = editAddressFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Anything that is not an Editable throws ClassCastException here, while null passes the
        // cast and each case skips it.
        CharSequence editable = (Editable) obj;
        switch (this.callbackIndex) {
            case 0:
                if (editable != null) {
                    EditAddressViewModel viewModel = this.callbackTarget.getViewModel();
                    viewModel.firstValid.setValue(Boolean.valueOf(editable.length() > 0));
                }
                return Unit.INSTANCE;
            case 1:
                if (editable != null) {
                    EditAddressViewModel viewModel = this.callbackTarget.getViewModel();
                    viewModel.secondValid.setValue(Boolean.valueOf(editable.length() > 0));
                }
                return Unit.INSTANCE;
            case 2:
                if (editable != null) {
                    EditAddressViewModel viewModel = this.callbackTarget.getViewModel();
                    viewModel.thirdValid.setValue(Boolean.valueOf(editable.length() > 0));
                }
                return Unit.INSTANCE;
            default:
                if (editable != null) {
                    EditAddressViewModel viewModel = this.callbackTarget.getViewModel();
                    viewModel.fourthValid.setValue(Boolean.valueOf(editable.length() > 0));
                }
                return Unit.INSTANCE;
        }
    }
}
