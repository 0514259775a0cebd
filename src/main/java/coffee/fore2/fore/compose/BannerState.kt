package coffee.fore2.fore.compose

/** A one-line notice banner: its [text], drawn in the active or the inactive colours. */
data class BannerState(val isActive: Boolean, val text: String)
