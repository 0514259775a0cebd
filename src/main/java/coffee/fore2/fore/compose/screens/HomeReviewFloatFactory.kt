/*
 * Stateless singleton that creates a fresh HomeReviewFloat for each context it is invoked with; no
 * listeners are attached here.
 */
package coffee.fore2.fore.compose.screens

import android.content.Context
import coffee.fore2.fore.uiparts.HomeReviewFloat

internal object HomeReviewFloatFactory : (Context) -> HomeReviewFloat {
    override fun invoke(context: Context): HomeReviewFloat = HomeReviewFloat(context)
}
