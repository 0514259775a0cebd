package promo

/**
 * One card of the referral promo list (MultiTypeAdapter mode 5): its title and image. An empty
 * title marks an empty slot.
 */
class PromoItem(val title: String = "", val imageUrl: String = "")
