/*
 * Refreshes an existing HomeRecommendationSection from a HomeUiState by giving it a new
 * RecommendationAdapter and calling a show method for each enabled flag.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.HomeRecommendationSection
import recommendation.RecommendationAdapter
import homestate.HomeUiState

internal class RecommendationSectionUpdater(
    private val state: HomeUiState,
    private val referralNotifCount: Int,
    private val hasUnclaimedVoucher: Boolean
) : Function1<HomeRecommendationSection, Unit> {
    override fun invoke(section: HomeRecommendationSection) {
        with(section) {
            // A fresh adapter on every update, filled by the show calls below
            val sectionAdapter = RecommendationAdapter()
            // The section and its RecyclerView share one instance, so the adapter notified at the
            // end is the one on screen.
            adapter = sectionAdapter
            recyclerView.adapter = sectionAdapter
            // Each flag is checked independently, so any mix, or none, may be shown.
            if (state.hasFreeCoffee) {
                showFreeCoffee()
            }
            if (state.hasFreeCoffeeSg) {
                showFreeCoffeeSg()
            }
            if (state.hasReferral) {
                showReferralBadge(referralNotifCount)
            }
            if (state.hasGift) {
                showGift()
            }
            if (state.hasSubs) {
                showSubs()
            }
            // One full refresh after all show calls.
            adapter.notifyDataSetChanged()
        }
    }
}
