package coffee.fore2.fore.compose.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.ScreenContentLambda
import coffee.fore2.fore.utils.FontFamilies

abstract class VoucherScreens {
    companion object {
        /**
         * JvmStatic exposes these composables as static methods on VoucherScreens for Java
         * callers, without going through Companion.
         */
        @JvmStatic
        @Composable
        fun showLoadingMessage(
            title: String,
            message: String,
            visible: Boolean,
        ) {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // Kept with remember so the hidden state survives recomposition; without it each
                // recomposition would reset to true and the icon would reappear.
                val alpha = remember { mutableStateOf<Boolean>(true) }
                if (title.isNotEmpty()){
                    // Hide the animated icon once a title is available
                    LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) runs once per entry into composition, so later
                        // title changes do not rerun it; once alpha is false it is never set back
                        // to true here, so the icon stays hidden even if the title becomes empty
                        // again.
                        alpha.value = false
                    }
                }
                // Exit slides the icon up by its own full height (offset -it) over 500 ms while
                // fading, instead of removing it instantly.
                AnimatedVisibility(
                    visible = alpha.value,
                    exit = slideOutVertically(tween(500, easing = LinearOutSlowInEasing)) {
                        -it
                    } + fadeOut(),
                    content = {
                        AnimatedIconContent(visible)
                    }
                )
                Text(
                    text = stringResource(R.string.loading_dots),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_sm)),
                    fontFamily = FontFamilies.GoogleSansFlexFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    color = colorResource(R.color.grey500)
                )
                Text(
                    text = title,
                    fontFamily = FontFamilies.GoogleSansFlexFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 24.sp,
                    color = colorResource(R.color.grey500)
                )
                Text(
                    text = message,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_xs)),
                    fontFamily = FontFamilies.GoogleSansFlexFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    color = colorResource(R.color.grey400)
                )
                CircularProgressIndicator(modifier = Modifier.size(48.dp), color = colorResource(R.color.grey200))
            }
        }
        @JvmStatic
        @Composable
        fun showSkeleton() = Column(modifier = Modifier.fillMaxWidth(1f).padding(horizontal = dimensionResource(R.dimen.spacing_sm))) {
            // animateContentSize animates the height change when this block's size changes between
            // compositions.
            Column (Modifier.animateContentSize()) {
                Row {
                    // Two chips side by side; each is followed by a spacer, so a trailing gap of
                    // spacing_sm is left after the second chip.
                    repeat(2) {
                        Box(Modifier.padding(vertical = dimensionResource(R.dimen.spacing_sm))
                            .background(color = colorResource(R.color.grey300), shape = RoundedCornerShape(12.dp))
                            .height(32.dp)
                            .width(120
                                .dp))
                        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_sm)))
                    }
                }
                Row(modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_md))) {
                    Box(modifier = Modifier
                        .background(color = colorResource(R.color.grey300), shape = RoundedCornerShape(12.dp))
                        .size(24.dp))
                    Box(modifier = Modifier.padding(start = dimensionResource(R.dimen.spacing_xs))
                        .background(color = colorResource(R.color.grey300), shape = RoundedCornerShape(12.dp))
                        .height(24.dp)
                        .width(80.dp))
                }
                Box(modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_xs))
                    .background(color = colorResource(R.color.grey300), shape = RoundedCornerShape(12.dp))
                    .height(24.dp)
                    .fillMaxWidth(1f))
                // Five tall placeholder cards, each 104 dp high plus spacing_sm above, so this
                // part alone is 5 × 104 = 520 dp before padding.
                repeat(5) {
                    Box(modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_sm))
                        .background(color = colorResource(R.color.grey300), shape = RoundedCornerShape(12.dp))
                        .height(104.dp)
                        .fillMaxWidth(1f))
                }
            }
            // Sits outside the animated column, so it moves with the column's size changes rather
            // than animating its own.
            Box(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_md)).background(color = colorResource(R.color.grey300), shape = CircleShape).height(48.dp).fillMaxWidth(1f))
        }
        @JvmStatic
        @Composable
        fun showActionSheet(
            loyaltyScreenState: LoyaltyDetailScreenState,
            totalState: LoyaltyDetailPointTotalState,
            sheetState: Boolean,
            refresh: () -> Unit,
            scan: () -> Unit,
            reload: () -> Unit,
            voucher: () -> Unit,
            navigator: () -> Unit,
        ) {
            // navigator is called during composition, so it runs again on every recomposition
            // while sheetState is true, not just once when the sheet opens.
            if (sheetState) {
                navigator()
            }
            Scaffold(
                topBar = {
                    ScreenContentLambda(loyaltyScreenState, refresh)
                }
            ) {
                LoyaltyDetailContent(loyaltyScreenState, totalState, sheetState, scan, reload, voucher)
            }
        }
        @JvmStatic
        @Composable
        fun showItemList(
            items: List<ScreenContext>,
            sheetContext: () -> Unit,
            sheetAction: (ScreenContext) -> Unit,
        ) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = sheetContext) {
                                // contentDescription is null, so screen readers give no label for
                                // the back button.
                                Icon(Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                    )
                }
            ) {
                // Every entry in items is handed to ScreenSlotLambda together with sheetAction; an
                // empty list still draws the top bar with its back button.
                ScreenSlotLambda(items, sheetAction)
            }
        }
    }
}
