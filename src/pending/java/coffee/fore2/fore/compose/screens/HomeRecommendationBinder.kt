/*
 * A one-argument function object with two behaviours picked by kind. Kind 0 takes a
 * HomeRecommendationSection, gives it a fresh InfoListAdapter, appends one card per enabled flag
 * in a HomeRecommendationSectionState and then refreshes the list. Any other kind takes an
 * ActiveSubscriptionModel and asks SubscriptionRepository for subscription features, passing a
 * callback and a state mapper built around a SubscriptionViewModel. subject and originalBalance
 * are shared slots whose meaning depends on the constructor used.
 */
package coffee.fore2.fore.compose.screens

import android.view.View
import app.adapter.CardInfo
import app.adapter.InfoListAdapter
import androidx.core.content.res.ResourcesCompat
import callbacks.ActiveSubscriptionCallback
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.uiparts.HomeRecommendationSection
import coffee.fore2.fore.uiparts.HomeRecommendationSectionAction
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import coffee.fore2.fore.viewmodel.SubscriptionStateMapper
import coffee.fore2.fore.viewmodel.SubscriptionViewModel
import models.ActiveSubscriptionModel

/** Kind 0 fills a [HomeRecommendationSection]; kind 1 requests the subscription features of an active subscription. */
public class HomeRecommendationBinder : Function1<Any?, Any?> {

    /**
     * Set to 1 by the view-model constructor and to 0 by the state constructor; any non-zero value
     * takes the repository branch.
     */
    @JvmField public val kind: Int

    /**
     * A SubscriptionViewModel for kind 1 and a HomeRecommendationSectionState for kind 0; invoke
     * casts it by kind.
     */
    @JvmField public val subject: Any?

    @JvmField public val hasSubscription: Boolean

    /**
     * For kind 0 it is the fourth CardInfo argument of the new-referral card, where the other
     * cards pass 0; for kind 1 it goes to ActiveSubscriptionCallback.
     */
    @JvmField public val originalBalance: Int

    public constructor(subject: SubscriptionViewModel, hasSubscription: Boolean, originalBalance: Int) {
        this.kind = 1
        this.subject = subject
        this.hasSubscription = hasSubscription
        this.originalBalance = originalBalance
    }

    public constructor(hasSubscription: Boolean, state: HomeRecommendationSectionState, originalBalance: Int, flag: Boolean) {
        this.kind = 0
        this.hasSubscription = hasSubscription
        this.subject = state
        this.originalBalance = originalBalance
    }

    override fun invoke(p1: Any?): Any? {
        val hasSubscription = this.hasSubscription
        val subject = this.subject
        when (this.kind) {
            0 -> {
                val section = p1 as HomeRecommendationSection
                // A new adapter on every call replaces the previous one, so repeated binding does
                // not stack cards from earlier states.
                val adapter = InfoListAdapter(0)
                section.recommendationAdapter = adapter
                section.recyclerView.setAdapter(adapter)
                // The title is only hidden here and never made visible again, so a reused section
                // keeps it hidden.
                if (hasSubscription) {
                    section.titleText.setVisibility(View.GONE)
                }
                val state = subject as HomeRecommendationSectionState
                // Cards are appended in a fixed order, each with its own action index: referral ID
                // 4, referral Sg 2, new referral 1, subscription 3, gift 0. A state with only
                // showReferralSg and showGiftVoucher yields two cards, with the Sg referral first.
                if (state.showReferralId) {
                    section.recommendationAdapter.addInfo(
                        CardInfo(
                            section.context.getDrawable(2131231836),
                            section.context.getString(2132017988),
                            section.context.getString(2132017786),
                            0,
                            HomeRecommendationSectionAction(section, 4)
                        )
                    )
                }
                if (state.showReferralSg) {
                    section.recommendationAdapter.addInfo(
                        CardInfo(
                            section.context.getDrawable(2131231837),
                            section.context.getString(2132017987),
                            section.context.getString(2132017786),
                            0,
                            HomeRecommendationSectionAction(section, 2)
                        )
                    )
                }
                // The new-referral card loads its drawable through ResourcesCompat with a null
                // theme, where the other cards use context.getDrawable.
                if (state.showNewReferral) {
                    section.recommendationAdapter.addInfo(
                        CardInfo(
                            ResourcesCompat.getDrawable(section.context.resources, 2131231899, null),
                            section.context.getString(2132019951),
                            section.context.getString(2132019777),
                            this.originalBalance,
                            HomeRecommendationSectionAction(section, 1)
                        )
                    )
                }
                if (state.showSubsRecommendation) {
                    section.recommendationAdapter.addInfo(
                        CardInfo(
                            section.context.getDrawable(2131231005),
                            section.context.getString(2132019039),
                            section.context.getString(2132020444),
                            0,
                            HomeRecommendationSectionAction(section, 3)
                        )
                    )
                }
                if (state.showGiftVoucher) {
                    section.recommendationAdapter.addInfo(
                        CardInfo(
                            section.context.getDrawable(2131231214),
                            section.context.getString(2132018287),
                            section.context.getString(2132017170),
                            0,
                            HomeRecommendationSectionAction(section, 0)
                        )
                    )
                }
                // A single notifyDataSetChanged after all additions makes the RecyclerView redraw
                // once for the whole set.
                section.recommendationAdapter.notifyDataSetChanged()
                return Unit
            }
            else -> {
                val activeSub = p1 as ActiveSubscriptionModel
                val viewModel = subject as SubscriptionViewModel
                val balance = this.originalBalance
                // The mapper is built with the view model and 1, and hasSubscription goes to the
                // repository as its last argument.
                SubscriptionRepository.getSubscriptionFeatures(
                    ActiveSubscriptionCallback(viewModel, activeSub, balance),
                    SubscriptionStateMapper(viewModel, 1),
                    hasSubscription
                )
                return Unit
            }
        }
    }
}
