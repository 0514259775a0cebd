package coffee.fore2.fore.compose.screens

/**
 * The default content type of a lazy-list `items(list)` call, which the compiled code spells
 * out: no content type for any element.
 */
val noContentType: (Any?) -> Any? = { null }

/**
 * The content type of the element at an index of a lazy-list `items(list)` call: [contentType]
 * of that element of [items].
 */
fun itemsContentType(contentType: (Any?) -> Any?, items: List<*>): (Int) -> Any? = { index -> contentType(items[index]) }
