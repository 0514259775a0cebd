/*
 * Changes the selected store and, when the cart must follow it, resubmits the cart and restores
 * the old store if that submit fails. Each outcome is reported once on selectResults. The
 * selecting flag makes further calls no-ops until the pending submit's callback runs. A separate
 * confirm modal offers to clear the cart and switch stores without any submit.
 */
package coffee.fore2.fore.viewmodel

import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ModalBottomConfirm
import io.reactivex.rxjava3.subjects.PublishSubject

class StoreViewModelUtil {
    private var selecting = false
    val selectResults = PublishSubject.create<SelectResult>()

    /**
     * This function will
     * - change the selected store
     * - resubmit the cart for the new store if it is currently logged in and the cart is not empty
     */
    fun selectStore(store: StoreModel) {
        if (selecting) {
            return
        }

        selecting = true

        // Resubmits only when logged in, with a non-empty cart, and when the store's
        // needsCartUpdate is set. Otherwise the store is simply switched.
        if (UserRepository.isLoggedIn() && !CartRepository.isCartEmpty() && store.needsCartUpdate) {
            // if store changed with a non-empty cart -> update cart
            val lastCartStoreId = StoreRepository.getSelectedStoreId()
            // The store is selected before the submit, and on failure the selection is reset to
            // the id saved just above.
            StoreRepository.selectStore(store)
            val callback: (Boolean, EndpointError?) -> Unit = {
                isSuccess, endpointError ->
                selecting = false
                if (isSuccess) {
                    StoreRepository.selectStore(store)
                } else {
                    // reverse back store
                    StoreRepository.setSelectedStoreId(lastCartStoreId)
                }

                selectResults.onNext(
                    SelectResult(
                        store,
                        isSuccess,
                        endpointError
                    ))
            }
            CartRepository.submitCurrentCart(callback)
        } else {
            // The flag is cleared before emitting, so a subscriber reacting to the result can
            // select again.
            selecting = false
            // otherwise -> just change store
            StoreRepository.selectStore(store)

            // This path always reports success, carrying an empty EndpointError.
            selectResults.onNext(
                SelectResult(
                    store,
                    true,
                    EndpointError()
                ))
        }
    }

    fun showClearAndSwitchStoreModal(context: Context, store: StoreModel, callback: (() -> Unit)?) {
        val modal = ModalBottomConfirm(context, 4)
        modal.setTitleText(context.getString(R.string.kamu_yakin))
        modal.setContentText(
            context.getString(R.string.kamu_yakin_ingin_mengganti_store_ada_menu_tidak_tersedia))
        modal.setFirstButtonText(
            context.getString(R.string.ganti_store_dan_hapus_keranjang))
        modal.disableFirstButtonAllCaps()
        // Clears the cart and switches store directly, with no cart submit and no SelectResult
        // emitted, then runs the optional callback.
        modal.setFirstButtonClickListener {
            modal.closeModal()

            CartRepository.clearCart()
            StoreRepository.selectStore(store)

            callback?.invoke()
        }
        modal.setSecondButtonText(context.getString(R.string.tidak_jadi_caps))

        modal.show()
    }

    /**
     * message is nullable because the submit callback may pass no error.
     */
    data class SelectResult(val store: StoreModel, val isSuccess: Boolean, val message: EndpointError?)
}
