package slots

import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.data.model.SubsHistoryStatus

/** Tap handler of a subscription-history row: (id, status, reference id). */
typealias SlotContent = (Int, SubsHistoryStatus, Int) -> Unit

/** Tap handler of an address row: (address type, address id, last update time or index). */
typealias SlotConfig = (AddressType, String, Int) -> Unit
