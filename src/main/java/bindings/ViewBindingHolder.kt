package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of a dialog layout that several dialogs share: the views that were looked up in it
 * (all required) and the layout's [kind]. The dialogs build it once their lookups succeeded and
 * keep the views themselves.
 */
class ViewBindingHolder private constructor(
    val kind: Int,
    private val rootView: View,
    val views: List<View>,
) : ViewBinding {

    /** The kind first, then the views in lookup order, the root last. */
    constructor(kind: Int, vararg views: View) : this(kind, views.last(), views.toList())

    /** The root first, then the other views, and the kind last. */
    constructor(root: View, vararg rest: Any) :
        this(rest.last() as Int, root, listOf(root) + rest.filterIsInstance<View>())

    override fun getRoot(): View = rootView
}
