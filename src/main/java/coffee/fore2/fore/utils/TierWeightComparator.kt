package coffee.fore2.fore.utils

import app.inapp.trigger.SortableItem

/** Orders home stories by tier, the lowest (most important) tier first. */
class TierWeightComparator : Comparator<SortableItem> {
    override fun compare(a: SortableItem, b: SortableItem): Int = a.tier.compareTo(b.tier)
}
