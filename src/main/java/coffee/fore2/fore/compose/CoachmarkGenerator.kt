/*
 * Draws a coachmark overlay: a half-transparent black layer over the whole area, with a
 * rounded-rectangle hole at the given rect and, when a state is passed, a white callout card just
 * below that hole holding two buttons. CoachmarkGenerator only wraps GenerateCoachmark in a Box.
 * GenerateCoachmark paints the dimmed layer first and then stacks BubbleTwoButton above it, so the
 * callout sits on top and gets its own taps while the layer takes every other tap. The hole and
 * the callout position both come from the same rect, read in pixels, and the button taps go
 * straight to the state's onDismiss and onClick.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.HorizontalDottedLineCmp
import coffee.fore2.fore.uiparts.RoundedButtonCmp

import fonts.appFontFamily

/**
 * Entry point that forwards all three arguments unchanged; by default the corners are square, and
 * no callout is shown while the state is null.
 */
@Composable
fun CoachmarkGenerator(
    rect: Rect,
    cornerRadius: Float = 0f,
    bubbleTwoButtonState: BubbleTwoButtonCoachmarkState? = null
) {
    Box {
        GenerateCoachmark(
            rect = rect,
            cornerRadius = cornerRadius,
            bubbleTwoButtonState = bubbleTwoButtonState
        )
    }
}

/**
 * The rect is used as-is, in pixel units of this Box's own coordinate space, so it must be
 * measured relative to where the overlay is laid out.
 */
@Composable
fun GenerateCoachmark(
    rect: Rect,
    cornerRadius: Float = 0f,
    bubbleTwoButtonState: BubbleTwoButtonCoachmarkState? = null
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Worked example: on a 1080 by 2000 px canvas with rect (40, 300, 1040, 520), everything
        // is dimmed except the rounded 1000 by 220 px area, which stays fully visible.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                // swallows touches so nothing behind the overlay reacts
                .clickable { },
            onDraw = {
                val fullRectangle: Path = Path().apply { addRect(Rect(0f, 0f, size.width, size.height)) }
                val roundedRectangle: Path = Path().apply {
                    // One cornerRadius value sets both the x and y radius of all four corners, so
                    // 0f gives a plain rectangular hole.
                    addRoundRect(
                        RoundRect(
                            left = rect.left,
                            top = rect.top,
                            right = rect.right,
                            bottom = rect.bottom,
                            cornerRadius = CornerRadius(cornerRadius)
                        )
                    )
                }

                // dim the whole screen except the highlighted rect
                val clipPath = Path.combine(PathOperation.Difference, fullRectangle, roundedRectangle)

                drawPath(
                    path = clipPath,
                    color = Color.Black.copy(alpha = 0.5f)
                )
            }
        )

        // show callout view
        if (bubbleTwoButtonState != null) {
            // The density is needed because rect.bottom is in pixels while offset takes Dp.
            val density = LocalDensity.current
            // Worked example: a bottom of 600 px at density 3 becomes 200.dp. Only y is offset, so
            // horizontally the callout starts at the Box's left edge.
            val offset = with(density) { rect.bottom.toDp() }
            val padding = dimensionResource(id = R.dimen.dp2x)
            // The callout is declared after the Canvas, so it is drawn above the dimmed layer and
            // its buttons receive taps instead of the catch-all clickable.
            BubbleTwoButton(
                state = bubbleTwoButtonState,
                modifier = Modifier.offset(y = offset + padding)
            )
        }
    }
}

/**
 * The arrow is placed above the card, both centred by the Column's horizontal alignment, and only
 * the callbacks come from the state while the texts come from fixed string resources.
 */
@Composable
fun BubbleTwoButton(
    state: BubbleTwoButtonCoachmarkState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Canvas(
            modifier = Modifier.size(16.dp),
            onDraw = {
                val path = Path().apply {
                    // The path forms a white triangle pointing up toward the highlighted rect: its
                    // base runs along y = 32dp from x = 0 to 32dp and its tip is at (16dp, 0).
                    moveTo(x = 0f, y = 32.dp.toPx())
                    lineTo(x = 32.dp.toPx(), y = 32.dp.toPx())
                    lineTo(x = 16.dp.toPx(), y = 0f)
                }

                drawPath(
                    path = path,
                    color = Color.White
                )
            }
        )

        // Padding comes before background, so the white fill and its rounded corners are inset by
        // dp2x on each side instead of spanning the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.dp2x),
                    end = dimensionResource(id = R.dimen.dp2x),
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp),
                )
        ) {
            Text(
                text = stringResource(id = R.string.point_have_been_earned),
                fontSize = 16.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(id = R.color.colorPrimaryDark),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.dp2x),
                    top = dimensionResource(id = R.dimen.dp3x),
                    end = dimensionResource(id = R.dimen.dp2x),
                    bottom = dimensionResource(id = R.dimen.dp2x)
                ),
            )

            Text(
                text = stringResource(id = R.string.every_transaction_can_exchange),
                fontSize = 12.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal,
                color = colorResource(id = R.color.colorSemiBlack),

                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dp2x),
                        top = dimensionResource(id = R.dimen.dp1x),
                        bottom = dimensionResource(id = R.dimen.dp2x)
                    ),
            )

            // This dotted divider separates the text block from the buttons; the space below it
            // comes from the Row's own padding.
            HorizontalDottedLineCmp(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.dp2x),
                        top = dimensionResource(id = R.dimen.dp2x),
                        end = dimensionResource(id = R.dimen.dp2x),
                    )
            )

            Row(modifier = Modifier
                .padding(dimensionResource(id = R.dimen.dp2x))
            ) {
                // Both buttons have weight 1f, so after the fixed-width spacer they split the
                // remaining row width equally; this left one calls onDismiss.
                RoundedButtonCmp(
                    style = ButtonStyle.SECONDARY,
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.tutup),
                    onClick = state.onDismiss
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp1x)))

                // The right-hand primary button calls onClick from the same state object.
                RoundedButtonCmp(
                    style = ButtonStyle.PRIMARY,
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.lihat_detail),
                    onClick = state.onClick
                )
            }
        }
    }
}
