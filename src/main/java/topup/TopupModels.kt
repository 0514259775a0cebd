package topup

/** One way to top up an OVO wallet: its label, icon and the page that does it. */
data class TopupItem(val displayText: String, val icon: String, val url: String) {
    /** A top-up way is known by its page's address. */
    val id: String get() = url
}

/** Top-up ways grouped by where the money comes from (bank, app...). */
data class TopupGroup(val id: String, val name: String, val items: List<TopupItem>)
