package coffee.fore2.fore.utils

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/**
 * A font from a font resource at the given weight, normal style, for the Java code that builds the
 * app's font families (Font takes inline-class arguments, which Java cannot pass).
 */
fun resourceFont(id: Int, weight: FontWeight): Font = Font(id, weight)
