package app.model

/**
 * count is a separate field, so it is not kept equal to itemList.size.
 */
class ItemListHolder {
    var count: Int = 0
    val itemList = arrayListOf<Any>()

    /** The total the server reports (total_row), under the name the inbox page sets it by. */
    var totalRow: Int
        get() = count
        set(value) { count = value }

    /** The list as the inbox's notifications, which are all the inbox page holds. */
    @Suppress("UNCHECKED_CAST")
    val items: MutableList<InboxNotifItemModel> get() = itemList as MutableList<InboxNotifItemModel>
}
