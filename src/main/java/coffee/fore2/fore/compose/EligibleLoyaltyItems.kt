package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import loyalty.LoyaltyProductState

/**
 * One entry of the loyalty products row: the product cards of [products], each after a spacer;
 * a tap passes the product's id to [onItemClick].
 */
@Composable
fun EligibleLoyaltyColumn(products: List<Any?>, onItemClick: (Any?) -> Unit) {
    Row {
        for (product in products.filterIsInstance<LoyaltyProductState>()) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp2x)))
            LoyaltyProductItemCmp(product) { id -> onItemClick(id) }
        }
    }
}

/** The "see all" card at the end of the loyalty products row; a tap runs [onSeeAll]. */
@Composable
fun EligibleLoyaltySeeAll(onSeeAll: () -> Unit) {
    Row {
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp2x)))
        Box(
            modifier = Modifier
                .shadow(1.dp, RoundedCornerShape(16.dp))
                .background(colorResource(R.color.colorWhite), RoundedCornerShape(16.dp))
                .size(144.dp, 224.dp)
                .clickable { onSeeAll() }
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.lihat_semua),
                    color = colorResource(R.color.colorGreen41),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilies.fontFamily
                )
                Image(
                    painter = painterResource(2131231678),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp2x)))
    }
}
