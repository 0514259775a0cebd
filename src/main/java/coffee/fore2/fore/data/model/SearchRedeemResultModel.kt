/*
 * Turns a voucher search-or-redeem ApiResponse into one result value. parse first checks success.
 * It then reads the "payload" object and uses its flag to pick REDEEM or SEARCH. A redeem yields
 * at most one voucher wrapper, while a search converts each "data" element through
 * VoucherJsonParser. Both kinds of voucher are wrapped in ListItem. A failed response yields NONE
 * with an error taken from the response. equals and hashCode compare all five fields, including
 * the voucher list.
 */
package coffee.fore2.fore.data.model

import android.util.Log

import coffee.fore2.fore.utils.optStringOrEmpty

import coffee.fore2.fore.network.EndpointError

import api.ApiResponse

import org.json.JSONObject

import voucher.ListItem
import voucher.VoucherModelWrapper

/**
 * voucherDataCount is -1 whenever no count is available: by default, on failure, when a redeem has
 * no "data" object, or when a search payload lacks "total_row".
 */
class SearchRedeemResultModel(
    val isSuccess: Boolean = true,

    val resultType: ResultType = ResultType.NONE,

    val vouchers: List<ListItem> = emptyList(),

    val voucherDataCount: Int = -1,

    val message: EndpointError? = null
) {
    /**
     * Mixes the same five fields that equals compares, so equal results hash alike; the list part
     * depends on each ListItem's hashCode.
     */
    override fun hashCode(): Int {
        // A boolean counts as 1 or 0 here, not as Boolean.hashCode()
        var result = if (isSuccess) 1 else 0
        result = 31 * result + resultType.hashCode()
        result = 31 * result + vouchers.hashCode()
        result = 31 * result + voucherDataCount
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchRedeemResultModel(isSuccess=$isSuccess, resultType=$resultType, vouchers=$vouchers, voucherDataCount=$voucherDataCount, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchRedeemResultModel) return false

        if (isSuccess != other.isSuccess) return false
        if (resultType != other.resultType) return false
        if (vouchers != other.vouchers) return false
        if (voucherDataCount != other.voucherDataCount) return false
        if (message != other.message) return false

        return true
    }

    /**
     * NONE marks a failed response or the default value; only a successful parse sets SEARCH or
     * REDEEM.
     */
    enum class ResultType {
        NONE,
        SEARCH,
        REDEEM
    }

    companion object ResponseParser {
        // The payload's "isRedeem" flag decides whether "data" holds one redeemed voucher or a list of vouchers
        fun parse(response: ApiResponse): SearchRedeemResultModel {
            val isSuccess = response.isSuccess()
            return if (response.isSuccess()) {
                val json = response.json()
                // A missing payload becomes an empty object, so it parses as a SEARCH with no
                // vouchers and a count of -1.
                val payload = json.optJSONObject("payload") ?: JSONObject()

                // optBoolean gives false when the key is absent, so SEARCH is chosen unless
                // "isRedeem" is true.
                val type = if (payload.optBoolean("isRedeem")) ResultType.REDEEM else ResultType.SEARCH

                when (type) {
                    ResultType.REDEEM -> {
                        val rowArray = arrayListOf<ListItem>()

                        // Only redeem results carry an error built from the payload; search
                        // results always leave message null.
                        val error = EndpointError.fromJson(payload)

                        val data = payload.optJSONObject("data")

                        // The count is 1 when a "data" object is present (one wrapped voucher) and
                        // -1 otherwise (empty list).
                        val totalRow = if (data != null) {
                            // Absent keys fall back to id 0, an empty code or name, and a count of
                            // 1.
                            val vcuId = data.optInt("vcu_id", 0)
                            val vcuCode = data.optString("vcu_code", "")
                            val prmId = data.optInt("prm_id", 0)
                            val prmName = data.optString("prm_name", "")
                            val prmBanner = data.optStringOrEmpty("prm_banner")
                            val vcCount = data.optInt("vc_count", 1)
                            val item = VoucherModelWrapper(vcuId, vcuCode, prmId, prmName, prmBanner, vcCount)
                            rowArray.add(ListItem(voucherWrapper = item))

                            1
                        } else -1

                        SearchRedeemResultModel(
                            isSuccess = isSuccess,
                            resultType = type,
                            vouchers = rowArray,
                            voucherDataCount = totalRow,
                            message = error
                        )
                    }
                    ResultType.SEARCH -> {
                        val dataArray = payload.optJSONArray("data")

                        val rowArray = arrayListOf<ListItem>()
                        if (dataArray != null) {
                            for (i in 0 until dataArray.length()) {
                                // getJSONObject throws JSONException if an element is not an
                                // object, and that exception leaves parse.
                                val voucherModel = VoucherJsonParser.parseVoucher(dataArray.getJSONObject(i))
                                rowArray.add(ListItem(voucher = voucherModel))
                            }
                        }

                        // The count comes from "total_row", not from the list size; for example, 3
                        // parsed vouchers with total_row 20 give 20.
                        val totalRow = payload.optInt("total_row", -1)

                        SearchRedeemResultModel(
                            isSuccess = isSuccess,
                            resultType = type,
                            vouchers = rowArray,
                            voucherDataCount = totalRow,
                            message = null
                        )
                    }
                    else -> {
                        Log.e("Search Redeem Result", "Something is wrong, should not enter here!")

                        SearchRedeemResultModel(
                            isSuccess = isSuccess,
                            resultType = ResultType.NONE,
                            vouchers = arrayListOf(),
                            voucherDataCount = -1,
                            message = null
                        )
                    }
                }
            } else {
                // On failure the body is not read for vouchers; the error is built from the whole
                // response instead.
                SearchRedeemResultModel(
                    isSuccess = isSuccess,
                    resultType = ResultType.NONE,
                    vouchers = emptyList(),
                    voucherDataCount = -1,
                    message = EndpointError.fromResponse(response)
                )
            }
        }
    }
}
