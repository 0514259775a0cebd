/*
 * Routes callback arguments from list adapters and a view holder to their targets, so one class
 * can stand in for many small lambdas. Each instance pairs a target with an integer kind. invoke
 * casts the target and the argument to the types that kind expects and forwards the argument,
 * mostly by pushing it onto a subject the target owns. If kind, target and argument do not match,
 * the call fails with a cast exception. Kind 7 also goes through the private onReasonChanged
 * helper, and kind 20 updates a message widget instead of emitting anything.
 */
package app.callbacks

import app.adapter.AdditionalAdapter
import app.adapter.ByosProductAdapter
import app.adapter.CardAdapter
import app.adapter.CategoryAdapter
import app.adapter.ChoiceRecyclerAdapter
import app.adapter.CountryListAdapter
import app.adapter.DeactivateReasonsAdapter
import app.adapter.FaqListAdapter
import app.adapter.FilterAdapter
import app.adapter.HistoryTypeAdapter
import app.adapter.ItemViewHolder
import app.adapter.LoyaltyProductAdapter
import app.adapter.MultiTypeAdapter
import app.adapter.MultiTypeListAdapter
import app.adapter.OptionAdapter
import app.adapter.OrderListAdapter
import app.adapter.ProductListAdapter
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductRelatedBundleModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.uiparts.MultiLanguageRadioItem
import coffee.fore2.fore.utils.clearColorFilter
import coffee.fore2.fore.utils.setGrayscale
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel
import topup.TopupItem
import loyalty.LoyaltyCategory
import app.model.LinkTextModel
import app.model.ProductCategoryModel
import app.model.ProductUpsellingModel
import org.json.JSONObject
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateContext
import app.payment.ui.MessageWidget

/**
 * Shared callback that forwards its argument to the [target] selected by [kind].
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any> {
    /**
     * Every branch yields Unit, because onNext returns nothing. Kinds 0 and 1, and any number
     * outside 2 to 28, fall to the else branch, which needs an Int argument.
     */
    override fun invoke(p: Any?): Any = when (kind) {
        2 -> {
            // The argument is only cast and then ignored, but a null or non-Exception argument
            // throws before the template is dismissed.
            p as Exception
            (target as CustomTemplateContext).setDismissed()
            Unit
        }
        // The items field is cast to a PublishSubject, so for this kind it has to hold a subject.
        3 -> ((target as ByosProductAdapter).items as io.reactivex.rxjava3.subjects.PublishSubject<Any>).onNext(p as BYOSProductModel)
        4 -> (target as MultiTypeListAdapter).subject.onNext(p as ProductModel)
        5 -> (target as CountryListAdapter).selectionSubject.onNext(p as CountryModel)
        6 -> ((target as FilterAdapter).listData as io.reactivex.rxjava3.subjects.PublishSubject<Any>).onNext(p as ProductAdditionalModel)
        7 -> {
            // For example, "ab" has length 2, so onReasonChanged returns early, while "abc"
            // re-sends the checked row's reason. The input listener below receives every text
            // either way.
            val reason = p as String
            val rd = target as DeactivateReasonsAdapter
            // Input counts as valid once it has at least three characters
            rd.onReasonChanged(reason.length >= 3, rd.selectedIndex)
            rd.deactivateInputListener?.invoke(reason)
            Unit
        }
        // Subscribers receive the FAQ id as a String, not the model itself.
        8 -> (target as FaqListAdapter).clickSubject.onNext((p as FaqModel).faqId.toString())
        9 -> (target as MultiTypeListAdapter).subject.onNext(p as GiftOrderHistoryModel)
        10 -> {
            // A null gift is dropped rather than emitted, because RxJava subjects reject null
            // values.
            val gift = p as ReceiveGiftModel?
            if (gift != null) {
                (target as OrderListAdapter).selectSubject.onNext(gift)
            }
            Unit
        }
        11 -> (target as ProductListAdapter).selectionSubject.onNext(p as GiftVoucherProductModel)
        12 -> (target as CardAdapter).cardClickSubject.onNext(p as GiftCardModel)
        13 -> (target as MultiTypeListAdapter).subject.onNext(p as LinkTextModel)
        14 -> (target as CategoryAdapter).clickSubject.onNext(p as LoyaltyCategory)
        // Only the id of the history type is emitted.
        15 -> (target as HistoryTypeAdapter).selectionSubject.onNext((p as LoyaltyInfoModel.HistoryListType).id)
        16 -> (target as LoyaltyProductAdapter).clickSubject.onNext(p as LoyaltyProductModel)
        17 -> ((target as MultiTypeAdapter).extra as io.reactivex.rxjava3.subjects.PublishSubject<Any>).onNext(p as ProductCategoryModel)
        18 -> ((target as MultiTypeAdapter).extra as io.reactivex.rxjava3.subjects.PublishSubject<Any>).onNext(p as MultiLanguageRadioItem)
        19 -> (target as MultiTypeListAdapter).subject.onNext(p as TopupItem)
        20 -> {
            var res = p as Boolean
            val vh = target as ItemViewHolder
            // The text depends only on the incoming flag. True gives an empty string and false
            // gives the resource string, whatever the amount is.
            val text = if (res) "" else vh.itemView.resources.getString(2132017998)
            // Without a positive amount the message is always hidden
            if (!(vh.amount > 0.0)) {
                res = true
            }
            val widget = vh.messageWidget as MessageWidget
            // The second argument is the inverse of the adjusted flag. With the flag false and an
            // amount of 5.0 it is true. With the flag false and an amount of 0.0 it becomes false.
            widget.showMessage(text, !res, false)
            val icon = widget.icon
            // The icon filter and the text color below follow the same adjusted flag as the
            // message, so all three change together.
            if (!res) {
                setGrayscale(icon)
            } else {
                clearColorFilter(icon)
            }
            widget.setTextColorRes(if (!res) 2131099824 else 2131099726)
            Unit
        }
        21 -> (target as MultiTypeListAdapter).subject.onNext(p as GMapsAutoCompletePredictionModel)
        22 -> (target as OptionAdapter).selectionSubject.onNext(p as ProductUpsellingModel)
        // The Int argument is emitted unchanged as the selected position.
        23 -> (target as ChoiceRecyclerAdapter).selectionSubject.onNext((p as Int).toInt())
        24 -> (target as AdditionalAdapter).selectionSubject.onNext((p as Int))
        25 -> (target as MultiTypeListAdapter).subject.onNext(p as ProductRelatedBundleModel)
        26 -> (target as MultiTypeListAdapter).subject.onNext(p as PurchasableActiveHistDetailModel)
        27 -> (target as ProductListAdapter).selectionSubject.onNext(p as ProductModel)
        // Any kind without its own branch ends here. A non-Int argument throws.
        28 -> (target as ChoiceRecyclerAdapter).selectionSubject.onNext(p as String)
        else -> (target as MultiTypeListAdapter).subject.onNext((p as Int).toInt())
    }
}

/**
 * The typed reason reaches the radio listener as a pick of the checked row: once the text is
 * valid, the reason of row [index] is passed on again; no checked row (-1) passes nothing.
 */
private fun DeactivateReasonsAdapter.onReasonChanged(valid: Boolean, index: Int) {
    if (!valid) return
    // getOrNull turns an index past the end, as well as -1, into no call instead of an exception.
    // Only the row's info is passed to the listener.
    components.getOrNull(index)?.let { radioListener?.invoke(it.info) }
}
