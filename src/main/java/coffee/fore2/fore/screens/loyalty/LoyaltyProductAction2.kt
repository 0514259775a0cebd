/*
 * Runs every button action of the reward product screen, chosen by case: 0 sends the redeem
 * request, 1 goes back, 2 and 3 lower and raise the quantity, 4 opens the confirmation dialog, and
 * any other value opens the quantity sheet. The steps chain together: the quantity sheet's redeem
 * card goes through OptionDialogAction, which closes the sheet and runs case 4, and the
 * confirmation's redeem card runs case 0. Both dialogs are built once, kept on the fragment and
 * refilled from the view model each time they open. Redeem results go to LoyaltyProductCallback,
 * case 0 on success and case 1 on error.
 */
package coffee.fore2.fore.screens.loyalty

import android.widget.TextView
import androidx.cardview.widget.CardView
import coffee.fore2.fore.compose.screens.LoyaltyDetailPointTotalState
import coffee.fore2.fore.data.repository.ApiResponseHandler3
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.screens.purchasable.PurchasableClickListener
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.ButtonLoading
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.LoyaltyVoucherFloat
import coffee.fore2.fore.uiparts.OnClickDispatcher
import coffee.fore2.fore.uiparts.OptionDialog
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1
import coffee.fore2.fore.utils.navigateUp
import com.google.android.material.card.MaterialCardView
import app.callbacks.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject
import app.network.handlers.ResponseListener

class LoyaltyProductAction2(val fragment: LoyaltyProductFragment, val case: Int) : ()->Unit {
    override fun invoke() {
        val self = this.fragment
        when (case) {
            0 -> {
                // Sends the redeem request for the selected quantity
                val quantity = self.viewModel.currentPointTotal().quantity
                // The quantity is read before the confirmation closes, and the request carries the
                // reward id and that quantity as lylreward_id and lylreward_qty.
                self.confirmDialog?.close()
                val viewModel = self.viewModel
                val onSuccess = LoyaltyProductCallback(self, 0)
                val onError = LoyaltyProductCallback(self, 1)
                val productId = viewModel.product.id
                val successHandler = MultiCaseFunction1(onSuccess, 11)
                val errorHandler = MultiCaseFunction1(onError, 12)
                // Success and error callbacks are wrapped so the response handler can route each
                // result to its own LoyaltyProductCallback.
                val responseHandler = ApiResponseHandler3(4, errorHandler, successHandler)
                val body = JSONObject()
                body.put("lylreward_id", productId)
                body.put("lylreward_qty", quantity)
                val request = com.bumptech.glide.ApiRequestFactory.post("loyalty/redeem", body)
                request.setListener(ResponseListener(responseHandler))
                // With no apiClient the safe call skips the add, so no request is sent and neither
                // callback runs.
                coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
            }
            1 -> navigateUp(self)
            2 -> self.viewModel.decreaseQuantity()
            3 -> {
                // Raises the quantity by one and recomputes the total points
                val viewModel = self.viewModel
                // Both quantity and nextQuantity are the current quantity plus one. For example,
                // with point 100, discount 20 and quantity 2, the new state is quantity 3 with
                // total (100 − 20) × 3 = 240, and a user holding 200 points is then flagged as
                // insufficient.
                val quantity = viewModel.currentPointTotal().quantity + 1
                val nextQuantity = viewModel.currentPointTotal().quantity + 1
                val product = viewModel.product
                val totalPoint = (product.point - product.discount) * nextQuantity
                viewModel.pointTotal.value = LoyaltyDetailPointTotalState(quantity, totalPoint)
                viewModel.isPointInsufficient.value = viewModel.currentPointTotal().totalPoint > viewModel.userPoint()
            }
            4 -> {
                // The dialog is built on first use and reused afterwards.
                if (self.confirmDialog == null) {
                    self.confirmDialog = OptionDialog(self.requireContext(), self.resources)
                }
                val dialog = self.confirmDialog
                if (dialog != null) {
                    val totalPoint = self.viewModel.currentPointTotal().totalPoint
                    val quantity = self.viewModel.currentPointTotal().quantity
                    val product = self.viewModel.product
                    val res = dialog.resources
                    dialog.pointText.text = res.getString(2132018740).replace("{point}", totalPoint.toString())
                    (dialog.voucherFloat as LoyaltyVoucherFloat).setItemContent(quantity, product)
                    val dateTemplate = res.getString(2132018769)
                    val date = DateUtils.toDate(product.validUntil, "getTime(...)", "date", "date")
                    // The valid-until date is shown as day, full month name and four-digit year in
                    // the locale of the app language.
                    val formattedDate = SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(LanguageHelper.languageTag)).format(date)
                    dialog.dateText.text = dateTemplate.replace("{date}", formattedDate)
                    (dialog.redeemCard as CardView).setOnClickListener(PurchasableClickListener(LoyaltyProductAction2(self, 0), 17))
                    dialog.show()
                }
            }
            else -> {
                if (self.quantityDialog == null) {
                    self.quantityDialog = DialogView(self.requireContext(), self.resources)
                }
                val dialog = self.quantityDialog
                if (dialog != null) {
                    val quantity = self.viewModel.currentPointTotal().quantity
                    val userPoint = self.viewModel.userPoint()
                    val totalPoint = self.viewModel.currentPointTotal().totalPoint
                    (dialog.quantityText as TextView).text = quantity.toString()
                    // The balance text template depends on whether the country is the default one.
                    // Its {points} slot gets the user's balance, while the button's {point} slot
                    // gets the order total.
                    val textId = if (CountryRepository.isDefaultCountry()) 2132018766 else 2132018767
                    val res = dialog.resources
                    dialog.pointText.text = res.getString(textId).replace("{points}", userPoint.toString())
                    (dialog.redeemButton as ButtonLoading).setButtonText(res.getString(2132018747).replace("{point}", totalPoint.toString()))
                    (dialog.redeemCard as MaterialCardView).setOnClickListener(OnClickDispatcher(OptionDialogAction(self, dialog, 0), 7))
                    (dialog.closeButton as ButtonIcon).setOnClickListener(OnClickDispatcher(OptionDialogAction(self, dialog, 1), 6))
                    dialog.show()
                }
            }
        }
    }
}

/**
 * The reward quantity sheet's buttons, by kind: 0 redeem (the sheet closes and the confirmation
 * opens), 1 close.
 */
class OptionDialogAction(val fragment: LoyaltyProductFragment, val dialog: DialogView, val kind: Int) : () -> Unit {
    /**
     * The sheet is dismissed for every kind, and only kind 0 goes on to open the confirmation, so
     * any other kind acts as close.
     */
    override fun invoke() {
        dialog.dismiss()
        if (kind == 0) LoyaltyProductAction2(fragment, 4).invoke()
    }
}
