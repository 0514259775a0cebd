package parsers

import coffee.fore2.fore.data.model.ProductAdditionalCategoryModel
import coffee.fore2.fore.data.model.ProductModel
import org.json.JSONArray
import org.json.JSONObject
import parser.toProductAdditionalModel

/**
 * A product as the catalog, cart, favourite and detail answers send it: {pd_id, pd_bundle_id,
 * pd_name, pd_desc, pd_url, pd_code, pd_img, pd_status, pd_order, pd_type_code, pd_type_id, pd_type,
 * is_new, pd_parent_id, is_favourite, is_favorited, is_default, cat_id, cat_name, cat_order,
 * pd_final_price, pd_basic_discount, pd_final_price_min, pd_final_price_max, stpd_status,
 * has_additional, has_large_cup, pd_additional [categories], pd_bundle [products], pd_child
 * [products]}; flags arrive as 1 or 0 (is_favorited as a boolean).
 */
object ProductParser {

    @JvmStatic
    fun parseProduct(json: JSONObject): ProductModel = ProductModel(
        productId = json.optInt("pd_id"),
        productBundleId = json.optInt("pd_bundle_id"),
        productName = json.optString("pd_name"),
        productDesc = json.optString("pd_desc"),
        productUrl = json.optString("pd_url"),
        productCode = json.optString("pd_code"),
        productImagePath = json.optString("pd_img"),
        productStatus = json.optString("pd_status"),
        productOrder = json.optInt("pd_order"),
        productTypeCode = json.optString("pd_type_code"),
        productTypeId = json.optInt("pd_type_id"),
        productType = json.optString("pd_type"),
        isNew = json.optInt("is_new") == 1,
        productParentId = json.optInt("pd_parent_id"),
        isFavourite = json.optInt("is_favourite") == 1,
        isFavourited = json.optBoolean("is_favorited"),
        isDefault = json.optInt("is_default") == 1,
        categoryId = json.optInt("cat_id"),
        categoryName = json.optString("cat_name"),
        categoryOrder = json.optInt("cat_order"),
        realPrice = json.optDouble("pd_final_price", 0.0),
        discount = json.optDouble("pd_basic_discount", 0.0),
        realPriceMin = json.optDouble("pd_final_price_min", 0.0),
        realPriceMax = json.optDouble("pd_final_price_max", 0.0),
        storeProductStatus = json.optString("stpd_status"),
        additional = ArrayList(objects(json.optJSONArray("pd_additional")).map { parseAdditionalCategory(it) }),
        bundleProduct = objects(json.optJSONArray("pd_bundle")).map { parseProduct(it) },
        childProduct = objects(json.optJSONArray("pd_child")).map { parseProduct(it) },
        hasAdditional = json.optInt("has_additional", 1) == 1,
        hasLargeCup = json.optInt("has_large_cup") == 1,
    )

    /** One additional category ({cat_id, cat_name, cat_desc, ..., pd_additional [options]}). */
    @JvmStatic
    fun parseAdditionalCategory(json: JSONObject): ProductAdditionalCategoryModel = ProductAdditionalCategoryModel(
        categoryId = json.optInt("cat_id"),
        categoryName = json.optString("cat_name"),
        categoryDescription = json.optString("cat_desc"),
        categoryOrder = json.optInt("cat_order"),
        categoryImagePath = json.optString("cat_img"),
        categoryLabel = json.optString("cat_label"),
        categoryLabelImage = json.optString("cat_label_image"),
        isGroupCategory = json.optInt("is_group_category") == 1,
        canSelectMultiple = json.optInt("is_multiple") == 1,
        maxSelection = json.optInt("max_items"),
        additionalList = ArrayList(objects(json.optJSONArray("pd_additional")).map { it.toProductAdditionalModel() }),
        isRequired = json.optInt("is_required") == 1,
        maxItem = json.optInt("max_items"),
        categoryGroup = json.optString("cat_group"),
    )

    private fun objects(array: JSONArray?): List<JSONObject> =
        if (array == null) emptyList() else (0 until array.length()).mapNotNull { array.optJSONObject(it) }
}
