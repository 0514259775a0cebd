/*
 * Lays out like LinearLayoutManager, except that an IndexOutOfBoundsException thrown during layout
 * is caught and dropped. The override is final, so subclasses keep that catch.
 */
package coffee.fore2.fore.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class WrappedLinearLayoutManager : LinearLayoutManager(null) {

    final override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) = try {

        super.onLayoutChildren(recycler, state)

    } catch (e: IndexOutOfBoundsException) {

        // do nothing

    }

}
