/*
 * Runs one action on an address list fragment, picked by a fixed code: go back, stop the refresh
 * spinner, clear the search, or open add-address.
 */
package coffee.fore2.fore.screens

class AddressListCallback(val fragment: AddressListFragment, val actionType: Int) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> fragment.onBackPressed()
            1 -> fragment.swipeRefreshLayout.isRefreshing = false
            2 -> fragment.viewModel.search("")
            3 -> fragment.openAddAddress()
            else -> fragment.openAddAddress()
        }
    }

}
