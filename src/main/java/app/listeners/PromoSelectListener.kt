package app.listeners

import com.midtrans.sdk.corekit.models.promo.Promo

/** Told when the buyer ticks or unticks a promotion in the promo list. */
fun interface PromoSelectListener {
    fun onPromoSelected(promo: Promo, selected: Boolean)
}
