/*
 * Draws a full-width banner that prompts the user to save an address and offers a round add
 * button. The banner background runs from white at the top to a light green at the bottom, and the
 * row inside holds the prompt text and the button. The only interaction is a tap on the button,
 * which is passed straight to the caller's callback.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import theme.appFontFamily

/**
 * With the default empty callback, the button still shows and takes taps but does nothing, so
 * callers must pass onClickAddAddress for it to act.
 */
@Composable
fun AddAddressCmp(onClickAddAddress: () -> Unit = {}) {
  // The first colour sits at the gradient start and the second at its end, so the top edge is
  // white and the bottom edge is light green.
  val colors: List<Color> = listOf(Color.White, colorResource(R.color.colorLightGreen6))
  // An end offset of Float.POSITIVE_INFINITY on y is resolved by Compose to the bottom of the
  // drawn area, so the gradient always spans the box's full height whatever size it ends up.
  Box(
    modifier = Modifier.background(brush = Brush.linearGradient(
      colors = colors,
      start = Offset(0f, 0f),
      end = Offset(0f, Float.POSITIVE_INFINITY)))
  ){
    // The fixed 72dp height sets the banner's height, and centring on both axes keeps the text and
    // button grouped in the middle of the row.
    Row(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dp2x)).fillMaxWidth().height(72.dp),
      horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
      Text(text = stringResource(id = R.string.convenient_save_your_address)
         , fontSize = 12.sp, color = colorResource(id = R.color.colorPrimaryDark)
         , fontWeight = FontWeight.Bold, fontFamily = appFontFamily)

      // The icon's tint is the same green as the button's content colour, so the icon keeps that
      // colour.
      Button(onClick = onClickAddAddress, shape = CircleShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.White , contentColor = colorResource(R.color.colorGreen41))){
        Icon(Icons.Default.AddCircle, contentDescription = "Add Address", modifier = Modifier.size(24.dp), tint = colorResource(R.color.colorGreen41))
      }

    }

  }

}
