/*
 * An id and title with a LinkedHashMap of entries, kept in insertion order.
 */
package app.model

import java.util.LinkedHashMap

data class FaqGroupModel(
    val id: Int,
    val title: String,
    val faqs: LinkedHashMap<Any?, Any?>
) {
    companion object
}
