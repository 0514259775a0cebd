/*
 * Handles the result of an address selection for the catalog screen, with p1 as success, p2 as
 * whether the address changed and p3 as an error string. On success it reloads or refreshes the
 * catalog depending on where the screen was opened from and on the cart. On failure it logs the
 * error and refreshes anyway.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.repository.CartRepository
import functions.AddressSelectionHandler
import logging.AppLog

class CatalogReloadCallback(val fragment: CatalogV2Fragment, val refreshFirst: Boolean,
                            val forceReload: Boolean) : AddressSelectionHandler {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    val success = p1 as Boolean
    val changed = p2 as Boolean
    val error = p3 as String
    val c = fragment
    val force = forceReload
    when {
      // When opened from home, a non-empty cart refreshes with the last flag true. With an empty
      // cart, it refreshes only if no refresh is running; otherwise nothing happens.
      success -> when {
        !c.isFromHome -> {
          c.loadCatalog(refreshFirst)
        }
        CartRepository.currentCart().cartItems().firstOrNull() != null -> {
          c.refreshCatalog(changed, force, true)
        }
        !c.catalogViewModel().isRefreshing -> {
          c.refreshCatalog(changed, force, false)
        }
      }
      else -> {
        // The error string is wrapped in an Exception for logging, and the catalog is still
        // refreshed.
        AppLog.log(Exception(error))
        c.refreshCatalog(changed, force, false)
      }
    }
    return Unit
  }
}
