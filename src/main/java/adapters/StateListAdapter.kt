package adapters

/** The time rows of the checkout's schedule sheet: the checkout's state adapter of type 2 (time slots). */
typealias StateListAdapter = app.adapter.CheckoutStateAdapter
