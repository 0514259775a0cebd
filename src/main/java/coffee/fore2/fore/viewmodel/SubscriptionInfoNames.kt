package coffee.fore2.fore.viewmodel

import androidx.compose.ui.graphics.Color
import app.model.SubDataModel
import app.model.VoucherModel
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.SubscriptionTableState
import coffee.fore2.fore.data.model.SubscriptionColor

/**
 * The names the subscription callbacks of this package build and read the plan info with, mapped
 * onto the fields the models and states carry.
 */

/** A benefit ticket: the image URL, texts, the label after the count, the voucher count and the bonus flag. */
fun SubscriptionBenefitTicketState(
    image: String,
    title: String,
    subtitle: String,
    note: String,
    quantity: Int,
    isBonus: Boolean
): SubscriptionBenefitTicketState = SubscriptionBenefitTicketState(image, title, subtitle, note, quantity, isBonus)

/** A table row: its label and whether it shows a checkmark. */
fun SubscriptionTableState(label: String, value: Boolean): SubscriptionTableState =
    SubscriptionTableState(title = label, isCheckmark = value)

/** The plan's secondary colour and icon (see [SubscriptionColor.getSecondaryColor] and [SubscriptionColor.getIcon]). */
val SubscriptionColor.secondaryColor: Color get() = getSecondaryColor()
val SubscriptionColor.icon: Int get() = getIcon()

/** A voucher's image path ([VoucherModel.img]) and count ([VoucherModel.qty]). */
val VoucherModel.imageUrl: String get() = img
val VoucherModel.quantity: Int get() = qty

/** An active plan renews itself while it has a next active date (subscription/status leaves it empty once cancelled). */
val SubDataModel.lastAutoRenew: Boolean get() = isActive && nextActiveDate.isNotEmpty()
