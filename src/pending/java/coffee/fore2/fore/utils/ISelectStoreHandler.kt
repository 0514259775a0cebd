/*
 * Routes a store selection result: a selection in progress calls onStoreSelected, while an error
 * shows the store error dialog for spoofing codes or an error toast otherwise.
 */
package coffee.fore2.fore.utils

import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.viewmodel.StoreViewModelUtil
import constants.SpoofingCode
import coffee.fore2.fore.utils.ISelectStoreHandler

fun ISelectStoreHandler.handleSelectStoreResult(result: StoreViewModelUtil.SelectResult) {
    if (result.selecting) {
        onStoreSelected()
    } else {
        // Nothing is shown when the handler has no context or the result carries no error.
        getContext()?.also { ctx ->
            result.error?.let { error ->
                if (SpoofingCode.codes.contains(error.code)) {
                    this.getStoreErrorDialog().show(ctx, result.store) { onStoreErrorDialogClosed() }
                } else {
                    ForeToast.Companion.create(ctx).showError(error)
                }
            }
        }
    }
}
