/*
 * Renders a subscription's price block on a white, full-width background: an optional
 * struck-through original price above an optional row holding the price, a per-month suffix and an
 * optional warning capsule. Each part is driven by a SubscriptionPriceState string, and an empty
 * string hides that part instead of showing a blank.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import coffee.fore2.fore.R

import coffee.fore2.fore.compose.SubscriptionPriceState

import theme.BMHANNA

@Composable
fun SubscriptionPriceCmp(
    state: SubscriptionPriceState,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained after the white background and fillMaxWidth, so anything it
    // adds, such as padding, lands inside the white area.
    Box(modifier = Modifier
        .background(color = colorResource(id = R.color.colorWhite),
            shape = RectangleShape)
        .fillMaxWidth()
        .composed { modifier }) {
        Column {
            // 정가 (취소선)
            if(state.originalPrice.isNotEmpty()) {
                Text(text = state.originalPrice,
                    textDecoration = TextDecoration.LineThrough,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = BMHANNA,
                    color = colorResource(id = R.color.colorSemiBlack)
                )
            }
            // 가격
            if(state.price.isNotEmpty()) {
                // Bottom alignment lines the 20sp price up with the smaller suffix and capsule
                // along their lower edges, and their half_dp bottom padding lifts them slightly
                // off that edge.
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(text = state.price,
                        fontSize = 20.sp,
                        fontFamily = BMHANNA,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.colorPrimaryDark)
                    )
                    Text(text = stringResource(id = R.string.per_month),
                        modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.half_dp)),
                        fontSize = 14.sp,
                        fontFamily = BMHANNA,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(id = R.color.colorPrimaryDark)
                    )
                    // 캡슐
                    if(state.capsuleText.isNotEmpty()) {
                        Box(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.half_dp),
                            bottom = dimensionResource(id = R.dimen.half_dp))) {
                            CapsuleText(text = state.capsuleText,
                                style = CapsuleStyle.WARNING
                            )
                        }
                    }
                }
            }
        }
    }
}
