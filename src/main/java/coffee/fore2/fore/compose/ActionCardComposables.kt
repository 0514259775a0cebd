/*
 * Draws the shared, stateless pieces the screens are built from: cards, rows, a header arrow and
 * the loyalty banner. The entries that take a Composer run their content through runComposable on
 * that composer and never read the change flags they are handed. The plain @Composable members are
 * called directly from composable code. Nothing is remembered between calls: selection, points and
 * texts come from the caller each time, and every tap goes back through the lambdas passed in.
 * Colours come from resources, apart from one colour string parsed at draw time, and all text uses
 * FontFamilies.fontFamily.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Shared card and header composables of the screens (members as the screens call them). Those
 * taking a [Composer] and change flags are the compiled-form entries the content lambdas call.
 */
@Suppress("UNUSED_PARAMETER")
object ActionCardComposables {

    /**
     * One product of a list with its add control, as the product card content (StateFormLambda)
     * draws it; [index] and [isLast] place it in its list (StoreSubscriptionHandler variant 0
     * redraws it).
     */
    @JvmStatic
    fun ProductActionRow(state: ProductItemState, index: Int, isLast: Boolean, actions: coffee.fore2.fore.compose.screens.ProductActions, composer: Composer, changed: Int) {
        // Builds the product form lambda with tag 1 and passes the composer and flags through as
        // they are. Index and isLast are not forwarded, so the row drawn is the same wherever it
        // sits in the list.
        coffee.fore2.fore.compose.screens.StateFormLambda(actions, 1).invoke(state, composer, changed)
    }


    /** The back arrow of a screen header; a tap runs [onBackClick]. */
    @Composable
    fun BackButton(onBackClick: () -> Unit) {
        // Wrapping the icon in an IconButton gives it the button's tap target and ripple. The
        // content description lets screen readers announce the arrow.
        IconButton(onClick = onBackClick) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = stringResource(R.string.menu_back),
                tint = colorResource(R.color.text1)
            )
        }
    }

    /**
     * A titled card listing [list] line by line ([ExpandedTextListCmp]); [isPaidList] opens it
     * expanded.
     */
    @Composable
    fun TitledCardList(title: String, list: List<String>, modifier: Modifier = Modifier, isPaidList: Boolean = false) {
        // Only forwards its arguments in the same order. A caller that leaves them out gets the
        // plain Modifier and a collapsed list (isPaidList false).
        ExpandedTextListCmp(title, list, modifier, isPaidList)
    }

    /**
     * One choice of a product's upselling list (a barista secret menu): its image, title and
     * description, with a radio mark that is on when [isSelected]; a tap anywhere runs [onClick].
     */
    @JvmStatic
    fun ItemCard(state: BaristaSecretMenuState, isSelected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        // Selection is not held here. The caller owns isSelected and changes it in onClick, and
        // the card is then drawn again with the new value.
        composer.runComposable {
            // The border is the card's only sign of selection: green41 when isSelected, grey
            // otherwise. With zero elevation there is no shadow, so the border alone outlines the
            // card.
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, colorResource(if (isSelected) R.color.colorGreen41 else R.color.border_grey)),
                elevation = 0.dp
            ) {
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The image is loaded asynchronously from imgSrc. If that load fails, the
                    // placeholder drawable is shown in the same 56 dp square with rounded corners.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(state.imgSrc).build(),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)),
                        error = painterResource(R.drawable.ic_placeholderfull)
                    )
                    Spacer(Modifier.width(12.dp))
                    // Weight 1f gives the two texts all the width left after the image, the spacer
                    // and the radio, so a long title wraps instead of pushing the radio off the
                    // row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = state.title,
                            fontFamily = FontFamilies.fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            color = colorResource(R.color.text_primary)
                        )
                        // The description is capped at two lines and ends in an ellipsis; the
                        // title above it has no cap.
                        Text(
                            text = state.desc,
                            fontFamily = FontFamilies.fontFamily,
                            fontSize = 12.sp,
                            color = colorResource(R.color.text_secondary),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // Passing onClick here too makes a tap on the mark itself act like a tap
                    // anywhere else on the card.
                    RadioButton(
                        selected = isSelected,
                        onClick = onClick,
                        colors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.colorGreen41))
                    )
                }
            }
        }
    }

    /**
     * The store-status row of the cart: a clock icon, [description] drawn in [descriptionColor]
     * (a "#RRGGBB" colour; the primary text colour when it is not one) and the average service
     * time below it; a tap runs [onClick].
     */
    @JvmStatic
    fun IconTitleRow(description: String, descriptionColor: String, avgServiceTimeMessage: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        composer.runComposable {
            // parseColor accepts strings such as "#1A7F3C" and "#801A7F3C" and throws for
            // unreadable ones such as "abc". runCatching turns a throw into null, and the primary
            // text colour is then used. The parse runs again on every draw.
            val parsed = runCatching { Color(android.graphics.Color.parseColor(descriptionColor)) }.getOrNull()
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A tint of Color.Unspecified keeps the drawable's own colours instead of painting
                // the whole icon one colour.
                Icon(
                    painter = painterResource(R.drawable.img_ic_clock_year),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = description,
                        fontFamily = FontFamilies.fontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        color = parsed ?: colorResource(R.color.text_primary)
                    )
                    // An empty message leaves out the second line, so the row shrinks to the
                    // description alone.
                    if (avgServiceTimeMessage.isNotEmpty()) {
                        Text(
                            text = avgServiceTimeMessage,
                            fontFamily = FontFamilies.fontFamily,
                            fontSize = 12.sp,
                            color = colorResource(R.color.text_secondary)
                        )
                    }
                }
            }
        }
    }

    /** A card with a bold [title] and its [subtitle] below; a tap runs [onClick]. */
    @JvmStatic
    fun ActionCard(title: String, subtitle: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        composer.runComposable {
            // The grey border with zero elevation matches the unselected look of ItemCard.
            Card(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, colorResource(R.color.border_grey)),
                elevation = 0.dp
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = title,
                        fontFamily = FontFamilies.fontFamily,
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        color = colorResource(R.color.text_primary)
                    )
                    // An empty subtitle draws nothing, so the card then holds only the bold title.
                    if (subtitle.isNotEmpty()) {
                        Text(
                            text = subtitle,
                            fontFamily = FontFamilies.fontFamily,
                            fontSize = 12.sp,
                            color = colorResource(R.color.text_secondary)
                        )
                    }
                }
            }
        }
    }

    /** The full-width secondary button of a ticket ([coffee.fore2.fore.compose.ActionButton]). */
    @JvmStatic
    fun ActionButton(modifier: Modifier, title: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        // This call has no composer argument, so it resolves to the package-level ActionButton
        // composable rather than back to this member. The member only adapts the compiled-form
        // call to that composable.
        composer.runComposable { ActionButton(modifier, title, onClick) }
    }

    /**
     * The loyalty banner: the user's points and [HomeLoyaltyBannerState.loyaltyText], with the
     * expiry text below; nothing when [HomeLoyaltyBannerState.isShowLoyalty] is off. A tap on the
     * banner runs [onClick]; a tap on the points passes them to [onClickPoint].
     */
    @JvmStatic
    fun LoyaltyBanner(state: HomeLoyaltyBannerState, onClick: () -> Unit, onClickPoint: (Any?) -> Unit, composer: Composer, changed: Int) {
        composer.runComposable {
            // When isShowLoyalty is false nothing is emitted at all. The banner then takes no
            // space and neither tap handler can run.
            if (state.isShowLoyalty) {
                // The border turns green when either isNearEnough or isEnoughPoint is true, and
                // stays grey only when both are false.
                Card(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, colorResource(if (state.isNearEnough || state.isEnoughPoint) R.color.colorGreen41 else R.color.border_grey)),
                    elevation = 0.dp
                ) {
                    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Weight 1f gives the texts the width left of the points, which keep their
                        // natural width at the right end.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = state.loyaltyText,
                                fontFamily = FontFamilies.fontFamily,
                                fontWeight = FontWeight.Bold,
                                fontSize = 13.sp,
                                color = colorResource(R.color.text_primary)
                            )
                            // The expiry line is left out when its text is empty.
                            if (state.expiredText.isNotEmpty()) {
                                Text(
                                    text = state.expiredText,
                                    fontFamily = FontFamilies.fontFamily,
                                    fontSize = 11.sp,
                                    color = colorResource(R.color.text_secondary)
                                )
                            }
                        }
                        // The points carry their own clickable nested inside the card's. The inner
                        // clickable takes a tap on them, so only onClickPoint runs and the card's
                        // onClick does not. Because clickable comes before padding, the 8 dp gap
                        // at the start is tappable too. The value is shown through plain toString
                        // with no number formatting.
                        Text(
                            text = state.loyaltyPoint.toString(),
                            modifier = Modifier.clickable { onClickPoint(state.loyaltyPoint) }.padding(start = 8.dp),
                            fontFamily = FontFamilies.fontFamily,
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp,
                            color = colorResource(R.color.colorGreen41)
                        )
                    }
                }
            }
        }
    }
}
