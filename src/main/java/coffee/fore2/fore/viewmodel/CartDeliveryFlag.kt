package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.CartModel

/**
 * Whether the cart is for delivery, as the order-method view model sets it when the method changes:
 * a delivery cart needs an address, so the flag is the cart's is_address_optional turned round.
 */
var CartModel.isDelivery: Boolean
    get() = !isAddressOptional
    set(value) {
        isAddressOptional = !value
    }
