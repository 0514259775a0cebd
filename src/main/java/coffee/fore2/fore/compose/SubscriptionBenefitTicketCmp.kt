/*
 * Draws a subscription benefit as a ticket-shaped card, filled from a state that supplies the
 * image URL, title, subtitle, count, count label and expiry flag. The outer composable records the
 * card's measured size in remembered state. That size drives the clip's corner size and the width
 * of the overlay image shown when the benefit is expired. The first composition still sees
 * IntSize.Zero, so the corners start at zero and settle only after a measurement updates the state
 * and triggers a recomposition.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.VerticalDottedLineCmp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import shape.TicketShape
import theme.AppFont
import utils.UnitConverter

/**
 * Wraps the card in a Box so the expired overlay is stacked over the card at its top end instead
 * of being laid out beside it.
 */
@Composable
fun SubscriptionBenefitTicketCmp(
    modifier: Modifier = Modifier,
    state: SubscriptionBenefitTicketState = SubscriptionBenefitTicketState(),
) {
    // measured size of the ticket card, in pixels
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The caller's modifier is applied to this outer Box, so any size it sets bounds both the card
    // and the overlay.
    Box(modifier = Modifier.composed { modifier }) {
        // Order matters: onSizeChanged comes before padding(4.dp), so the stored size includes
        // that padding. The corner size is 11.5% of the stored height; a card 200 px high gets 23
        // px corners.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 104.dp)
                .clip(TicketShape(8, CornerSize((size.height * 0.115).toFloat())))
                .onSizeChanged { size = it }
                .padding(4.dp)
        ) {
            // The card's content is laid out by the constraint layout below.
            SubscriptionBenefitTicketConstraintContent(size, state)
        }
        // The overlay is composed only for expired benefits. Its width is a fifth of the card
        // width converted to dp, plus 6 dp; a card that converts to 300 dp gives 66 dp.
        if (state.isExpired) {
            Image(
                painter = painterResource(2131230880),
                contentDescription = null,
                modifier = Modifier
                    .width((UnitConverter.pxToDp(size.width) * 0.2 + 6).toFloat().dp)
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/**
 * The constraint layout inside the benefit ticket card: the dotted line at 20% from the end, the
 * voucher count to its right and the image, title and subtitle to its left. [size] is the
 * measured size of the ticket card in pixels.
 */
@Composable
fun SubscriptionBenefitTicketConstraintContent(size: IntSize, state: SubscriptionBenefitTicketState) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The count box and the info row both link to the dotted line's edges, so moving the line
        // moves the split between those two areas.
        val (dottedLine, countBox, infoRow) = createRefs()
        // The guideline sits 20% of the layout width back from the end edge; in a layout 300 px
        // wide it lies at x = 240.
        val countStart = createGuidelineFromEnd(0.2f)
        // the dotted line separates the right 20% of the ticket
        VerticalDottedLineCmp(
            modifier = Modifier
                .constrainAs(dottedLine) {
                    // fillToConstraints stretches the line from the parent's top to its bottom,
                    // and the vertical padding then shortens it by 16 dp at each end.
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(countStart) // 20% from the end, also before the first measurement
                }
                .padding(vertical = 16.dp)
        )
        Box(
            modifier = Modifier.constrainAs(countBox) {
                width = Dimension.wrapContent
                // Filling the parent's height lets Alignment.Center centre the count column
                // vertically across the whole ticket.
                height = Dimension.fillToConstraints
                // The count area is as wide as its words (the label never wraps mid-word),
                // centred between the dotted line and the right edge.
                linkTo(dottedLine.end, parent.top, parent.end, parent.bottom)
            }
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = state.count.toString(),
                    color = colorResource(R.color.colorDark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFont.fontFamily,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = state.countLabel,
                    color = colorResource(R.color.colorDark),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFont.fontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.dp2x))
                .constrainAs(infoRow) {
                    // The row's width spans from the parent start to the dotted line's start, so a
                    // long title wraps instead of running into the count area.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                    linkTo(parent.start, parent.top, dottedLine.start, parent.bottom)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is loaded asynchronously into a fixed 48 dp square, so the row keeps the
            // same size before and after the image arrives.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.imageUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            // weight(1f) gives the text column whatever width the image leaves, keeping the text
            // inside the row's constrained width.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.dp1x)),
                verticalArrangement = Arrangement.Center
            ) {
                // Font padding is turned off for the title only, which pulls it closer to the
                // subtitle.
                Text(
                    text = state.title,
                    color = colorResource(R.color.colorDark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFont.fontFamily,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                // No line limit is set here, so a long subtitle makes the row taller, and the card
                // grows past its 104 dp minimum height.
                Text(
                    text = state.subTitle,
                    color = colorResource(R.color.colorDarkGray82),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFont.fontFamily
                )
            }
        }
    }
}
