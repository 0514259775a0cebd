/*
 * Draws one pill-shaped home-screen row that summarizes a subscription, picking one of two layouts
 * by whether the given SubscriptionStatus has a non-empty name. With a name it shows the
 * subscription's own icon, background color, title and an active or inactive capsule, then two
 * images on the right; without one it shows a fixed image, a generic benefit message and a rounded
 * button. The whole row and that button call the same onClickSeeButton callback. It keeps no state
 * of its own and rebuilds everything from its parameters on each recomposition.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import subscription.SubscriptionStatus
import theme.appFontFamily

/**
 * Every parameter has a default, so it can be called with no arguments; the layout then depends on
 * what a default SubscriptionStatus holds.
 */
@Composable
fun SubsHomeItemCmp(
    modifier: Modifier = Modifier,
    state: SubscriptionStatus = SubscriptionStatus(),
    onClickSeeButton: () -> Unit = {},
) {
    // Only the name decides the branch: an empty name gives the fallback layout everywhere below,
    // even if the other fields of state are set.
    val isSubsExist: Boolean = state.name.isNotEmpty()
    // The caller's modifier is applied through a composed wrapper
    val localModifier = Modifier.composed { modifier }
    // When there is no name, state.backgroundColor is ignored and the fixed green resource is used
    // instead.
    val backgroundColor = if (isSubsExist) state.backgroundColor else colorResource(R.color.colorGreen00)
    // Modifiers apply in order: the caller's modifier, then the circle background, the shadow,
    // full width, a fixed 54dp height, and a click handler that covers the whole row, inner box
    // included.
    val localMod = localModifier
        .background(
            color = backgroundColor,
            shape = CircleShape
        )
        .shadow(2.dp, CircleShape)
        .fillMaxWidth()
        .height(54.dp)
        .clickable { onClickSeeButton() }

    Row(
        modifier = localMod,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Both image branches use the same padding and a 40dp size, so the inner box starts at the
        // same horizontal offset in either layout.
        if (isSubsExist){
            Image(
                painter = painterResource(state.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.dp1_5x))
                    .size(40.dp)
            )
        } else {
            Image(
                painter = painterResource(R.drawable.bg_discount_55),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.dp1_5x))
                    .size(40.dp)
            )
        }

        // The box fills the rest of the outer row and stacks two rows on a white circle shape, one
        // aligned to the start and one to the end; the box does not measure them against each
        // other, so they can overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    color = colorResource(R.color.colorWhite),
                    shape = CircleShape
                )
        ) {
            // The end padding keeps the label row short of the box's end, where the second row is
            // aligned.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dp3x),
                        top = 0.dp,
                        end = dimensionResource(R.dimen.dp6x),
                        bottom = 0.dp,
                    )
                    .align(Alignment.CenterStart)
            ) {
                // Declared without a value and assigned exactly once in each branch, so the
                // compiler ensures it is set before Text reads it.
                val textValue: String
                    if (isSubsExist){
                        // Every "{package}" in the resource is replaced; for example, a template
                        // "Plan {package}" with name "Gold" gives "Plan Gold". If the template has
                        // no placeholder, the name is not shown.
                        textValue = stringResource(R.string.package_title_name)
                            .replace("{package}", state.name)
                    } else{
                        textValue = stringResource(R.string.subscription_more_benefit)
                    }
                // weight(1f, fill = false) caps the text at the width left over without stretching
                // it, so the capsule after it stays visible while a long title is cut to one line
                // with an ellipsis.
                Text(
                    text = textValue,
                    color = colorResource(R.color.colorPrimaryDark),
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The capsule appears only with a subscription; isInactive picks both its label
                // and its style.
                if (isSubsExist){
                    if (state.isInactive) {
                        CapsuleText(
                            text = stringResource(R.string.inactive),
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.dp1x)),
                            style = CapsuleStyle.WARNING
                        )
                    } else {
                        CapsuleText(
                            text = stringResource(R.string.voucher_package_active),
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.dp1x)),
                            style = CapsuleStyle.SECONDARY_WHITE
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.dp2x))
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a subscription, two images with null contentDescription are shown, so
                // accessibility services skip them; otherwise a button is shown.
                if (isSubsExist){
                    Image(
                        modifier = Modifier

                            .size(width = 40.dp, height = 30.dp),
                        painter = painterResource(R.drawable.bg_upgrade_orange),
                        contentDescription = null,
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right_24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.dp1x))
                            .size(24.dp)
                    )
                } else{
                    // onClick is the same callback as the row's clickable, so tapping the button
                    // or the row has the same effect.
                    RoundedButtonCmp(
                        style = ButtonStyle.SECONDARY,
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.dp2x))
                            .height(32.dp),
                        text = stringResource(R.string.lihat),
                        onClick = onClickSeeButton,
                    )
                }
            }
        }


    }
}
