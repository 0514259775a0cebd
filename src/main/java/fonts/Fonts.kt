@file:JvmName("Fonts")

package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

/** The app's main font family (six weights of the bundled main font). */
@JvmField
val appFontFamily: FontFamily = FontFamilies.fontFamily

/** The same main family, under the name some screens use. */
@JvmField
val AppFontFamily: FontFamily = FontFamilies.fontFamily

/** The main family, as set on the login card. */
val customFontFamily: FontFamily = FontFamilies.fontFamily

/** The main family, as set on button labels. */
val ButtonFontFamily: FontFamily = FontFamilies.fontFamily

/** The bundled Poppins font. */
val Poppins: FontFamily = FontFamily(Font(R.font.poppins))

/** The main family, as the empty-state components (no location, no address) set it. */
val lexendFontFamily: FontFamily = FontFamilies.fontFamily
