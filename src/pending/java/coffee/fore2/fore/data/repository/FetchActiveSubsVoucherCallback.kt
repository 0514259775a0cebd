/*
 * Parses an active-subscription voucher response into two lists and hands both to onComplete,
 * along with the success flag and an error built from the response. Vouchers from single_order and
 * order go into the first list, and those from single_delivery and delivery go into the second.
 * The boolean passed to SubscriptionVoucherModel.fromJson is true for the two single_ arrays and
 * false for the other two.
 */
package coffee.fore2.fore.data.repository

import android.util.Log
import api.ApiResponse
import coffee.fore2.fore.data.model.SubscriptionVoucherModel
import coffee.fore2.fore.network.EndpointError

internal class FetchActiveSubsVoucherCallback(
    private val onComplete: (
            Boolean,
            List<SubscriptionVoucherModel>,
            List<SubscriptionVoucherModel>,
            EndpointError?
            ) -> Unit
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {

        val singleResult = ArrayList<SubscriptionVoucherModel>()
        val multiResult = ArrayList<SubscriptionVoucherModel>()

        if (response.isSuccess) {
            val payload = response.body.optJSONObject("payload")
            // A success response with no payload, or with none of the four arrays, gives two empty
            // lists.
            if (payload != null) {
                Log.d("cekdata", payload.toString());
                val singleOrderArray = payload.optJSONArray("single_order")
                val singleDelivArray = payload.optJSONArray("single_delivery")
                val orderArray = payload.optJSONArray("order")
                val delivArray = payload.optJSONArray("delivery")

                singleOrderArray?.also { voucher ->
                    for (i in 0 until voucher.length()) {
                        val data = voucher.getJSONObject(i)
                        singleResult.add(SubscriptionVoucherModel.fromJson(data, true))
                    }
                }

                // These are appended after the single_order vouchers, so they follow them in the
                // first list.
                orderArray?.also { voucher ->
                    for (i in 0 until voucher.length()) {
                        val data = voucher.getJSONObject(i)
                        singleResult.add(SubscriptionVoucherModel.fromJson(data, false))
                    }
                }

                singleDelivArray?.also { voucher ->
                    for (i in 0 until voucher.length()) {
                        val data = voucher.getJSONObject(i)
                        multiResult.add(SubscriptionVoucherModel.fromJson(data, true))
                    }
                }

                // These are appended after the single_delivery vouchers in the second list.
                delivArray?.also { voucher ->
                    for (i in 0 until voucher.length()) {
                        val data = voucher.getJSONObject(i)
                        multiResult.add(SubscriptionVoucherModel.fromJson(data, false))
                    }
                }
            }
        }

        // fromResponse runs for successful responses too, so onComplete always gets both the flag
        // and this error.
        val error = EndpointError.fromResponse(response)
        onComplete(response.isSuccess, singleResult, multiResult, error)
    }
}
