/*
 * Holds one voucher's names, texts, image, icon, quantity, sort order and bonus flag.
 */
package app.model

data class VoucherModel(
    val id: Int,
    val name: String,
    val description: String,
    val img: String,
    val icon: String,
    val qty: Int,
    val order: Int,
    val isBonus: Boolean,
    val shortName: String,
    val shortDescription: String,
)
