package coffee.fore2.fore.uiparts

/**
 * The checkout's schedule sheet under the name the day chips' handler (ViewActionHandler 6) uses:
 * the days of a scheduled order as chips and the chosen day's times as rows.
 */
typealias CheckoutPickUpTimeDialog = ScreenHolder

/** The time rows of the sheet; selectedPosition is the highlighted row, -1 for none. */
val ScreenHolder.timeAdapter: app.adapter.CheckoutStateAdapter get() = listAdapter
