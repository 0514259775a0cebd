package uimodel

/** The address row state AddressItemCmp draws: the same class the select-address screen lists. */
typealias AddressItemState = address.AddressState
