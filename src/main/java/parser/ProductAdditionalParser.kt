package parser

import coffee.fore2.fore.data.model.ProductAdditionalModel
import org.json.JSONObject

/**
 * Reads one additional of a cart line ("pd_additionals" entry); flags arrive as 1 or 0.
 */
fun JSONObject.toProductAdditionalModel(): ProductAdditionalModel = ProductAdditionalModel(
    optInt("pd_main_id"),
    optInt("pd_id"),
    optString("pd_code"),
    optString("name_additional"),
    optInt("pa_id"),
    optInt("pa_order"),
    optInt("cat_id"),
    optInt("cat_order"),
    optString("cat_name"),
    optString("cat_label_image"),
    optInt("is_group_category") == 1,
    optString("stpd_status"),
    optDouble("pd_basic_discount", 0.0),
    optDouble("pd_final_price", 0.0),
    optInt("is_default") == 1,
    optInt("is_recommended") == 1,
    optString("cat_group")
)
