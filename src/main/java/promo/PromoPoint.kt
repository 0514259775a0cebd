package promo

/**
 * Bonus points of one card of the referral promo list; [index] counts cards from 1.
 */
class PromoPoint(val index: Int, val value: Int)
