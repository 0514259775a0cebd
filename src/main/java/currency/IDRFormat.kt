package currency

import java.text.NumberFormat
import java.util.Locale

/**
 * Rupiah with the "Rp" prefix and Indonesian grouping: 15000.0 gives "Rp 15.000"; whole amounts
 * print without decimals, fractions keep up to two digits.
 */
fun IDRFormat(value: Number): String {
    val locale = Locale("in", "ID")
    val formatter = NumberFormat.getCurrencyInstance(locale).apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
    }
    val symbol = formatter.currency?.getSymbol(locale) ?: "Rp"
    return formatter.format(value.toDouble()).replace(symbol, "$symbol ")
}
