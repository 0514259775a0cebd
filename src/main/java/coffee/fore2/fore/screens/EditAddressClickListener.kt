/*
 * Handles clicks on the address edit screen, with the action code choosing a flow that reads form
 * state from EditAddressFragment and its view model. Saving either updates the cart address, saves
 * through the view model, or sends a PUT request whose response reaches AddressDeleteHandler
 * through ApiResponseHandler2. The other codes forward save-option choices, recentre the map,
 * start a contact pick or ask for permission, or open a delete confirmation dialog wired with
 * index-tagged listeners. Analytics events are logged after the save, edit and contact actions.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.IndexedClickListener
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog2
import coffee.fore2.fore.screens.DialogClickListener3
import coffee.fore2.fore.viewmodel.AddressActionHandler
import coffee.fore2.fore.viewmodel.AddressDeleteHandler
import coffee.fore2.fore.network.EndpointManager
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import api.ApiRequest
import app.network.handlers.ResponseListener

/**
 * Click listener for EditAddressFragment.
 */
class EditAddressClickListener(
    val fragment: EditAddressFragment,
    val action: Int
) : View.OnClickListener {
    
    /**
     * The action code chosen at construction selects the branch. 0 saves the form, 1 to 3 pick a
     * save option, 4 recentres the map, 5 picks a contact, and any other value asks to confirm
     * deleting the address.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The warning shows only when all three hold: there is no map, no location event
                // yet, and no existing address being edited. Any one of them failing lets the save
                // go ahead.
                if (fragment.googleMap == null && fragment.viewModel.locationEventLive.value == null && !fragment.viewModel.isEditMode()) {
                    coffee.fore2.fore.uiparts.ForeToast.createWarningToast(fragment.requireContext()).showMessage(fragment.getString(R.string.location_not_found))
                } else if (fragment.fromCheckout) {
                    fragment.saveAddressCheckBox.isChecked
                    val addressModel = fragment.buildAddressModel()
                    // When the box is unchecked, the address goes only to CartRepository, with
                    // AddressActionHandler kind 1 as the callback. When it is checked, it is saved
                    // through the view model and logged.
                    if (!fragment.saveAddressCheckBox.isChecked) {
                        CartRepository.updateAddress(addressModel, true, AddressActionHandler(
                            fragment.viewModel, 1))
                    } else {
                        fragment.viewModel.saveAddress(addressModel, true)
                        AnalyticsTracker.logEvent(fragment.getString(R.string.title_save_address), null)
                    }
                } else {
                    val addressModel = fragment.buildAddressModel()
                    // Outside checkout, a primary address is saved through the view model with
                    // false as the flag. Any other address is updated directly by a PUT to its id.
                    if (fragment.viewModel.isPrimaryAddress()) {
                        fragment.viewModel.saveAddress(addressModel, false)
                        AnalyticsTracker.logEvent(fragment.getString(R.string.title_save_address), null)
                    } else {
                        // AddressDeleteHandler receives the built model and, wrapped by
                        // ApiResponseHandler2 with code 1, the PUT result.
                        val handler = AddressDeleteHandler(fragment.viewModel, addressModel)
                        // Sends the edited address to the server
                        val data = JSONObject()
                        data.put("uadd_title", addressModel.title)
                        data.put("uadd_person", addressModel.person)
                        data.put("uadd_phone", addressModel.phone)
                        data.put("uadd_street", addressModel.street)
                        data.put("uadd_notes", addressModel.notes)
                        // Coordinates are sent as strings, so a latitude of -6.2 becomes "-6.2".
                        data.put("uadd_lat", addressModel.latitude.toString())
                        data.put("uadd_long", addressModel.longitude.toString())
                        val responseHandler = ApiResponseHandler2(handler, 1)
                        val addressId = addressModel.id
                        // The path is relative and ends with the id, so id 42 gives
                        // "user/address/42".
                        val url = "user/address/" + addressId
                        val request = ApiRequest(RequestMethod.PUT, url, data, false)
                        request.setListener(ResponseListener(responseHandler))
                        // With the safe call, a null apiClient means no request is queued, but the
                        // edit analytics event below is still logged.
                        EndpointManager.apiClient?.add(request)
                        val hashMap = hashMapOf(fragment.getString(R.string.label_address_id) to addressId)
                        AnalyticsTracker.logEvent(fragment.getString(R.string.title_edit_address), hashMap)
                    }
                }
            }
            // Codes 1 to 3 pass the same number to updateSaveOptionSelection.
            1 -> {
                fragment.updateSaveOptionSelection(1)
            }
            2 -> {
                fragment.updateSaveOptionSelection(2)
            }
            3 -> {
                fragment.updateSaveOptionSelection(3)
            }
            4 -> {
                // Nothing happens when selectedAddressLive holds null.
                fragment.viewModel.selectedAddressLive.value?.let { addressModel ->
                    val latLng = LatLng(addressModel.latitude, addressModel.longitude)
                    fragment.viewModel.updateLocation(latLng, true)
                }
            }
            5 -> {
                // Only an explicit true counts as granted, so a null value also leads to the
                // permission dialog. The current form is written to selectedAddressLive before the
                // picker opens.
                if (fragment.viewModel.hasContactsPermissionLive.value == true) {
                    fragment.viewModel.selectedAddressLive.setValue(fragment.buildAddressModel())
                    IntentHelper.pickContact()
                } else {
                    // The dialog can't be cancelled, so the user must press a button. The primary
                    // button only dismisses it, and the secondary button dismisses it and then
                    // opens the app settings.
                    val confirmDialog = ConfirmDialog(fragment.requireContext(), 6)
                    confirmDialog.setCancelable(false)
                    confirmDialog.setCanceledOnTouchOutside(false)
                    confirmDialog.setPrimaryClickListener { confirmDialog.dismiss() }
                    confirmDialog.setSecondaryClickListener {
                        confirmDialog.dismiss()
                        IntentHelper.openAppSettings()
                    }
                    confirmDialog.setTitleText(fragment.getString(R.string.title_contacts_permission))
                    confirmDialog.setSubtitleText(fragment.getString(R.string.subtitle_contacts_permission))
                    confirmDialog.setPrimaryText(fragment.getString(R.string.button_text_later))
                    confirmDialog.setSecondaryText(fragment.getString(R.string.button_text_give_access))
                    confirmDialog.show()
                }
                // Logged whether permission was present or the dialog was shown.
                AnalyticsTracker.logEvent(fragment.getString(R.string.title_save_address_contact_cta), null)
            }
            else -> {
                // The delete confirmation uses SubscriptionConfirmDialog2's fields. A
                // contentLayout click closes it through DialogClickListener3, a progressBar click
                // runs ViewActionHandler 8 with the fragment and dialog, and the text views show
                // the name input and map description.
                val dialog = SubscriptionConfirmDialog2(fragment.requireContext(), 0)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.contentLayout.setOnClickListener(
                    IndexedClickListener(29, DialogClickListener3(dialog, 0)))
                dialog.progressBar.setOnClickListener(IndexedClickListener(28, ViewActionHandler(8, fragment, dialog)))
                dialog.messageText.text = fragment.getString(R.string.btn_delete_address)
                dialog.subtitleText.text = fragment.nameInput.getContent()
                dialog.priceText.text = fragment.mapDesc.text.toString()
                dialog.labelText.text = fragment.getString(R.string.label_address_title)
                dialog.show()
            }
        }
    }

}
