/*
 * Keeps PurchasableListFragment's views in step with three observed streams, and the constructor's
 * type says what value each onChanged receives. Type 0 takes a PackageStatus and sets the buy
 * button, description, price and benefit row. Type 1 takes a PurchasableActiveModel, sets the
 * adapter's selected quantity and the expiry text, and may open a package notice dialog once. Any
 * other type takes a list that replaces the adapter's items. State is shared through the fragment:
 * packageAdapter, dialog and dialogShown. The "disable_package_purchase" flag is read on every
 * change, so both the buy controls and the dialog follow its current value.
 */
package coffee.fore2.fore.screens.purchasable

import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import coffee.fore2.fore.screens.purchasable.PackageActiveClick
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.screens.payments.PackageActiveCloseClick
import coffee.fore2.fore.uiparts.TransparentDialog
import coffee.fore2.fore.uiparts.setOnSingleClickListener
import databinding.DialogPackageActiveBinding
import app.format.CurrencyConfig
import text.localize
import uimodel.PackageStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PurchasableListObserver(
    private val fragment: PurchasableListFragment,
    private val type: Int
) : Observer<Any> {

    /**
     * value is cast to the type this observer was built for; a mismatched value throws
     * ClassCastException.
     */
    override fun onChanged(value: Any) {
        val fragment = fragment

        when (type) {
            0 -> {
                val packageStatus = value as PackageStatus
                // In the available state the button opens the package form, the price is hidden
                // and the benefit row shows only while the flag is off.
                if (packageStatus.available) {
                    fragment.buyPackageButtonText.visibility = View.VISIBLE
                    fragment.pkgDesc.text = fragment.resources.getString(R.string.package_available)
                    fragment.pkgPrice.visibility = View.GONE
                    fragment.pkgBenefit.visibility = if (FeatureFlags.isFlagEnabled("disable_package_purchase")) View.GONE else View.VISIBLE
                    fragment.pkgBenefitIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.ic_note_list,
                            null
                        )
                    )
                    fragment.pkgBenefit.isEnabled = false
                    fragment.buyPackageButtonText.setOnClickListener(
                        PurchasableListClickListener(fragment, 0)
                    )
                } else {
                    // With the flag on, only the button is hidden, and the description, price and
                    // benefit row keep whatever an earlier change set.
                    if (FeatureFlags.isFlagEnabled("disable_package_purchase")) {
                        fragment.buyPackageButtonText.visibility = View.GONE
                    } else {
                        fragment.buyPackageButtonText.visibility = View.VISIBLE
                        fragment.pkgDesc.text = fragment.resources.getString(R.string.package_available_soon)
                        fragment.pkgBenefit.visibility = View.GONE
                        fragment.pkgPrice.text = CurrencyConfig.formatPrice(
                            null,
                            packageStatus.price
                        )
                        fragment.pkgPrice.visibility = View.VISIBLE

                        // Type 2 on the list click listener makes this button call addToCart.
                        fragment.buyPackageButtonText.setOnClickListener(
                            PurchasableListClickListener(fragment, 2)
                        )
                    }
                }
            }

            1 -> {
                val detailModel = value as PurchasableActiveModel

                var expiredDateStr: Date? = null
                var hasActivePackage: Boolean

                // A quantity of 0 or an inactive model both count as no active package. Each
                // branch redraws every row, because selectedQuantity affects all of them.
                if (detailModel.quantity == 0 || detailModel.isInactive) {
                    hasActivePackage = false
                    fragment.packageAdapter.selectedQuantity = 0
                    fragment.packageAdapter.notifyDataSetChanged()
                } else {
                    hasActivePackage = true
                    fragment.packageAdapter.selectedQuantity = detailModel.quantity
                    fragment.packageAdapter.notifyDataSetChanged()

                    // A copy, so the model's own end date stays as it is: an end date of 10 Mar
                    // shows 11 Mar on every pass.
                    val expDate = detailModel.endDate.clone() as Calendar
                    expDate.add(Calendar.DAY_OF_MONTH, 1)
                    // The "{date}" placeholder in subscription_message is replaced by the shifted
                    // end date, formatted in the language from LanguageHelper.
                    val expiredDateStrTemp = fragment.resources.getString(R.string.subscription_message)
                    val dateStr =
                        SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.languageCode))
                            .format(expDate.time)
                    fragment.pkgBenefitText.text =
                        expiredDateStrTemp.replace("{date}", dateStr).localize()
                    // Kept for the dialog below; it stays null when there is no active package.
                    expiredDateStr = expDate.time
                }

                // dialogShown is set only while the flag is on, so with the flag off the check
                // runs again on every change. With no context it is still set, and later changes
                // open no dialog.
                if (!fragment.dialogShown) {
                    if (FeatureFlags.isFlagEnabled("disable_package_purchase")) {
                        if (fragment.context != null) {
                            // An existing fragment.dialog is reused as it is, so its title and
                            // text keep the values from when it was first built.
                            if (fragment.dialog == null) {
                                val context = fragment.requireContext()
                                val dialog = TransparentDialog(context, isFullScreen = true)
                                val binding = DialogPackageActiveBinding.inflate(LayoutInflater.from(context))
                                dialog.setContentView(binding.root)

                                dialog.container = binding.alertLayout
                                (dialog.container as CardView).setOnSingleClickListener(
                                    PackageActiveCloseClick(dialog)
                                )

                                // The message block appears only with an active package, and the
                                // title switches between package_available and
                                // subscription_message_title.
                                binding.messageLayout.visibility = if (hasActivePackage) View.VISIBLE else View.GONE
                                binding.messageTitle.text = dialog.context.getString(if (hasActivePackage) R.string.package_available else R.string.subscription_message_title)
                                // Without an active package, messageText keeps its layout default.
                                if (expiredDateStr != null) {
                                    binding.messageText.text =
                                        SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.languageCode))
                                            .format(expiredDateStr)
                                }

                                // Replaces the listener set above
                                (dialog.container as CardView).setOnSingleClickListener(
                                    PackageActiveClick(
                                        hasActivePackage,
                                        fragment,
                                        dialog
                                    )
                                )
                                fragment.dialog = dialog
                            }

                            fragment.dialog?.show()
                        }

                        fragment.dialogShown = true
                    }
                }
            }

            else -> {
                // The cast is unchecked. The whole item list is replaced and every row is redrawn.
                @Suppress("UNCHECKED_CAST")
                val items = value as List<Nothing>

                fragment.packageAdapter.items = items
                fragment.packageAdapter.notifyDataSetChanged()
            }
        }

    }
}

/**
 * The package notice dialog's card: the dialog closes, and with an active package the package
 * screen opens.
 */
class PackageActiveClick(
    private val hasActivePackage: Boolean,
    private val fragment: PurchasableListFragment,
    private val dialog: TransparentDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        // This reuses the type 0 click listener, so the card navigates exactly as the buy button
        // does in the available state.
        if (hasActivePackage) PurchasableListClickListener(fragment, 0).onClick(view)
    }
}
