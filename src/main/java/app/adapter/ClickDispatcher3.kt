/*
 * Routes a View click to one of many handler pairs, chosen by the integer kind fixed at
 * construction. Each branch casts target and callback to the types that kind expects, reads a
 * value from one of them (an item, position, text, switch state or selection) and passes it to the
 * other's invoke. Some branches first log an event through AnalyticsTracker, naming it with a
 * resource string. The kind must match the objects supplied, because a mismatch surfaces as a
 * ClassCastException at click time, not at construction.
 */
package app.adapter

import android.content.Context
import android.view.View
import app.appsflyer.AnalyticsTracker
import app.callbacks.CallbackDispatcher
import app.callbacks.ValueProvider
import app.input.TextInputHolder
import app.callbacks2.CompleteCallback
import app.crypt.ClickAction as ProductClickHandler
import app.selection.SelectableItem
import app.slider.SliderModel
import app.ui.adapters.ChipHolder
import app.ui.adapters.ChipViewHolder
import app.ui.adapters.OptionChipHolder
import app.ui.adapters.ResultHandler
import app.ui.adapters.SelectableChipViewHolder
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.screens.CheckoutFragment
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.uiparts.BYOSAdditionalViewHolder
import coffee.fore2.fore.uiparts.BYOSSelectionViewHolder
import coffee.fore2.fore.uiparts.ButtonCard
import coffee.fore2.fore.uiparts.CheckoutPaperBag
import coffee.fore2.fore.uiparts.CountryInfoModal
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.GiftVoucherStepItem
import coffee.fore2.fore.uiparts.PackageInfoCard
import coffee.fore2.fore.uiparts.ProductCardHolder
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog

// Shared click listener; kind selects which target/callback pair handles the click.
class ClickDispatcher3(
    val kind: Int,
    val target: Any,
    val callback: Any
) : View.OnClickListener {

    /**
     * Nothing is cached between clicks; each call re-reads the holders, so a holder rebound to a
     * new item forwards the new item.
     */
    override fun onClick(view: View) {
        // Kinds outside 0 to 27 fall through to the else branch instead of being ignored.
        when (kind) {
            // Kinds 0 and 1 behave the same; a null purchasable makes the click do nothing.
            0, 1 -> {
                val purchasable = (target as PurchasableHolder).purchasable
                if (purchasable != null) (callback as BundleClickHandler).invoke(purchasable)
            }
            2 -> {
                val product = (target as ProductItemHolder).abstractMenu
                if (product != null) (callback as CallbackDispatcher).invoke(product)
            }
            // Stores that report isComingSoon() are not forwarded, so a tap on them is dropped.
            3 -> {
                val store = (target as StoreListViewHolder).store
                if (store != null && !store.isComingSoon()) (callback as ModelClickHandler).invoke(store)
            }
            // A tap on the already selected row is ignored, and only an unselected row reports its
            // position; the as check smart-casts target, so target.position needs no second cast.
            4 -> {
                if (!(target as StoreViewHolder).selected) {
                    val position = target.position
                    (callback as ClickForwarder).invoke(position)
                }
            }
            // Here the roles are reversed: callback supplies the value and target is invoked, as
            // also in kinds 9, 12, 19, 20, 21 and 25 and the else branch.
            5 -> {
                val model = (callback as StoreViewHolder).store
                (target as ClickForwarder).invoke(model)
            }
            6 -> {
                val value = (target as ValueHolder).value
                if (value != null) (callback as CallbackDispatcher).invoke(value)
            }
            7 -> {
                val amount = (target as ChipHolder).amount
                // The amount is narrowed with toInt() before dispatch; a null amount skips the
                // call.
                if (amount != null) (callback as CallbackDispatcher).invoke(amount.toInt())
            }
            8 -> {
                val item = (target as SelectableChipViewHolder).item
                if (item != null) (callback as ResultHandler).invoke(item)
            }
            9 -> {
                val index = (callback as ChipViewHolder).index
                (target as ResultHandler).invoke(index)
            }
            10 -> {
                val option = (target as OptionChipHolder).option
                if (option != null) (callback as ResultHandler).invoke(option)
            }
            11 -> {
                // The provider's value must be a Float or the cast throws; it is written into the
                // model's slider at the model's position.
                val sliderModel = target as SliderModel
                val valueProvider = callback as ValueProvider
                SliderModel.updateValue(sliderModel.slider, sliderModel.position, valueProvider.invoke() as Float)
            }
            12 -> {
                val text = (callback as TextInputHolder).input.text.toString()
                (target as ResultHandler).invoke(text)
            }
            // The confirm sheet text is loaded through the Context passed as callback.
            13 -> {
                val string = (callback as Context).getString(2132020773)
                (target as CheckoutFragment).showConfirmSheet(string)
            }
            // Four kinds share this branch and differ only in which handler was supplied.
            14, 15, 16, 17 -> {
                val model = (target as BYOSAdditionalViewHolder).additionalModel
                if (model != null) (callback as AdditionalActionHandler).invoke(model)
            }
            18 -> {
                // The selected item is cast to a nullable BYOSAdditionalModel, so null skips the
                // call but any other type throws.
                val model = (target as SelectableItem).item as BYOSAdditionalModel?
                if (model != null) (callback as AdditionalActionHandler).invoke(model)
            }
            19 -> {
                val integer = (callback as BYOSSelectionViewHolder).position
                (target as PaymentActionHandler).invoke(integer)
            }
            20 -> {
                // The switch's checked state is what gets passed on.
                val isChecked = (callback as CheckoutPaperBag).paperBagSwitch.isChecked
                (target as (Boolean) -> Unit).invoke(isChecked)
            }
            21 -> {
                val value = (callback as GiftVoucherStepItem).checkmarkIcon
                (target as (Int?) -> Unit).invoke(value)
            }
            // Kinds 22, 23, 24 and 27 log the same resource-named event with an empty parameter
            // map, then forward the clicked view; logging comes first, so the event is recorded
            // even if the callback throws.
            22 -> {
                val string = (target as PackageInfoCard).context.getString(2132017334)
                val map = hashMapOf<String, String>()
                AnalyticsTracker.logEvent(string, map)
                (callback as (View) -> Unit).invoke(view)
            }
            23 -> {
                val string = (target as ButtonCard).context.getString(2132017334)
                val map = hashMapOf<String, String>()
                AnalyticsTracker.logEvent(string, map)
                (callback as (View) -> Unit).invoke(view)
            }
            24 -> {
                val string = (target as ButtonCard).context.getString(2132017334)
                val map = hashMapOf<String, String>()
                AnalyticsTracker.logEvent(string, map)
                (callback as (View) -> Unit).invoke(view)
            }
            25 -> {
                // The selected position and the typed reason are both read at click time and
                // passed together.
                val subscriptionConfirmDialog = callback as SubscriptionConfirmDialog
                val position = subscriptionConfirmDialog.selectedPosition
                val reason = subscriptionConfirmDialog.reasonInput.text.toString()
                (target as CompleteCallback).invoke(position, reason)
            }
            26 -> {
                // The event carries one parameter whose key is a resource string and whose value
                // is the selected index as text, so index 2 becomes "2"; the same index is then
                // passed along with the view.
                val countryInfoModal = target as CountryInfoModal
                val buyer = countryInfoModal.context.getString(2132019685)
                val value = countryInfoModal.selectedIndex.toString()
                val map = hashMapOf(buyer to value)
                val deliver = countryInfoModal.context.getString(2132017335)
                AnalyticsTracker.logEvent(deliver, map)
                (callback as CompleteCallback).invoke(view, countryInfoModal.selectedIndex)
            }
            27 -> {
                val string = (target as DialogView).context.getString(2132017334)
                val map = hashMapOf<String, String>()
                AnalyticsTracker.logEvent(string, map)
                (callback as (View) -> Unit).invoke(view)
            }
            else -> {
                // The current product is read from the card holder at click time and handed to the
                // click action.
                val model = (callback as ProductCardHolder).getCurrentProduct()
                (target as ProductClickHandler).invoke(model)
            }
        }
    }
}
