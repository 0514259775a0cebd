package history

import coffee.fore2.fore.data.model.SubsHistoryStatus

/** A tap on a subscription history row: its id, its status and its reference id. */
typealias SubHistoryClickListener = (Int, SubsHistoryStatus, Int) -> Unit
