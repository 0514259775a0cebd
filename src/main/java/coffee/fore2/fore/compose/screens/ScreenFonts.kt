@file:JvmName("ScreenFonts")

package coffee.fore2.fore.compose.screens

import androidx.compose.ui.text.font.FontFamily
import coffee.fore2.fore.utils.FontFamilies

/** The display family of the voucher count box: the app's accent (secondary) font family. */
val NeueCinemaFontFamily: FontFamily = FontFamilies.accentFontFamily
