package coffee.fore2.fore.adapters

import app.model.LinkTextModel as LinkItem

// Matches link items tagged with the location permission tag
internal class LinkItemTagMatcher : (LinkItem) -> Boolean {

    private val tag: String = "location_permission"

    /**
     * Exact, case-sensitive comparison; any other tag returns false.
     */
    override fun invoke(item: LinkItem): Boolean {
        return item.tag == tag
    }
}
