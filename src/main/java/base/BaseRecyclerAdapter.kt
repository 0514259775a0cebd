package base

/** The app's list adapter base, as some adapters name it. */
typealias BaseRecyclerAdapter = recycler.BaseRecyclerAdapter
