/*
 * Renders an address card in Compose: a white, rounded, bordered box that fires onClickItem when
 * tapped anywhere on it. Inside are a header row, a dotted divider, the address capped at two
 * lines, and a landmark icon followed by a one-line description. AddressCardCmp passes the title
 * and the edit and delete callbacks unchanged to firstRow, so the card keeps no state of its own.
 * The object at the end holds two prebuilt composable lambdas with row-scoped content. One draws
 * bold 14sp text from a string resource, and the other draws a 24dp lock image.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import androidx.compose.runtime.internal.composableLambdaInstance
import resources.PainterResources
import strings.StringResources
import coffee.fore2.fore.utils.FontFamilies
import fonts.appFontFamily
import androidx.compose.foundation.layout.RowScope
import units.TextUnits
import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/**
 * Every parameter has a default (placeholder strings and no-op callbacks), so the card can be
 * called with no arguments. Callers replace only what they need.
 */
@Composable
fun AddressCardCmp(
    title: String = "title",
    description: String = "description",
    address: String = "address",
    onClickEdit: () -> Unit = {},
    onClickDestroy: () -> Unit = {},
    onClickItem: () -> Unit = {}
) {
    // The background is drawn with a rounded shape, but the box is never clipped. The click area
    // therefore covers the full rectangular bounds, including the corners outside the 24dp
    // rounding. The border is added after clickable and draws over the same rounded outline as the
    // background.
    Box(
        Modifier
            .background(Color.White, RoundedCornerShape(24.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                onClick = onClickItem
            )
            .border(
                BorderStroke(1.dp, colorResource(R.color.colorDarkGrayB3)),
                RoundedCornerShape(24.dp)
            )
    ) {
        // A single dp2x padding on all sides sets the gap between the border and every child of
        // the column.
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.dp2x))
        ) {
            firstRow(title, onClickEdit, onClickDestroy)
            // The dotted line gets vertical padding only, so it keeps its full width and gains
            // dp1_5x of space above and below.
            HorizontalDottedLineCmp(
                Modifier
                    .padding(vertical = dimensionResource(R.dimen.dp1_5x))
            )
            // The height is fixed at 36sp, converted to dp with the current density. The slot
            // therefore follows the user's font scale and keeps the same height whether the
            // address fills one line or two. Text beyond the second line is cut with an ellipsis.
            Text(
                text = address,
                modifier = Modifier
                    .height(with(LocalDensity.current) { 36.sp.toDp() }),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = colorResource(R.color.colorDark),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                )
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Size is applied before padding, so the end padding sits inside the 24dp box. It
                // shrinks the drawn icon instead of adding extra width next to it.
                Image(
                    painter = painterResource(R.mipmap.icon_landmark),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = dimensionResource(R.dimen.dp1x))
                )
                Text(
                    text = description,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(R.color.colorSemiBlack),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily
                    )
                )
            }
        }
    }
}

/**
 * Builds the card header as a 24dp-tall row. The title sits on the left, and a group with the edit
 * text button, a 1dp separator and the delete icon button sits on the right.
 */
@Composable
fun firstRow(
    title: String = "title",
    onClickEdit: () -> Unit = {},
    onClickDestroy: () -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
    ) {
        // Because of weight(1f), the unweighted button group is measured first and the title gets
        // whatever width remains. A long title is therefore ellipsized on one line rather than
        // pushing the buttons out.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.colorDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            )
        )

        Row {

            // A transparent background, zero elevation, zero content padding and a rectangle shape
            // make this button look like a plain green text link.
            Button(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = colorResource(
                        R.color.colorGreen41
                    )
                ),
                onClick = onClickEdit,
                elevation = ButtonDefaults.elevation(0.dp),
                shape = RectangleShape,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    "Edit",
                    color = colorResource(R.color.colorGreen41),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp
                )
            }

            // Vertical separator between the two buttons
            Box(modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(Color.Black)
                .padding(horizontal = dimensionResource(R.dimen.dp2x), vertical = 0.dp))

            // Padding comes before size here, so the dp1x start gap is added outside the 24dp
            // button. The gap separates the icon from the separator.
            Button(
                onClick = onClickDestroy,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.dp1x))
                    .size(24.dp),
                elevation = ButtonDefaults.elevation(0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_remove_icon),
                    contentDescription = null,
                    Modifier.size(24.dp)
                )
            }
        }
    }
}

/**
 * Holds two composable lambdas as JvmField vars. They are created once when the object
 * initializes, so the same instances are reused on every composition that references them.
 */
internal object `ComposableSingletons$AddressCardCmpKt` {

    /**
     * Its content runs with a RowScope receiver, which fits slots such as a button body.
     */
    @JvmField
    var editTextLambda: ComposableLambda =
        composableLambdaInstance(
            -630302765,
            false,
            { _: RowScope, composer: Composer, changed: Int ->
                // Nothing to redraw while the composer is skipping
                if ((changed and 0x51) == 16 && composer.skipping) {
                    // When skipped, the group keeps the previously emitted text and no resources
                    // are read.
                    composer.skipToGroupEnd()
                } else {
                    isTraceInProgress()
                    // The label comes from R.string.ubah through the composer, so it follows the
                    // current resource configuration. The text is set in bold 14sp using
                    // FontFamilies.fontFamily.
                    val text = StringResources.stringResource(R.string.ubah, composer)
                    val fontFamily = FontFamilies.fontFamily
                    FontWeight.Companion
                    composer.runComposable { Text(text, fontSize = textUnitOf(TextUnits.sp(14)), fontWeight = FontWeight.Bold, fontFamily = fontFamily) }
                }
            }
        )

    /**
     * This lambda uses the same skip check as editTextLambda. Otherwise it draws the lock_16
     * drawable at 24dp with no content description.
     */
    @JvmField
    var iconLambda: ComposableLambda =
        composableLambdaInstance(
            1447666954,
            false,
            { _: RowScope, composer: Composer, changed: Int ->
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    isTraceInProgress()
                    composer.runComposable { Image(PainterResources.painterResource(R.drawable.lock_16, composer), null, modifier = Modifier.size(24.dp)) }
                }
            }
        )
}
