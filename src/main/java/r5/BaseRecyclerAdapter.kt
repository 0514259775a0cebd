package r5

/** The app's list adapter base, as some adapters name it. */
typealias BaseRecyclerAdapter = recycler.BaseRecyclerAdapter
