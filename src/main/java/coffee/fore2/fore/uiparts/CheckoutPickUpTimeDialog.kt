package coffee.fore2.fore.uiparts

/** The time rows of the sheet; selectedPosition is the highlighted row, -1 for none. */
val ScreenHolder.timeAdapter: app.adapter.CheckoutStateAdapter get() = listAdapter
