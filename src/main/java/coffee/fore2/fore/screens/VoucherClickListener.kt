/*
 * Opens the voucher content dialog for the same code on click, with the branch choosing the title:
 * 0 uses the ends-at text and any other value the product code text.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.R

class VoucherClickListener(
    private val fragment: VoucherDetailFragment,
    private val code: String,
    private val branch: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> {
                val middleInfoTitle = fragment.resources.getString(R.string.fore_voucher_ends_at)
               fragment.showContentDialog(code, middleInfoTitle)
            }
            else -> {
                val buttonTitle = fragment.resources.getString(R.string.hyper_market_product_code)
                fragment.showContentDialog(code, buttonTitle)
            }
        }
    }
}
