package coffee.fore2.fore.screens

import app.format.CurrencyConfig

/** This price written with the current currency (CurrencyConfig.formatPrice). */
fun Double.serverFormatWithCurrency(): String = CurrencyConfig.formatPrice(null, this)
