/*
 * Applies EditAddressViewModel updates to EditAddressFragment's views, and each instance handles
 * one kind of update chosen by index. Each index casts the incoming value to a fixed type. Index 0
 * takes a ViewMode that switches between the form and the search list, 1 an AddressModel that
 * fills the form, and 2 a LocationData that moves the map. Indexes 3 and 4 take map texts, 5 a
 * Boolean for the empty-search placeholder, 6 the suggestion list, and any higher index a Boolean
 * that enables the action button. Attaching an instance to LiveData of a different type throws
 * ClassCastException on the first update.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.utils.hideKeyboard
import coffee.fore2.fore.utils.FormatUtils.normalizePhoneNumber
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import coffee.fore2.fore.viewmodel.LocationData
import com.google.android.gms.maps.model.LatLng

class EditAddressObserver(
    val fragment: EditAddressFragment,
    val index: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
      when (index) {
           0 -> {
                // Switching to FORM also clears search focus and hides the keyboard, while SEARCH
                // leaves focus as it is and puts the search hint in the header.
                when(value as EditAddressViewModel.ViewMode) {
                    EditAddressViewModel.ViewMode.FORM -> {
                        fragment.searchViewGroup.visibility = View.GONE
                        fragment.searchSeparator.visibility = View.GONE
                        fragment.contentViewGroup.visibility = View.VISIBLE
                        fragment.headerBar.setTitle(fragment.headerTitle)
                        fragment.searchBar.clearFocus()
                        fragment.hideKeyboard()
                    }
                    EditAddressViewModel.ViewMode.SEARCH -> {
                        fragment.searchViewGroup.visibility = View.VISIBLE
                        fragment.searchSeparator.visibility = View.VISIBLE
                        fragment.contentViewGroup.visibility = View.GONE
                        fragment.headerBar.setTitle(fragment.searchHint)
                    }
                    else -> {
                        io.sentry.android.core.SentryLogcatAdapter.e("Edit Address", "View mode error!")
                    }
                }
            }
           1 -> {
                val address = value as AddressModel
                fragment.mapDesc.text = address.street
                fragment.nameInput.setContent(address.title)
                fragment.noteInput.setContent(address.notes)
                fragment.userNameInput.setContent(address.person)
                // The phone number is normalized before it is shown, so the input never holds the
                // raw stored form.
                fragment.phoneInput.setContent(normalizePhoneNumber(address.phone))
                // The delete button is hidden when the address id is 0 or the screen was opened
                // from checkout, and shown otherwise.
                fragment.deleteButton.visibility =
                    if (address.id == 0 || fragment.fromCheckout) View.GONE
                    else View.VISIBLE
            }
           2 -> {
                // The flag decides two things: isSearchFocused becomes its inverse, but only once
                // googleMap is set. A true flag also triggers fetchMapAddress for the location,
                // even when the map is not ready yet.
                val (location, flag) = value as LocationData
                fragment.googleMap?.let {
                    it.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                    fragment.isSearchFocused = !flag
                }
                if (flag) {
                    fragment.viewModel.fetchMapAddress(location)
                }
            }
           3 -> fragment.mapTitle.text = value as String
           4 -> fragment.mapDesc.text = value as String
           5 -> {
                if (value as Boolean) {
                    fragment.searchEmptyPlaceholder.visibility = View.GONE
                } else {
                    // With the query "abc" and no suggestions, the placeholder is shown; with an
                    // empty query, or at least one suggestion, it stays hidden.
                    val isNotEmpty = fragment.viewModel.suggestionsLive.value?.isNotEmpty() == true
                    val flag = fragment.viewModel.searchQuery.isNotEmpty()
                    fragment.searchEmptyPlaceholder.visibility =
                        if (isNotEmpty || !flag) View.GONE else View.VISIBLE
                }
            }
           6 -> {
                // The list replaces the adapter's items as a whole, which is why a full
                // notifyDataSetChanged refresh follows.
                fragment.searchAdapter.items = value as List<AddressModel>
                fragment.searchAdapter.notifyDataSetChanged()
            }
            else -> {
                // Both the button's own confirm state and View.isEnabled are set; after this cast,
                // value is smart-cast to Boolean for the next line.
                fragment.actionButton.setConfirmButtonEnabled(value as Boolean)
                fragment.actionButton.isEnabled = value
            }
        }
    }
}
