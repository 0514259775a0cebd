@file:JvmName("Theme")

package theme

import androidx.compose.ui.text.font.FontFamily
import coffee.fore2.fore.utils.FontFamilies as UtilFontFamilies

/** The app's main font family (six weights of the bundled main font). */
val appFontFamily: FontFamily = UtilFontFamilies.fontFamily

/** The main family, as the home screen names it. */
val primaryFontFamily: FontFamily = UtilFontFamilies.fontFamily

/** The accent family (the bundled secondary font), used for display text in boxes. */
val BMHANNA: FontFamily = UtilFontFamilies.accentFontFamily

/** The app's font families by role. */
object FontFamilies {
    /** The main family. */
    val main: FontFamily = UtilFontFamilies.fontFamily
}

/** The typography settings of the app: its font family. */
object AppTypography {
    val fontFamily: FontFamily = UtilFontFamilies.fontFamily
}

/** The app's font. */
object AppFont {
    val fontFamily: FontFamily = UtilFontFamilies.fontFamily
}
