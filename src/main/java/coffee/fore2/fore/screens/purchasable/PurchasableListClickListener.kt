/*
 * Handles clicks on PurchasableListFragment's buttons. One listener class serves several views,
 * and the constructor's type fixes which branch every click runs. Most branches hand off to the
 * fragment. The fallback branch builds a new BenefitSheet on each click, fills its text from
 * string resources and wires its action button before showing it.
 */
package coffee.fore2.fore.screens.purchasable

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ClickAction
import coffee.fore2.fore.screens.DialogClickListener
import coffee.fore2.fore.uiparts.BenefitSheet
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import kotlin.jvm.internal.Ref

/**
 * type selects the action: 0 opens the package form, 1 reloads the list, 2 buys the selected package, and any other value
 * opens the benefit sheet.
 */
class PurchasableListClickListener(
    private val fragment: PurchasableListFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = fragment

        when (type) {
            0 -> {
                // Passes the form action together with the list fragment's own destination id.
                fragment.navigateSafeWithDefaults(
                    R.id.action_packageList_to_packageForm,
                    R.id.purchasableListFragment
                )
            }

            1 -> {
                fragment.reload()
            }

            2 -> {
                fragment.addToCart()
            }

            else -> {
                // The sheet is kept in an ObjectRef holder, and that same holder is given to
                // DialogClickListener, so the listener reaches the sheet assigned on the next
                // line.
                val benefitSheet = Ref.ObjectRef<BenefitSheet>()
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                benefitSheet.element = BenefitSheet(fragment.requireContext())
                benefitSheet.element.valueText.text =
                    fragment.resources.getString(R.string.package_detail)
                benefitSheet.element.actionButton.setButtonText(fragment.requireContext().getString(R.string.see_all_packages))
                benefitSheet.element.actionButton.setOnClickListener(
                    ClickAction(
                        benefitSheet.element,
                        DialogClickListener(
                            benefitSheet
                        )
                    )
                )
                // Shown only after its text and button listener are set.
                benefitSheet.element.show()
            }
        }
    }
}
