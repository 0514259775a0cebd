package app.model

/**
 * count is a separate field, so it is not kept equal to itemList.size.
 */
class ItemListHolder {
    var count: Int = 0
    val itemList = arrayListOf<Any>()
}
