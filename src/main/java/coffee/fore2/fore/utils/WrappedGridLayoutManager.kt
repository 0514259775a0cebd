/*
 * Lays out a single-span grid like GridLayoutManager, but an IndexOutOfBoundsException thrown
 * during layout is swallowed, so that pass ends without rethrowing.
 */
package coffee.fore2.fore.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrappedGridLayoutManager protected constructor() : GridLayoutManager(null, 1) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) = try {

        super.onLayoutChildren(recycler, state)

    } catch (e: IndexOutOfBoundsException) {

        // do nothing

    }

}
