/*
 * Handles the result of an inbox page request for InboxViewModel, writing into its LiveData and
 * its page counter. On success it merges the page into the current items, and in both outcomes it
 * clears the loading flag.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.network.EndpointError

import model.InboxItemState
import model.InboxPageState

// Merges a fetched inbox page into the current items, replacing items that share an id
internal class InboxPagingCallback(private val outer: InboxViewModel) : (Boolean, InboxPageState, EndpointError?) -> Unit {
    override fun invoke(isSuccess: Boolean, result: InboxPageState, error: EndpointError?) {
        if (isSuccess) {
            val currentList = outer.itemsLiveData.value
            val listItems = result.items
            // Copies the current items so that a new list instance is published. If there are no
            // current items, it starts from an empty list.
            val block: MutableList<InboxItemState> = currentList?.toMutableList() ?: arrayListOf()

            // An item with an existing id is replaced in place and a new id is appended: current
            // [A, B] with page [B', C] gives [A, B', C].
            listItems.forEach { inbox ->
                val index = block.indexOfFirst { it.id == inbox.id }
                if (index < 0) {
                    block.add(inbox)
                } else {
                    block.removeAt(index)
                    block.add(index, inbox)
                }
            }
            outer.itemsLiveData.value = block
            // The empty flag comes from the page number, not the item count: a page of 0 or less
            // marks the inbox empty.
            outer.isEmptyLiveData.value = result.page <= 0
            outer.currentPage = result.page
        } else {
            // On failure the flag follows the current items, and having no items yet counts as
            // empty.
            outer.isEmptyLiveData.value = outer.itemsLiveData.value?.isEmpty() ?: true
        }
        outer.loadingLiveData.value = false
    }
}
