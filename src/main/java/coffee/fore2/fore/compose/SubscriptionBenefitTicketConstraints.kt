package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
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
import coffee.fore2.fore.uiparts.VerticalDottedLineCmp as VerticalDottedLine
import coil.compose.AsyncImage
import coil.request.ImageRequest
import theme.AppFont
import utils.UnitConverter

/**
 * The constraint layout inside the benefit ticket card: the dotted line at 20% from the end, the
 * voucher count to its right and the image, title and subtitle to its left. [size] is the
 * measured size of the ticket card in pixels.
 */
@Composable
fun SubscriptionBenefitTicketConstraintContent(size: IntSize, state: SubscriptionBenefitTicketState) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (dottedLine, countBox, infoRow) = createRefs()
        VerticalDottedLine(
            modifier = Modifier
                .constrainAs(dottedLine) {
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, (UnitConverter.pxToDp(size.width) * 0.2 - 4).toFloat().dp)
                }
                .padding(vertical = 16.dp)
        )
        Box(
            modifier = Modifier.constrainAs(countBox) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                linkTo(dottedLine.end, parent.top, parent.end, parent.bottom)
            }
        ) {
            Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = state.count.toString(), color = colorResource(R.color.colorDark), fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold, fontFamily = AppFont.fontFamily, textAlign = TextAlign.Center
                )
                Text(
                    text = state.countLabel, color = colorResource(R.color.colorDark), fontSize = 11.sp,
                    fontWeight = FontWeight.Normal, fontFamily = AppFont.fontFamily, textAlign = TextAlign.Center
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.dp2x))
                .constrainAs(infoRow) {
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                    linkTo(parent.start, parent.top, dottedLine.start, parent.bottom)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(state.imageUrl).build(),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            Column(
                modifier = Modifier.weight(1f).padding(start = dimensionResource(R.dimen.dp1x)),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = state.title, color = colorResource(R.color.colorDark), fontSize = 16.sp,
                    fontWeight = FontWeight.Bold, fontFamily = AppFont.fontFamily,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                Text(
                    text = state.subTitle, color = colorResource(R.color.colorDarkGray82), fontSize = 12.sp,
                    fontWeight = FontWeight.Normal, fontFamily = AppFont.fontFamily
                )
            }
        }
    }
}
