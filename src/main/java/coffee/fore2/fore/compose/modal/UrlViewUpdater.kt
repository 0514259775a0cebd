package coffee.fore2.fore.compose.modal

import coffee.fore2.fore.uiparts.HomeVoucherFloat

/**
 * The update of a home float view by [kind]: 1 shows [text] (the voucher's name) on the voucher
 * float; null shows nothing.
 */
class UrlViewUpdater(private val text: String?, private val kind: Int) : (HomeVoucherFloat) -> Unit {
    override fun invoke(view: HomeVoucherFloat) {
        when (kind) {
            1 -> view.set(text.orEmpty())
        }
    }
}
