package coffee.fore2.fore.adapters

import app.model.LinkTextModel

// Matches link items tagged with the location permission tag
internal class LinkItemTagMatcher : (LinkTextModel) -> Boolean {

    private val tag: String = "location_permission"

    /**
     * Exact, case-sensitive comparison; any other tag returns false.
     */
    override fun invoke(item: LinkTextModel): Boolean {
        return item.tag == tag
    }
}
