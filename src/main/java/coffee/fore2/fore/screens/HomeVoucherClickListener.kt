package coffee.fore2.fore.screens

/**
 * The new-user voucher modal's buttons on the home screen: [HomeFragmentActions] action 0 closes
 * the modal, action 1 closes it and opens registration.
 */
typealias HomeVoucherClickListener = HomeFragmentActions
