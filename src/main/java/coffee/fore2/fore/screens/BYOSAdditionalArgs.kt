package coffee.fore2.fore.screens

import android.os.Bundle
import android.os.Parcelable
import coffee.fore2.fore.utils.ParcelableExtras

/**
 * The navigation arguments of the BYOS add-on screen, read from its arguments bundle under the keys
 * the screens that open it put there ("byos_item", "is_edit_cart", "edit_cart_identifier",
 * "is_from_checkout"). Missing keys read as null/false.
 */
class BYOSAdditionalArgs(
    val byosItem: Parcelable?,
    val isEditCart: Boolean,
    val editCartIdentifier: String?,
    val isFromCheckout: Boolean,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): BYOSAdditionalArgs = BYOSAdditionalArgs(
            ParcelableExtras.getParcelableCompat(bundle, "byos_item", Parcelable::class.java),
            bundle?.getBoolean("is_edit_cart") ?: false,
            bundle?.getString("edit_cart_identifier"),
            bundle?.getBoolean("is_from_checkout") ?: false,
        )
    }
}
