package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import org.json.JSONObject

/**
 * A loyalty reward of the reward lists: {lylreward_id, lylreward_title, lylreward_desc,
 * lylreward_image, lylreward_amount, lylreward_cat_id, lylreward_cat_name, lylreward_discount};
 * a missing object reads as an empty reward.
 */
internal object LoyaltyProductParser {

    fun fromJson(json: JSONObject?): LoyaltyProductModel {
        val data = json ?: JSONObject()
        return LoyaltyProductModel(
            data.optInt("lylreward_id"),
            data.optString("lylreward_title"),
            data.optString("lylreward_desc"),
            data.optString("lylreward_image"),
            data.optInt("lylreward_amount"),
            data.optInt("lylreward_cat_id"),
            data.optString("lylreward_cat_name"),
            data.optInt("lylreward_discount", 0),
        )
    }
}
