package coffee.fore2.fore.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import coffee.fore2.fore.R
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
