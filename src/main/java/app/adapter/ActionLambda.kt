/*
 * Bundles several unrelated single-argument callbacks into one class. The kind given at
 * construction picks the branch that invoke runs. The target, argument and flag fields carry the
 * values that branch casts back to its own types. Kinds 0 to 3 pass an enabled state on to a
 * payment row's controller, and kind 4 turns a store-list API response into parsed stores. Kind 5
 * and the else branch act on a fragment and dismiss a dialog, and kind 6 fills a lazy list.
 * CallbackLambda builds kinds 1 to 3 as the callback it hands to a payment amount check.
 */
package app.adapter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponse
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.MapRepository
import coffee.fore2.fore.data.repository.SortComparator
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.StoreListNewFragment
import coffee.fore2.fore.screens.compose.ComposableSingletons
import coffee.fore2.fore.screens.compose.MapSearchResultItem
import androidx.compose.foundation.lazy.items
import coffee.fore2.fore.screens.purchasable.PurchasableListFragment
import coffee.fore2.fore.uiparts.ConnectionInfoDialog
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import app.payment.PaymentController
import app.adapter.ItemViewHolder
import org.json.JSONArray
import org.json.JSONObject
import store.StoreParser

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class ActionLambda private constructor(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
    val flag: Boolean,
) : (Any?) -> Unit {

    /**
     * The three public constructors differ only in argument order, and each forwards the same four
     * values to the private one. This form takes a view holder and a text, the shape
     * CallbackLambda uses for kinds 1 to 3.
     */
    constructor(holder: RecyclerView.ViewHolder, text: String, flag: Boolean, kind: Int) :
        this(kind, holder, text, flag)

    constructor(target: Any?, flag: Boolean, argument: Any?, kind: Int) :
        this(kind, target, argument, flag)

    constructor(flag: Boolean, target: Any?, argument: Any?, kind: Int) :
        this(kind, target, argument, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit {
        // Any kind other than 0 to 6 falls through to the else branch, and each cast throws if a
        // caller pairs a kind with values of the wrong type.
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                val holder = target as PaymentMethodHolder
                // An enabled row gets an empty text, and a disabled one gets a string resource
                // read from the row's own resources.
                val text = if (enabled) "" else holder.itemView.resources.getString(2132017998)
                // The last argument is true only when flag is set and the PaymentMethodModel in
                // argument has no active subscription.
                holder.showLoading(
                    text, enabled, flag && !(argument as PaymentMethodModel).isSubscriptionActive()
                )
            }
            // The text and flag are forwarded unchanged from construction, and only the enabled
            // state comes from the call.
            1 -> {
                val enabled = p1 as Boolean
                val holder = target as PaymentMethodHolder
                (holder.holder as PaymentController).updateText(argument as String, flag, enabled)
            }
            // Does the same as kind 3, but goes through updateTextState with a fixed false as the
            // last argument.
            2 -> {
                val enabled = p1 as Boolean
                val handler = target as ItemViewHolder
                (handler.controller as PaymentController).updateTextState(argument as String, flag, enabled, false)
            }
            3 -> {
                val enabled = p1 as Boolean
                val handler = target as ItemViewHolder
                (handler.controller as PaymentController).updateText(argument as String, flag, enabled)
            }
            // On success the payload is parsed into stores, a selected store is chosen, and the
            // sorted list goes to the target callback. On failure an error built from the response
            // goes to the optional callback in argument.
            4 -> {
                val response = p1 as ApiResponse
                val storeList: ArrayList<StoreModel> = ArrayList<StoreModel>()
                if (response.isSuccessful()) {
                    // A missing or non-array payload gives null here, so the list stays empty and
                    // target still receives an empty list.
                    val jsonArray: JSONArray? = response.getJson().optJSONArray("payload")
                    if (jsonArray != null) {
                        val length = jsonArray.length()
                        for (index in 0 until length) {
                            val jsonObject: JSONObject = jsonArray.getJSONObject(index)
                            val store = StoreParser.parseStore(jsonObject)
                            // A store with an invalid id is kept in the returned list and only
                            // left out of the cache. A repeated valid id overwrites the earlier
                            // cache entry.
                            if (!store.isIdInvalid()) {
                                StoreRepository.storeModels.put(store.id, store)
                            }
                            storeList.add(store)
                        }
                    }
                    // A store is selected only once a last location is known; otherwise
                    // selectedStore keeps its previous value.
                    val lastLocation = MapRepository.lastLocation
                    if (lastLocation != null) {
                        val filtered = ArrayList<StoreModel>()
                        for (s in storeList) {
                            // The flag chooses delivery. True keeps DELIVERY_ONLY and ALL stores,
                            // and false keeps PICKUP_ONLY and ALL stores.
                            if (flag) {
                                if (
                                    s.storeType == StoreType.DELIVERY_ONLY
                                    || s.storeType == StoreType.ALL
                                ) {
                                    filtered.add(s)
                                }
                            } else {
                                if (s.storeType == StoreType.PICKUP_ONLY
                                    || s.storeType == StoreType.ALL
                                ) {
                                    filtered.add(s)
                                }
                            }
                        }
                        // This runs before sorting, so the first store in payload order that has
                        // NORMAL crowd, is open and is not coming soon is chosen. If no store
                        // matches, selectedStore becomes null.
                        StoreRepository.selectedStore = filtered.firstOrNull {
                            it.crowdLevel == CrowdLevel.NORMAL
                                && it.isOpen
                                && !it.isComingSoon()
                        }
                    }
                    // For delivery with a selected address id above 0, lastStoreId becomes the id
                    // of the first delivery-capable store in payload order, or 0 if there is none.
                    if (flag) {
                        val deliveryStores = ArrayList<StoreModel>()
                        for (s in storeList) {
                            if (s.storeType == StoreType.DELIVERY_ONLY
                                || s.storeType == StoreType.ALL
                            ) {
                                deliveryStores.add(s)
                            }
                        }
                        if (AddressRepository.selectedAddressId > 0) {
                            StoreRepository.lastStoreId =
                                deliveryStores.firstOrNull()?.id ?: 0
                        }
                    }
                    // Both sorts are stable, so the second comparator sets the final order, and
                    // stores it ranks equal keep the order the first comparator gave them.
                    if (storeList.size > 1) {
                        storeList.sortWith(SortComparator(2))
                    }
                    if (storeList.size > 1) {
                        storeList.sortWith(SortComparator(3))
                    }
                    (target as Function1<List<StoreModel>, Unit>)
                        .invoke(storeList.toList())
                } else {
                    // If no error callback was supplied, the failure is dropped without any call.
                    val onError = argument as Function1<Any?, Unit>?
                    onError?.invoke(coffee.fore2.fore.network.EndpointError.fromResponse(response))
                }
            }
            // Selects the fragment's current storeId, passing flag and true as the other
            // arguments, then dismisses the DetailsDialog held in argument.
            5 -> {
                val fragment = target as StoreListNewFragment
                fragment.storeListViewModel.selectStoreById(fragment.storeId, flag, true)
                (argument as DetailsDialog).dismiss()
            }
            // Adds one MapSearchResultItem per result, each given argument as its select callback.
            // An empty result list adds one fixed item only when flag is set, and adds nothing
            // otherwise.
            6 -> {
                val scope = p1 as LazyListScope
                val results = target as List<Any?>
                if (results.isNotEmpty()) {
                    val onItemSelected = argument as Function1<Any?, Unit>
                    scope.items(results) { item -> MapSearchResultItem(item, onItemSelected) }
                } else if (flag) {
                    scope.item(content = ComposableSingletons.lambda1 as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit)
                }
            }
            else -> {
                // For any remaining kind, a true flag navigates from the purchasable list to
                // search and a false flag navigates up. In both cases the ConnectionInfoDialog in
                // argument is dismissed afterwards.
                val fragment = target as PurchasableListFragment
                if (flag) {
                    fragment.navigateSafeWithDefaults(
                        R.id.dest_search,
                        R.id.purchasable_list_fragment
                    )
                } else {
                    fragment.navigateUp()
                }
                (argument as ConnectionInfoDialog).dismiss()
            }
        }
    }
}
