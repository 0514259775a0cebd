/*
 * One Function1 object runs a different body depending on caseIndex. In each body, target is the
 * object being acted on and p1 is the incoming argument. Every case casts target, and usually p1,
 * to the type it needs, so pairing an index with the wrong target or argument throws
 * ClassCastException. Some cases pass p1 on to a stored callback, some change state on target, and
 * the last builds order summary rows. Cases 2, 8, 9 and 10 return a computed value; the others
 * return Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coffee.fore2.fore.uiparts.quickLogin

import batch.PendingRequestBatch
import coffee.fore2.fore.compose.ResultCallbackAdapter
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.DevShortcutActions
import coffee.fore2.fore.screens.loyalty.LoyaltyProductCallback
import coffee.fore2.fore.utils.FormatUtils
import com.clevertap.android.sdk.inapp.data.CtCacheType
import app.format.CurrencyConfig
import handler.MapResultHandler
import app.model.LeftRightTextModel
import app.purchase.OrderViewModel
import rows.ModuleRegistry
import source.IndexedSource

class MultiCaseFunction1(

    val target: Any?,

    val caseIndex: Int,

) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        when (caseIndex) {

            0 -> {

                // The chosen country's phoneCode goes into selectedCountry and its image goes into
                // countryCode.
                val subject = p1 as CountryModel
                (target as ModalSelectCountryView).selectedCountry = subject.phoneCode
                target.countryCode = subject.image

                return Unit

            }

            1 -> {

                val receiver = target as coffee.fore2.fore.utils.NetworkCallbackManager

                // The dialog is shown only while no network is up; otherwise this branch does
                // nothing.
                if (!receiver.isNetworkAvailable()) {

                    receiver.modalNoConnection.show()

                }

                return Unit

            }

            2 -> {

                // p1 must be a Pair of URL and cache type. Each cache type goes to its own fetch
                // method on fileResourceProvider, and that fetch's result is returned.
                val (url, type) = p1 as Pair<String, CtCacheType>
                val receiver = target as com.clevertap.android.sdk.inapp.images.preload.FilePreloaderExecutors

                return when (type) {

                    CtCacheType.FILES -> receiver.fileResourceProvider.fetchFile(url)

                    CtCacheType.IMAGE -> receiver.fileResourceProvider.fetchInAppImageV1(url)

                    CtCacheType.GIF -> receiver.fileResourceProvider.fetchInAppGifV1(url)

                }

            }

            3 -> {

                val flush = p1 as Boolean
                val receiver = target as PendingRequestBatch
                // isAwaiting is cleared before the list is handled, whichever way flush goes, so
                // the batch stops waiting even when nothing gets sent.
                receiver.isAwaiting = false
                val requests = receiver.requests

                if (flush) {

                    val queue = coffee.fore2.fore.network.EndpointManager.apiClient

                    if (queue != null) {

                        for (request in requests) {

                            queue.enqueue(request)

                        }

                    }

                    // The list is emptied after the send loop even when apiClient is null. With
                    // flush true, no client and three held requests, all three are dropped unsent.
                    requests.clear()

                } else {

                    requests.clear()

                }

                return Unit

            }

            // This case runs the same steps as case 3: reset isAwaiting, enqueue each held request
            // when flush is true and a client exists, then clear the list.
            4 -> {

                val flush = p1 as Boolean
                val receiver = target as PendingRequestBatch
                receiver.isAwaiting = false
                val requests = receiver.requests

                if (flush) {

                    val queue = coffee.fore2.fore.network.EndpointManager.apiClient

                    if (queue != null) {

                        for (request in requests) {

                            queue.enqueue(request)

                        }

                    }

                    requests.clear()

                } else {

                    requests.clear()

                }

                return Unit

            }

            5 -> {

                (target as ResultCallbackAdapter).invoke(p1)

                return Unit

            }

            6 -> {

                (target as DevShortcutActions).invoke(true)

                return Unit

            }

            7 -> {

                (target as MapResultHandler).onResult()

                return Unit

            }

            8 -> {

                // The identity check (===) stops a collection that contains itself from recursing
                // into its own toString; that element prints as (this Collection).
                return if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()

            }

            9 -> {

                val entry = p1 as Map.Entry<*, *>
                val receiver = target as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key and value are each compared by identity with the map. An entry with key a
                // whose value is the map itself prints as a=(this Map) instead of recursing.
                val keyPart = builder.append(if (key === receiver) "(this Map)" else key.toString()).append('=')
                val value = entry.value

                return keyPart.append(if (value !== receiver) value.toString() else "(this Map)").toString()

            }

            10 -> {

                return (target as IndexedSource<*>).itemAt(p1 as Int)

            }

            11 -> {

                (target as LoyaltyProductCallback).invoke(p1 as String)

                return Unit

            }

            12 -> {

                // A null error is ignored, and only a non-null EndpointError reaches the callback.
                val it: EndpointError? = p1 as EndpointError?

                if (it != null) {

                    (target as LoyaltyProductCallback).invoke(it)

                }

                return Unit

            }

            else -> {

                // This case builds up to three rows in order: a price row, a points row, and a
                // total row that is always added. The new list then replaces orderResult through
                // setValue.
                val subject = p1 as PurchasableOrderModel
                val receiver = target as OrderViewModel
                val resultList = receiver.orderResult
                val dataSet = ArrayList<Any>()
                val discount = subject.discount

                // The price row appears only when the discounted subtotal is positive. Subtotal
                // 50000 with discount 10000 gives a row for 40000; a discount equal to or above
                // the subtotal gives no row.
                val item = if (subject.subtotal - discount > 0.0) {

                    val price = CurrencyConfig.formatPrice(

                        null, subject.subtotal - discount

                    )

                    LeftRightTextModel(

                        tag = "", leftText = receiver.priceLabel, rightText = price

                    )

                } else null

                item?.run { dataSet.add(this@run) }

                val pointTotal = subject.pointTotal

                // A pointTotal of zero or less leaves out the points row.
                val item2 = if (pointTotal > 0) {

                    // timeUnit plus a trailing space is passed to formatPoints as its third
                    // argument, together with the context and the point count.
                    val pointsText = "${receiver.timeUnit} ".run {
                        FormatUtils.formatPoints(

                            receiver.context, pointTotal, this
                        )
                    }

                    ModuleRegistry.createPointsItem(

                        receiver.deliveryLabel, pointsText
                    )

                } else null

                item2?.run { dataSet.add(this@run) }

                val leftTextOrder = receiver.totalLabel

                // The total row formats subject.total directly rather than subtotal minus
                // discount.
                val price2 = CurrencyConfig.formatPrice(

                    null, subject.total
                )

                val item3 = ModuleRegistry.createTotalItem(

                    leftTextOrder, price2
                )

                dataSet.add(item3)

                resultList.setValue(dataSet)

                return Unit

            }

        }

    }

}
