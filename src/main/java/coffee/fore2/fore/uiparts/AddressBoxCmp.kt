/*
 * Renders an address card from an AddressBoxState: a bold one-line title, a dotted divider and the
 * full address text, inside a white box with a thin grey rounded border. AddressBoxCmp does the
 * drawing, and AddressBox is a plain function that runs it on a Composer it is given.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.runComposable
import theme.appFontFamily

/**
 * Border and background are chained after the caller's modifier, so any size or padding the caller
 * sets applies outside the border, not inside the card.
 */
@Composable
fun AddressBoxCmp(modifier: Modifier = Modifier, state: AddressBoxState){
  // The border is drawn before the background, and the white fill uses the same rounded shape
  // so it stays inside the 16dp border.
  Box(modifier = modifier
    .border(BorderStroke(1.dp, colorResource(R.color.colorDarkGrayB3)), RoundedCornerShape(16.dp))
    .background(color = Color.White, shape = RoundedCornerShape(16.dp))
    ){
      // This padding sits inside the border, keeping the text and divider off the card's edges.
      Column(modifier = Modifier
        .padding(dimensionResource(R.dimen.dp2x)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
      // With maxLines = 1, a long title is cut to a single line, while the address below has no
      // line limit and wraps to as many lines as it needs.
      Text(text = state.title, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, fontSize = 14.sp, maxLines = 1, color = colorResource(R.color.colorPrimaryDark))
      // This spacer and the one below use the same dp1_5x height, so the dotted divider sits
      // evenly between the title and the address.
      Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp1_5x)) )
      HorizontalDottedLineCmp()
      Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp1_5x)) )
      Text(text = state.address, fontWeight = FontWeight.Normal, fontFamily = appFontFamily, fontSize = 12.sp, color = colorResource(R.color.colorPrimaryDark))
    }


  }

}

/** [AddressBoxCmp] as the compiled screens call it: [composer] and [changed] are passed explicitly. */
@Suppress("UNUSED_PARAMETER")
fun AddressBox(modifier: Modifier, state: AddressBoxState, composer: androidx.compose.runtime.Composer, changed: Int) {
    // It builds AddressBoxCmp with the same modifier and state, so both paths draw an identical
    // card.
    composer.runComposable { AddressBoxCmp(modifier, state) }
}
