/*
 * Builds a HomeRecommendationSection view from a Context and installs five click callbacks on it,
 * so it can serve as the (Context) -> view factory for hosting this view.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.HomeRecommendationSection

internal class RecommendationSectionFactory(
    private val onClickFreeCoffee: () -> Unit,
    private val onClickFreeCoffeeSg: () -> Unit,
    private val onClickGift: () -> Unit,
    private val onClickSubs: () -> Unit,
    private val onClickNewReferral: () -> Unit,
) : Function1<Context, HomeRecommendationSection> {
    override fun invoke(context: Context): HomeRecommendationSection {
        // The callbacks are qualified with this@RecommendationSectionFactory because inside apply
        // the receiver is the new section, whose setter names closely match these fields.
        return HomeRecommendationSection(context).apply {
            setonClickFreeCoffee(this@RecommendationSectionFactory.onClickFreeCoffee)
            setonClickFreeCoffeeSg(this@RecommendationSectionFactory.onClickFreeCoffeeSg)
            setonClickGift(this@RecommendationSectionFactory.onClickGift)
            setonClickSubs(this@RecommendationSectionFactory.onClickSubs)
            setonClickNewReferral(this@RecommendationSectionFactory.onClickNewReferral)
        }
    }
}
