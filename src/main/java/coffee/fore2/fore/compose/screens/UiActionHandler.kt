/*
 * Runs one screen's callback per integer action ID. invoke casts the bound receiver and the
 * argument p1 to the types the chosen branch expects, then updates views or view models,
 * navigates, starts requests or logs analytics. Construction fixes the receiver and the ID, so one
 * class can back many click listeners and observers while p1 carries each event's value. If the
 * ID, receiver and argument types do not match, the cast throws a ClassCastException. Every branch
 * returns Unit except ID 12, which returns a Boolean, so only that ID can serve as a predicate.
 */
package coffee.fore2.fore.compose.screens

import androidx.core.os.bundleOf
import actions.postAction
import analytics.logEvent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.MediaController
import android.widget.TextView
import coffee.fore2.fore.compose.DeferredAction
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.CartItemFactory
import coffee.fore2.fore.data.model.giftvoucher.GiftMainModel
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.repository.LanguageRepository
import navigation.DeepLinkHandler
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.AddressListFragment
import coffee.fore2.fore.screens.BYOSAdditionalFragment
import coffee.fore2.fore.screens.BannerLoadFragment
import coffee.fore2.fore.screens.DeactivateReasonsFragment
import coffee.fore2.fore.screens.FaqOrderFragment
import coffee.fore2.fore.screens.LoyaltyProductListFragment
import coffee.fore2.fore.screens.OrderHistoryFilterFragment
import coffee.fore2.fore.screens.OrderLoadingFragment
import coffee.fore2.fore.screens.PaymentListFragment
import coffee.fore2.fore.screens.ScreenContract
import coffee.fore2.fore.screens.ReviewFragment
import coffee.fore2.fore.screens.ReviewValidationCallback
import coffee.fore2.fore.screens.ScreenHelpers
import coffee.fore2.fore.screens.SelectAddressFragment
import coffee.fore2.fore.screens.SelectCountryFragment
import coffee.fore2.fore.screens.SettingFragment
import coffee.fore2.fore.screens.SplashCompletionListener
import coffee.fore2.fore.screens.SplashFragment
import coffee.fore2.fore.screens.SplashPreparedListener
import coffee.fore2.fore.screens.StoreInfoFragment
import coffee.fore2.fore.screens.StoreMapFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherCollectionChildFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherHistoryFragment
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherMainFragment
import coffee.fore2.fore.screens.loginV2.OnboardV2Fragment
import coffee.fore2.fore.screens.loyalty.LoyaltyFragment
import coffee.fore2.fore.screens.payments.BluLinkFragment
import coffee.fore2.fore.screens.payments.DanaPageFragment
import coffee.fore2.fore.screens.payments.GopayPageFragment
import coffee.fore2.fore.screens.payments.GopaySuccessFragment
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import coffee.fore2.fore.uiparts.HomeCheckoutFloat
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.utils.FormatUtils.normalizePhoneNumber
import coffee.fore2.fore.utils.navigateBack
import coffee.fore2.fore.utils.navigateBackOrHome
import coffee.fore2.fore.utils.navigateSafe
import files.deleteDirectory
import formatter.TextFormatter
import app.fore.callbacks.EndpointResultHandler
import models.Banner
import org.json.JSONObject
import api.ApiRequest
import app.network.handlers.ResponseListener
import coffee.fore2.fore.data.repository.payments.GopayHandler
import coffee.fore2.fore.viewmodel.variants

/**
 * Click and observer callbacks of several screens, selected by [actionId] and bound to [receiver].
 */
class UiActionHandler(
    val receiver: Any?,
    val actionId: Int,
) : Function1<Any?, Any?> {

    /**
     * Needed for the unchecked casts of p1 to List<ReceiveGiftModel> in branches 21 and 22.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any ID not matched below, including negative IDs and IDs above 28, falls into the else
        // branch, which expects a GopaySuccessFragment receiver.
        when (actionId) {
            0 -> {
                val action = p1 as HomeCheckoutFloat
                val floatingButton = receiver as HomeCheckoutFloatState
                // Copies the item count and price from the float's state holder into the floating
                // checkout view.
                action.set(floatingButton.productCount, floatingButton.price)
            }
            1 -> {
                val action = p1 as TextView
                val state = receiver as TextValueState
                // Formats the state's value with a TextFormatter built from the constant 19 and
                // shows the result in the text view.
                action.text = TextFormatter(19).format(state.value)
            }
            2 -> {
                val keyword = p1 as String
                val fragment = receiver as AddressListFragment
                // Passes the typed keyword to the address list view model, which does the search.
                fragment.viewModel.search(keyword)
            }
            3 -> {
                val fragment = receiver as BYOSAdditionalFragment
                val viewModel = fragment.viewModel
                val selectedBYOS = viewModel.selectionLiveData.value
                val selections = viewModel.selections
                // A position of -1 means no step is selected yet. indexOf also returns -1 when the
                // selected value is not in the list.
                val currentIndex = if (selectedBYOS != null) selections.indexOf(selectedBYOS) else -1

                // Being on the last step or past it builds the cart item; otherwise the flow
                // advances. With 3 steps, index 2 builds and indexes 0 and 1 advance. With no
                // steps, size - 1 is -1, so -1 >= -1 and an item is built with no additionals.
                if (currentIndex >= selections.size - 1) {
                    // Last step: build the cart item from every selection and open the cart
                    val cartViewModel = fragment.viewModel
                    // The product must already be loaded; !! throws a NullPointerException if it
                    // is null.
                    val productModel = cartViewModel.product.value!!
                    val selectedBYOSList = cartViewModel.selections
                    val selectedAdditionalList = arrayListOf<CartItemModel.SelectedAdditionalModel>()
                    val additionalCountList = arrayListOf<CartItemModel.AdditionalCountModel>()
                    val freeAdditionalText = StringBuilder()
                    val additionalIds = StringBuilder()
                    val totalAdditionalIds = StringBuilder()
                    // Groups additionals by their nullable ID so that repeats across steps merge
                    // into one count model. The sort below decides the final order.
                    val countByAdditionalId = LinkedHashMap<Int?, CartItemModel.AdditionalCountModel>()

                    for (byosModel in selectedBYOSList) {
                        for (additional in byosModel.addedAdditionals) {
                            val existing = countByAdditionalId[additional.additionalId]
                            if (existing != null) {
                                // A repeat only raises the existing quantity. For example, the
                                // same additional added in two steps ends with quantity 2 and a
                                // single entry.
                                existing.quantity++
                                continue
                            }
                            countByAdditionalId[additional.additionalId] = CartItemModel.AdditionalCountModel(
                                additional.additionalId,
                                additional.productName,
                                additional.productCode,
                                additional.productImagePath,
                                additional.realPrice,
                                additional.basicDiscount,
                                1,
                                0,
                                true,
                                additional.additionalSortOrder
                            )
                        }
                        // Included additionals are counted separately and are not charged
                        for (additional in byosModel.selectedAdditionals) {
                            // Only additionals already counted from addedAdditionals get a free
                            // unit. Selected additionals that were never added are ignored, which
                            // is why this loop runs after the added loop for each step.
                            val existing = countByAdditionalId[additional.additionalId]
                            if (existing != null) {
                                existing.freeQuantity++
                            }
                        }
                    }

                    var totalPrice = 0.0
                    // Sorts by quantity in ascending order. sortedBy is stable, so ties keep the
                    // order they were first added. This order fixes the sequence of the names and
                    // ID strings built below.
                    val sortedList = countByAdditionalId.values.sortedBy {
                        it.quantity
                    }

                    for (countModel in sortedList) {
                        val maxQuantity = countModel.quantity
                        // Charges only the units that are not free. Quantity 3 with freeQuantity 1
                        // and priceDifference 5000 adds 2 * 5000 = 10000 to totalPrice.
                        totalPrice += (maxQuantity - countModel.freeQuantity) * countModel.priceDifference

                        var name = countModel.productName
                        // Prefixes the count when there is more than one unit, so two units named
                        // Shot become "2 Shot".
                        if (maxQuantity > 1) {
                            name = "$maxQuantity $name"
                        }

                        // Every count model created above passes true for shouldPrint, so each one
                        // is listed.
                        if (countModel.shouldPrint) {
                            freeAdditionalText.append(name)
                            freeAdditionalText.append(", ")
                        }
                        val additionalId = countModel.additionalId
                        // Each entry is written as id_free_quantity. ID 12 with 1 free of 3 gives
                        // "12_1_3".
                        additionalIds.append("${additionalId}_${countModel.freeQuantity}_${countModel.quantity}")
                        additionalIds.append(",")
                        // Each entry is written as quantity_id. The same model gives "3_12".
                        totalAdditionalIds.append("${countModel.quantity}_$additionalId")
                        totalAdditionalIds.append(',')
                        additionalCountList.add(countModel)
                    }

                    // trim removes the trailing space left by ", " and trimEnd then removes the
                    // last comma, so "2 Shot, Syrup, " becomes "2 Shot, Syrup".
                    val freeAdditionalName =
                        if (freeAdditionalText.isNotEmpty()) freeAdditionalText.trim().trimEnd(',').toString() else ""
                    val freeAdditionalId =
                        if (additionalIds.isNotEmpty()) additionalIds.trimEnd(',').toString() else ""
                    val totalAdditionalId =
                        if (totalAdditionalIds.isNotEmpty()) totalAdditionalIds.trimEnd(',').toString() else ""

                    // Exactly one SelectedAdditionalModel is added. The analytics code below reads
                    // index 0 and depends on this.
                    selectedAdditionalList.add(
                        CartItemModel.SelectedAdditionalModel(
                            productModel.productId,
                            productModel.productCode,
                            productModel.categoryName,
                            totalPrice,
                            freeAdditionalName,
                            freeAdditionalId,
                            totalAdditionalId,
                            additionalCountList,
                            emptyList(),
                            0,
                            true
                        )
                    )

                    val productId = productModel.productId
                    val productName = productModel.productName
                    // Derives the cart key from the product ID, the product code and the one-item
                    // selection list built above.
                    val cartIdentifier = CartItemFactory.buildSelectionKey(productId, productModel.productCode, selectedAdditionalList)

                    val byosProductModel = CartItemModel(
                        productName,
                        productId,
                        productModel.productCode,
                        productModel.productImagePath,
                        productModel.realPrice,
                        productModel.basicDiscount,
                        productModel.productType,
                        productModel.categoryId,
                        productModel.categoryOrder,
                        productModel.categoryName,
                        emptyList(),
                        cartIdentifier,
                        true,
                        productModel.productBundleId,
                        selectedAdditionalList,
                        1
                    )
                    // Analytics runs only while the fragment has a context. Navigation below runs
                    // either way.
                    val context = fragment.context
                    if (context != null) {
                        // Sends the product name and the combined additional names as the two
                        // event parameters, both keyed by string resources.
                        val itemNameParam = Pair(context.getString(2132019672), byosProductModel.productName)
                        val additionalParam = Pair(
                            context.getString(2132019639),
                            selectedAdditionalList[0].combinedAddiNames
                        )
                        app.appsflyer.AnalyticsTracker.logEvent(
                            context, 2132017255, "getString(...)",
                            hashMapOf(itemNameParam, additionalParam)
                        )
                    }
                    // Sends the built item to the next destination, together with the view model's
                    // edit-mode flag, the cart identifier being edited and the from-checkout flag.
                    navigateSafe(
                        fragment, 2131361795, 2131361868,
                        bundleOf(
                            Pair("byos_item", byosProductModel),
                            Pair("is_edit_cart", fragment.viewModel.isEditMode),
                            Pair("edit_cart_identifier", fragment.viewModel.cartIdentifier),
                            Pair("is_from_checkout", fragment.viewModel.isFromCheckout)
                        )
                    )
                } else {
                    // Move on to the next selection step
                    val stepViewModel = fragment.viewModel
                    val selected = stepViewModel.selectionLiveData.value
                    val steps = stepViewModel.selections
                    // Recomputes the position and checks the bound again, which the outer
                    // condition already guaranteed. With no selection, the position is -1, so the
                    // first step steps[0] becomes current.
                    if ((if (selected != null) steps.indexOf(selected) else -1) < steps.size - 1) {
                        val current = stepViewModel.selectionLiveData.value
                        val index = if (current != null) steps.indexOf(current) else -1
                        // Setting the LiveData value moves the flow to the next step for its
                        // observers.
                        stepViewModel.selectionLiveData.value = steps[index + 1]
                    }
                }
            }
            4 -> {
                // A null banner is allowed and is handled by the final else below.
                val action = p1 as Banner?
                val fragment = receiver as BannerLoadFragment
                if (action != null) {
                    val deepLink = action.bannerNav
                    // A deep link takes priority over a URL. With neither set, or with no banner
                    // at all, the screen just goes back (home when nothing is behind it).
                    if (deepLink.isBlank()) {
                        val url = action.bannerLink
                        if (url.isBlank()) {
                            navigateBackOrHome(fragment)
                        } else {
                            // Opens the banner's URL through a navigation action, with JavaScript
                            // enabled in the arguments.
                            navigateSafe(
                                fragment, 2131362384, 2131361902,
                                bundleOf(Pair("url", url), Pair("useJavascript", true))
                            )
                        }
                    } else {
                        // requireActivity throws an IllegalStateException if the fragment is
                        // detached when the banner arrives.
                        DeepLinkHandler(fragment.requireActivity()).open(deepLink)
                    }
                } else {
                    navigateBackOrHome(fragment)
                }
            }
            5 -> {
                val action = p1 as String
                val fragment = receiver as DeactivateReasonsFragment
                // Stores the latest free-text reason on the fragment. It is overwritten on each
                // callback.
                fragment.reasonText = action
            }
            6 -> {
                val fragment = receiver as FaqOrderFragment
                val orderId = fragment.order.id
                // Opens the next screen with the current order's ID as its argument.
                navigateSafe(fragment, 2131363360, 2131361969, bundleOf(Pair("order_id", orderId)))
            }
            7 -> {
                val productModel = p1 as ProductModel
                val handler = receiver as ScreenContract
                // A product with more than one variant opens the detail screen, with flags that
                // continue to checkout afterward. A product with zero or one variant goes straight
                // to addToCart.
                if (productModel.variants.size > 1) {
                    handler.openProductDetail(
                        bundleOf(
                            Pair("from_checkout", false),
                            Pair("edit_mode", false),
                            Pair("product_data", productModel),
                            Pair("product_id", productModel.id),
                            Pair("click_from_favourite", false),
                            Pair("continue_to_checkout", true)
                        )
                    )
                } else {
                    handler.addToCart()
                }
            }
            8 -> {
                val listId = p1 as Int
                val fragment = receiver as LoyaltyProductListFragment
                // Forwards the tapped list ID in the bundle to the destination.
                navigateSafe(fragment, 2131363997, 2131362056, bundleOf(Pair("", listId)))
            }
            9 -> {
                val fragment = receiver as OrderHistoryFilterFragment
                // When the method filter is disabled, the method is NONE whatever is selected.
                val orderMethod = if (OrderRepository.isOrderMethodFilterDisabled()) {
                    OrderMethod.NONE
                } else {
                    // first throws a NoSuchElementException if no item is selected, so each filter
                    // list must always have one selected item.
                    OrderMethod.fromValue(fragment.orderMethodItemsData.first { it.isSelected }.value)
                }
                // For any method other than pickup or delivery, including NONE, the type is read
                // from the same selected method item's value. Pickup and delivery always use
                // ONLINE.
                val orderType = if (orderMethod != OrderMethod.PICKUP && orderMethod != OrderMethod.DELIVERY) {
                    OrderType.fromValue(fragment.orderMethodItemsData.first { it.isSelected }.value)
                } else {
                    OrderType.ONLINE
                }
                // The day-range value string is parsed with toInt, which throws a
                // NumberFormatException if it is not numeric. A value of 0 is logged as "all"
                // below.
                val days = fragment.dayRangeItemsData.first { it.isSelected }.value.toInt()
                val viewModel = fragment.viewModel
                // Reset and reload the history only when the filter actually changed
                if (viewModel.orderMethod.value != orderMethod || viewModel.dayRange.value != days ||
                    viewModel.orderType.value != orderType
                ) {
                    // Stores the new filters first, then clears the list and paging, so that
                    // loadOrderHistory, called last, starts again from an empty first page.
                    viewModel.orderType.value = orderType
                    viewModel.orderMethod.value = orderMethod
                    viewModel.dayRange.value = days
                    viewModel.orderHistory.value = emptyList()
                    viewModel.isLastPage.value = false
                    // Resets the page counter to -1 together with isLastPage, so paging restarts
                    // for the new filter.
                    viewModel.currentPage = -1
                    viewModel.loadOrderHistory()
                }

                // The screen goes back whether or not the filter changed, and the filter choice is
                // logged after that.
                navigateBack(fragment)
                // NONE is logged as "all" and 0 days as "all". A 30-day range is logged as "30".
                val methodName = if (orderMethod == OrderMethod.NONE) "all" else orderMethod.getValueString()
                val rangeName = if (days != 0) days.toString() else "all"
                val methodParam = Pair(fragment.getString(2132019652), methodName)
                val params = hashMapOf(methodParam, Pair(fragment.getString(2132019651), rangeName))
                logEvent(fragment.getString(2132017284), params)
            }
            10 -> {
                val shouldAnimate = p1 as Boolean
                val fragment = receiver as OrderLoadingFragment
                // The flag chooses between two navigation actions. Only the false path passes
                // is_from_orderLoading.
                if (shouldAnimate) {
                    navigateSafe(fragment, 2131364323, 2131362074)
                } else {
                    navigateSafe(
                        fragment, 2131364323, 2131362075,
                        bundleOf(Pair("is_from_orderLoading", true))
                    )
                }
            }
            11 -> {
                val action = p1 as Boolean
                val fragment = receiver as PaymentListFragment
                // Sets the edit flag first, then loads either the editable list or the normal list
                // around the selected payment ID.
                fragment.viewModel.isEditMode.value = action
                if (action) {
                    fragment.viewModel.loadEditablePayments()
                } else {
                    fragment.viewModel.loadPayments(fragment.selectedPaymentId)
                }

                fragment.paymentListAdapter.isEditMode = action
                // Both adapters get the new flag and a full notifyDataSetChanged, because edit
                // mode can change every row.
                fragment.paymentListAdapter.notifyDataSetChanged()

                fragment.disconnectedPaymentListAdapter.isEditMode = action
                fragment.disconnectedPaymentListAdapter.notifyDataSetChanged()
            }
            12 -> {
                val action = p1 as PaymentMethodModel
                val paymentMethod = receiver as PaymentMethodModel
                // This is the only branch that returns a value: true when both payment methods
                // have the same paymentId.
                return action.paymentId == paymentMethod.paymentId
            }
            13 -> {
                val fragment = receiver as ReviewFragment
                val context = fragment.context
                // The loader appears only when a context is attached. Validation below runs either
                // way and reports through the callback.
                if (context != null) {
                    val loadingText = context.getString(2132017354)
                    ScreenHelpers.showDialogLoader(loadingText, "getString(...)", loadingText)
                }
                val vm = fragment.viewModel
                val onComplete = ReviewValidationCallback(fragment, 0)
                // Uses the first selected rate. A missing review, missing rates or no selection
                // all lead to the failure branch at the end.
                val selectedRate = vm.orderReview?.rates?.firstOrNull { it.isSelected }
                val appContext = vm.context
                if (selectedRate != null) {
                    // A low rating needs a written note
                    if (selectedRate.rating.getIntValue() <= 2) {
                        val review = vm.orderReview
                        if (review != null && review.note.isBlank()) {
                            // The callback gets false with a message from string resources.
                            // Success always passes an empty message.
                            onComplete.onResult(false, appContext.getString(2132018843))
                        } else {
                            onComplete.onResult(true, "")
                        }
                    } else {
                        onComplete.onResult(true, "")
                    }
                } else {
                    onComplete.onResult(false, appContext.getString(2132020529))
                }
            }
            14 -> {
                val keyword = p1 as String
                val fragment = receiver as SelectAddressFragment
                // Passes the keyword to the map search of the address view model.
                fragment.viewModel.searchMap(keyword)
            }
            15 -> {
                val country = p1 as CountryModel
                val countryCode = country.id.toString()
                val fragment = receiver as SelectCountryFragment
                // Marks the tapped country by its ISO3 code in the adapter.
                fragment.selectCountryAdapter.setSelectedCountry(country.codeIso3)
                // A negative country ID leaves the confirm button disabled.
                fragment.confirmButton.isEnabled = country.id >= 0

                // Only the default languages "in" and "en" change the setting. Any other value
                // keeps the current language.
                if (country.defaultLanguage == "in") {
                    fragment.settingsViewModel.setLanguage("in")
                } else if (country.defaultLanguage == "en") {
                    fragment.settingsViewModel.setLanguage("en")
                }
            }
            16 -> {
                val fragment = receiver as SettingFragment
                // Closes the confirmation, deletes the cache directory and then finishes the
                // activity. Without a context, deletion is skipped, but the activity still
                // finishes if there is one.
                fragment.modalConfirm.dismiss()
                fragment.context?.cacheDir?.let { cacheDir ->
                    deleteDirectory(cacheDir)
                }
                fragment.activity?.finish()
            }
            17 -> {
                val uri = p1 as Uri?
                val fragment = receiver as SplashFragment
                try {
                    Log.d("SplashScreen", "showing URL")
                    // A hidden MediaController is attached, so the video plays without visible
                    // playback controls.
                    val mc = MediaController(fragment.requireActivity())
                    mc.visibility = View.GONE
                    fragment.splashVideo.setMediaController(mc)
                    fragment.splashVideo.requestFocus()
                    fragment.splashVideo.setZOrderOnTop(true)
                    fragment.splashVideo.setVideoURI(uri)
                    // The prepared and completion listeners are set before start, so neither event
                    // is missed.
                    fragment.splashVideo.setOnPreparedListener(SplashPreparedListener(fragment, 0))
                    fragment.splashVideo.setOnCompletionListener(SplashCompletionListener(fragment, 0))
                    fragment.splashVideo.start()
                } catch (e: Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                    fragment.onSplashFinished()
                }
            }
            18 -> {
                val fragment = receiver as StoreInfoFragment
                val selectedStore = fragment.viewModel.store.value
                // A store is selected and logged only after the view model has loaded one. The
                // event carries the store name.
                if (selectedStore != null) {
                    coffee.fore2.fore.data.repository.StoreRepository.selectStore(selectedStore)
                    val params = hashMapOf(Pair(fragment.getString(2132019692), selectedStore.name))
                    logEvent(fragment.getString(2132017344), params)
                }
            }
            19 -> {
                val fragment = receiver as StoreMapFragment
                val model = fragment.viewModel.selectedStore.value
                // A store whose status is "closed" cannot be selected. Any other status, including
                // other strings, passes.
                if (model != null && model.operatingStatus != "closed") {
                    fragment.selectStore(model)
                }
            }
            // Dismisses the dialog that is bound as the receiver. The argument is ignored.
            20 -> {
                (receiver as DialogVariant).dismiss()
            }
            21 -> {
                val voucherList = p1 as List<ReceiveGiftModel>?
                val fragment = receiver as GiftVoucherCollectionChildFragment
                // !! throws a NullPointerException on a null list. An empty list shows the empty
                // layout and hides the recycler view, and a non-empty list does the opposite.
                fragment.giftVoucherReceiveAdapter.setItems(voucherList!!)
                fragment.collectionEmptyLayout.visibility = if (voucherList.isEmpty()) View.VISIBLE else View.GONE
                fragment.collectionRecycleView.visibility = if (voucherList.isEmpty()) View.GONE else View.VISIBLE
            }
            22 -> {
                val validVouchers = p1 as List<ReceiveGiftModel>
                val fragment = receiver as GiftVoucherHistoryFragment
                fragment.historyAdapter.setItems(validVouchers)
                // The fragment decides the empty state from the same list the adapter received.
                fragment.updateEmptyState(validVouchers)
            }
            23 -> {
                val voucherModel = p1 as GiftMainModel
                val fragment = receiver as GiftVoucherMainFragment
                // Shows the sent vouchers from the model's send part, then toggles each view pair
                // by whether any received vouchers exist.
                fragment.voucherAdapter.setItems(voucherModel.sendGiftModel.giftVoucherList)
                val receivedVouchers = voucherModel.receiveList
                fragment.receiveVoucherAdapter.updateItems(receivedVouchers)
                val hasReceived = receivedVouchers.isNotEmpty()
                fragment.receivedVoucherRecycleView.visibility = if (hasReceived) View.VISIBLE else View.GONE
                fragment.noReceiveLayout.visibility = if (hasReceived) View.GONE else View.VISIBLE
                fragment.hasUnclaimedText.visibility = if (hasReceived) View.VISIBLE else View.GONE
                fragment.noUnclaimedText.visibility = if (hasReceived) View.GONE else View.VISIBLE
                fragment.receiveRedDot.visibility = if (hasReceived) View.VISIBLE else View.GONE
                if (fragment.context != null) {
                    // Both texts use the same string template with {count} replaced by the number
                    // received, so 3 vouchers gives "3" in each. This runs only while attached,
                    // because getString needs a context.
                    fragment.hasUnclaimedText.text = fragment.getString(2132018291)
                        .replace("{count}", receivedVouchers.size.toString())
                    fragment.noUnclaimedText.text = fragment.getString(2132018291)
                        .replace("{count}", receivedVouchers.size.toString())
                }
            }
            24 -> {
                val isLoyalty = p1 as Boolean
                if (isLoyalty) {
                    // A true flag goes back from the onboarding screen. A false flag posts a
                    // deferred action with code 27 instead.
                    navigateBack(receiver as OnboardV2Fragment)
                } else {
                    postAction(DeferredAction(27))
                }
            }
            25 -> {
                val listId = p1 as Int
                val fragment = receiver as LoyaltyFragment
                // Same pattern as branch 8: forwards the tapped list ID to the destination.
                navigateSafe(fragment, 2131363994, 2131362046, bundleOf(Pair("", listId)))
            }
            26 -> {
                val fragment = receiver as BluLinkFragment
                val context = fragment.context
                if (context != null) {
                    // Logs the event with no parameters, and only while a context is attached.
                    app.appsflyer.AnalyticsTracker.logEvent(
                        context, 2132017321, "getString(...)", HashMap<String, String>()
                    )
                }
                val bluNumber = normalizePhoneNumber(fragment.bluNumberInput.content)
                val vm = fragment.viewModel
                // Normalized numbers shorter than 5 characters are rejected locally. The error
                // text is resolved for the current language and sent as an EndpointError through
                // the view model's error event, and no request is made.
                if (bluNumber.length < 5) {
                    val message = ScreenHelpers.getStringReplacing(vm.context, 2132019078, "getString(...)", "value", "value")
                    val errorText = ScreenHelpers.localizedTextOf(message, message)
                    val errorMessage = errorText.resolve(LanguageRepository.currentLanguage)
                    vm.errorEvent.send(EndpointError("", errorText, errorMessage))
                } else {
                    // A request in flight blocks a second one; an already linked account gets its number
                    // updated (PUT blu/update_blu_phone), otherwise it is saved (POST blu/save_blu_phone).
                    fragment.viewModel.submitBluNumber(bluNumber)
                }
            }
            27 -> {
                val fragment = receiver as DanaPageFragment
                // Closes any loading dialog before unbinding. The dialog may be null.
                fragment.loadingDialog?.dismiss()
                // Unbinds through the wallet handler (GET dana/user/unbind); the screen closes once it succeeds.
                coffee.fore2.fore.data.repository.payments.DanaHandler.unlink { success, _ -> if (success) coffee.fore2.fore.utils.navigateUp(fragment) }
            }
            28 -> {
                val fragment = receiver as GopayPageFragment
                fragment.loadingDialog?.dismiss()
                // Unlinking starts only when an account ID is known and a context is attached.
                // Otherwise the branch only closes the dialog.
                if (GopayHandler.accountId != null && fragment.context != null) {
                    // POST midtrans/account/unlink through the wallet handler; the screen closes once it succeeds.
                    GopayHandler.unlinkAccount { success, _ -> if (success) coffee.fore2.fore.utils.navigateUp(fragment) }
                }
            }
            else -> {
                // Refreshes the payment list view model with the constant 4 before choosing where
                // to go next.
                val fragment = receiver as GopaySuccessFragment
                fragment.paymentListViewModel.refresh(4)
                // From checkout, the payment methods are reloaded and the result goes to a handler
                // built with code 25. Otherwise the screen just goes back.
                if (fragment.args.fromCheckout) {
                    fragment.paymentListViewModel.loadPaymentMethods(EndpointResultHandler(fragment, 25))
                } else {
                    navigateBack(fragment)
                }
            }
        }
        // All branches except 12 reach this line and return Unit.
        return Unit
    }
}
