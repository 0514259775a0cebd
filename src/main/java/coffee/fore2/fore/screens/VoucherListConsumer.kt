package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.navigateUp
import io.reactivex.rxjava3.functions.Consumer

class VoucherListConsumer(
    @JvmField val fragment: VoucherListFragment,
    @JvmField val caseId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                (value as Unit).let {
                    // The route depends on where the list was opened from. One fixed origin gets
                    // its own route, origins outside navHideIds get another, and listed
                    // ones just pop back.
                    when (fragment.sourceFragmentId) {
                        2131363996 -> {
                            fragment.navigateSafe(2131365814, 2131362240)
                        }
                        !in fragment.navHideIds -> {
                            fragment.navigateSafe(2131365814, 2131362239)
                        }
                        else -> fragment.navigateUp()
                    }
                }

            }
            else -> {
                // The value is only required to be a non-null string; nothing else is done with it
                value as String
            }
        }
    }
}
