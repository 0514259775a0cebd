/*
 * Does one of two jobs chosen by mode. Mode 0 fills a CustomerServiceBox from a
 * CustomerServiceState payload and hides its extra view in delivery mode. Any other mode takes a
 * store list, picks the first open, non-busy store that serves the current mode, makes it the
 * current store, and reports the result to a CatalogStoreHandler payload.
 */
package coffee.fore2.fore.compose.screens

import android.view.View
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.CatalogStoreHandler
import coffee.fore2.fore.uiparts.CustomerServiceBox
import coffee.fore2.fore.uiparts.CustomerServiceState

class MultiActionCallback(
    val mode: Int,
    val payload: Any?,
    val deliveryMode: Boolean
  ) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when(mode) {
        0 -> {
            (it as CustomerServiceBox).apply {
                if (deliveryMode) {
                    // The view is only ever hidden here; this callback never sets it back to
                    // visible.
                    this.extraView.visibility = View.GONE
                }

                (payload as CustomerServiceState).let { state ->
                    set(
                        state.image,
                        state.title,
                        state.serviceText,
                        state.contactText
                    )
                }
            }
            Unit
        }

        else -> {
            // Stores of type ALL pass either filter. Delivery mode also keeps DELIVERY_ONLY
            // stores, and pickup mode keeps PICKUP_ONLY stores.
            val store = (if (deliveryMode) {
                (it as List<StoreModel>).filter {
                    it.storeType == StoreType.DELIVERY_ONLY
                            || it.storeType == StoreType.ALL
                }
            } else {
                (it as List<StoreModel>).filter {
                    it.storeType == StoreType.PICKUP_ONLY
                            || it.storeType == StoreType.ALL
                }
            }).firstOrNull {
                // The first match in list order wins. An empty list, or one where every store is
                // closed or busy, yields null.
                it.isOpen && it.crowdLevel != CrowdLevel.BUSY
            }
            // isSuccess stays false when no store qualifies, so the handler is still called, but
            // with false.
            var isSuccess = false
            store?.let {
                StoreRepository.updateCurrentStore(store)
                isSuccess = true
            }
            (payload as CatalogStoreHandler)(isSuccess)
            Unit
        }
    }
  }
