package coffee.fore2.fore.screens

import androidx.lifecycle.ViewModelProvider
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.uiparts.ButtonLoading
import coffee.fore2.fore.uiparts.ScreenHolder
import coffee.fore2.fore.viewmodel.purchasable.PurchasablePackageViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

/*
 * The names under which the checkout screen's callbacks (CheckoutCallbacks, CheckoutActionConsumer,
 * CheckoutConsumer2, DismissDispatcher, RenderLoading) read the models and views, each pointing at
 * the member it means.
 */

/** The id the server knows the address by (0 for an address that was never saved there). */
val AddressModel.apiId: Int get() = id

/** Delivery vouchers are the cart's promo vouchers (kept apart from the order vouchers). */
fun VoucherModel.isPromo(): Boolean = isDeliveryVoucher()

/** Uses [voucher] as the cart's delivery voucher. */
fun CartModel.addPromoVoucher(voucher: VoucherModel) = setDeliveryVoucher(voucher)

/**
 * Set once the user took the vouchers off the cart: the server must not put its own choice back
 * on (auto_apply_vc).
 */
var CartModel.paperBagLoaded: Boolean
    get() = skipAutoApplyVoucher
    set(value) {
        skipAutoApplyVoucher = value
    }

/** The schedule applied to the cart: its date ("yyyy-MM-dd") and its time slot ("HH:mm"). */
val CartModel.savedSelection: String get() = scheduleDate
val CartModel.savedSelectionDetail: String get() = scheduleTime

/** Sends [value] to the subscribers of the checkout's selection subject. */
fun PublishSubject<Boolean>.emit(value: Boolean) = onNext(value)

/** The schedule sheet's order button, and the message card kept in view while it loads. */
val ScreenHolder.loadingButton: ButtonLoading get() = actionButton
val ScreenHolder.footerView: android.view.View get() = cardInfo

/** The home screen's package view model (the activity's, as the home screen holds it). */
val HomeNewFragment.vm: PurchasablePackageViewModel
    get() = ViewModelProvider(requireActivity())[PurchasablePackageViewModel::class.java]

/** Closes the active package's reminder (the home reminder dialog was dismissed). */
fun PurchasablePackageViewModel.sendPackageReminder() = closeReminder()
