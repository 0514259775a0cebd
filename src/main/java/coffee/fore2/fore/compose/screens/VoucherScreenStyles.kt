package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

/** The primary text colour of the voucher screens (the text_primary colour resource). */
val text_primary: Color
    @Composable get() = colorResource(R.color.text_primary)

/** The secondary text colour of the voucher screens (the text_secondary colour resource). */
val text_secondary: Color
    @Composable get() = colorResource(R.color.text_secondary)

/** Text styles of the selection dialog, by weight letter and size. */
object UiData {
    val typo = Typo

    object Typo {
        /** Bold 12sp text in the app's main family. */
        val B12 = TextStyle(fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    }
}

/** The colours, text style, icons and spacings the voucher screen reads, from the app's resources. */
object Theme {
    object color {
        val card: Color @Composable get() = colorResource(R.color.color_card_background)
        val background: Color @Composable get() = colorResource(R.color.color_background)
        val success: Color @Composable get() = colorResource(R.color.color_success)
    }

    object text {
        /** Regular 14sp text in the app's main family. */
        val base = TextStyle(fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    }

    object icon {
        val ic_arrow_back: Painter @Composable get() = painterResource(R.drawable.ic_arrow_back)
    }

    object dimen {
        val space: Dp @Composable get() = dimensionResource(R.dimen.space_medium)
        val spaceLight: Dp @Composable get() = dimensionResource(R.dimen.space_small)
    }
}
