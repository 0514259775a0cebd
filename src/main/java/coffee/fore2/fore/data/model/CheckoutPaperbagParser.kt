/*
 * Turns a paper bag JSON object into a CheckoutPaperbagModel. Every missing scalar falls back to a
 * default: an empty label, 0.0 for prices and discount, and false for flags. The inline option
 * list is built from the optional list array.
 */
package coffee.fore2.fore.data.model

import org.json.JSONException
import org.json.JSONObject

abstract class CheckoutPaperbagParser {
    companion object {
        /**
         * Parse JSONObject response into CheckoutPaperbagModel
         * @param data JSONObject response
         *
         * @return Instantiated CheckoutPaperbagModel with all data from data
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseCheckoutPaperbag(data: JSONObject): CheckoutPaperbagModel {
            val label = data.optString("label")
            val price = data.optDouble("price", 0.0)
            val isAvailable = data.optBoolean("is_available", false)
            val isSelectionDisabled = data.optBoolean("is_selection_disabled", false)
            val discount = data.optDouble("discount", 0.0)

            val inlinePaperbagArray = data.optJSONArray("list")
            val inlinePaperbagList = ArrayList<CheckoutPaperbagModel.InlinePaperbagModel>()
            // A missing or non-array list leaves the inline list empty rather than failing.
            if (inlinePaperbagArray != null) {
                val count = inlinePaperbagArray.length()
                for (i in 0 until count) {
                    // getJSONObject throws JSONException when an element is not an object, which
                    // is what the @Throws declaration covers.
                    val inlineData = inlinePaperbagArray.getJSONObject(i)
                    val inlinePaperbagLabel = inlineData.optString("label")
                    val inlinePaperbagFinalPrice = inlineData.optDouble("price", 0.0)
                    // This discount belongs to the inline entry and shadows the outer one only
                    // inside the loop, so the top-level discount still goes to the model.
                    val discount = inlineData.optDouble("discount", 0.0)
                    val inlinePaperbagModel = CheckoutPaperbagModel.InlinePaperbagModel(
                        inlinePaperbagLabel,
                        inlinePaperbagFinalPrice,
                        discount
                    )
                    inlinePaperbagList.add(inlinePaperbagModel)
                }
            }

            return CheckoutPaperbagModel(
                label,
                price,
                isAvailable,
                isSelectionDisabled,
                discount,
                inlinePaperbagList
            )
        }
    }
}
