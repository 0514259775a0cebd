@file:JvmName("AppFonts")

package coffee.fore2.fore.utils

import androidx.compose.ui.text.font.FontFamily

/** The app's main font family (the same as [FontFamilies.fontFamily]). */
val fontFamily: FontFamily = FontFamilies.fontFamily

/** The main font family, under the name the voucher screens use. */
val FontFamilys: FontFamily = FontFamilies.fontFamily

/** The Tahoma-style text of the package cards: the platform's sans-serif family. */
val TAHOMA_FONT_TYPE: FontFamily = FontFamily.SansSerif
