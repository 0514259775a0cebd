/*
 * Updates the address list fragment's views from observed values, with kind choosing how each
 * value is read. Kind 0 reads a view mode and swaps the content and empty containers. Kind 1 reads
 * address view data and shows the not-found view, the loading view or the address list. Every
 * other kind asks the fragment to refresh its empty state.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.viewmodel.AddressListViewModel
import coffee.fore2.fore.utils.hideFragmentKeyboard

/**
 * Observer for the address list screen; [kind] selects which live data value
 * is being handled.
 */
class FunctionClickListener(
    private val fragment: AddressListFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when(kind) {
            0 -> {
                // A null mode reaches the else branch, which only logs and leaves visibility as it
                // was.
                val obj = p0 as AddressListViewModel.ViewMode?
                when (obj) {
                    AddressListViewModel.ViewMode.LIST -> with(fragment) {
                        contentContainer.visibility = View.VISIBLE
                        emptyContainer.visibility = View.GONE
                        // The keyboard is hidden only on switching to list mode.
                        hideFragmentKeyboard()
                    }
                    AddressListViewModel.ViewMode.SEARCH -> with(fragment) {
                        contentContainer.visibility = View.GONE
                        emptyContainer.visibility = View.VISIBLE
                    }
                    else -> io.sentry.android.core.SentryLogcatAdapter.e("Address List", "Something is wrong with view mode!")
                }
            }
            1 -> {
                // This cast smart-casts p0 for the branches below; any other type throws
                // ClassCastException.
                p0 as AddressViewData
                // Not-found is checked first, so data with both flags set shows the not-found
                // view.
                when {
                    p0.isNotFound -> {
                        with(fragment) {
                            notFoundView.visibility = View.VISIBLE
                            loadingAddressView.visibility = View.GONE
                        }
                    }
                    p0.isLoading -> {
                        with(fragment) {
                            loadingAddressView.visibility = View.VISIBLE
                            notFoundView.visibility = View.GONE
                            // Loading also hides the empty placeholder, which the not-found branch
                            // leaves untouched.
                            emptyPlaceholer.visibility = View.GONE
                        }
                    }
                    else -> {
                        with(fragment) {
                            notFoundView.visibility = View.GONE
                            loadingAddressView.visibility = View.GONE
                            val defaultAddress: AddressModel? = p0.address.firstOrNull {
                                it.isDefault
                            }
                            // Zero addresses show only the placeholder; one or more show the add
                            // button and bottom view instead.
                            if (p0.address.isEmpty()) {
                                emptyPlaceholer.visibility = View.VISIBLE
                                addAddressButton.visibility = View.GONE
                                bottomView.visibility = View.GONE
                            } else {
                                emptyPlaceholer.visibility = View.GONE
                                addAddressButton.visibility = View.VISIBLE
                                bottomView.visibility = View.VISIBLE
                            }
                            // The list is swapped wholesale and fully redrawn, whatever items
                            // changed.
                            contentAdapter.items = p0.address
                            contentAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            2 -> {
                fragment.updateEmptyState()
            }
            else -> {
                fragment.updateEmptyState()
            }
        }
    }
}
