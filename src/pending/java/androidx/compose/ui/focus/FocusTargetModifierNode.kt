/*
 * Holds one focus state in the field E and acts on it. FocusTargetModifierElement creates nodes. B
 * reruns L and calls f_2.b when E differs afterward. J branches on the state it finds. K, M and
 * the modifier-local lookup z share one walk: along the x chain from this node, then through each
 * layout node from z(), starting at its W.d and testing bit masks on W.e.w and each node's v.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.h_2
import o1.c_2
import o1.g_2
import p1.e0_2
import p1.w_2
import y0.f_2
import y0.j_2

class FocusTargetModifierNode : androidx.compose.ui.b_2.c_2(), e0_2, g_2 {
    /**
     * Equality is by identity with a fixed hash, so every use of this element compares equal; c
     * returns the existing node unchanged.
     */
    object FocusTargetModifierElement : w_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()
        override fun c(node: FocusTargetModifierNode) = node
        override fun hashCode(): Int = 1739042953
        override fun equals(other: Any?): Boolean = other === this
    }

    @JvmField
    var E: FocusStateImpl = FocusStateImpl.Inactive

    fun N(focusState: FocusStateImpl) {
        this.E = focusState
    }

    override fun n(): o1.f_2 = o1.b_2.a

    override fun B() {
        val focusState = E
        L()
        if (focusState != E) f_2.b(this)
    }

    override fun J() {
        val previousFocusState = E
        when {
            // Active and Captured call the focus owner's l(true) without touching E; only
            // ActiveParent is reset to Inactive here.
            previousFocusState == FocusStateImpl.Active || previousFocusState == FocusStateImpl.Captured -> {
                val focusOwner = p1.d_2.f(this).focusOwner
                focusOwner.l(true)
            }
            previousFocusState == FocusStateImpl.ActiveParent -> {
                M()
                E = FocusStateImpl.Inactive
            }
            previousFocusState == FocusStateImpl.Inactive -> {
                M()
            }
        }
    }

    // Merges the properties of ancestor modifier nodes, stopping at the next focus target.
    fun K(): b_2 {
        // A fresh FocusPropertiesImpl is filled by each matching j_2 node's E in walk order. It is
        // returned as soon as a node with bit 0x400 is reached, which itself contributes nothing,
        // or after the walk runs out.
        val focusProperties = FocusPropertiesImpl()
        check(u.D)
        var current: androidx.compose.ui.b_2.c_2? = u.x
        var layoutNode: LayoutNode? = p1.d_2.e(this)
        while (layoutNode != null) {
            if ((layoutNode.W.e.w and 0xc00) != 0) {
                while (current != null) {
                    val kindSet = current.v
                    if ((kindSet and 0xc00) != 0) {
                        if ((kindSet and 0x400) != 0) {
                            return focusProperties
                        }
                        check(current is j_2)
                        current.E(focusProperties)
                    }
                    current = current.x
                }
            }
            layoutNode = layoutNode.z()
            // current becomes null when z() returns null, which ends both loops.
            current = layoutNode?.W?.d
        }
        return focusProperties
    }

    fun L() {
        val previousFocusState = E
        // If this node needs to clear focus.
        when {
            previousFocusState == FocusStateImpl.Active || previousFocusState == FocusStateImpl.Captured -> {
                // Remove focus.
                lateinit var focusProperties: b_2
                // focusProperties is lateinit, so if h_2.a did not run the block, the next line
                // would throw UninitializedPropertyAccessException.
                h_2.a(this) { focusProperties = K() }
                if (!focusProperties.a()) {
                    val focusOwner = p1.d_2.f(this).focusOwner
                    // Trigger a change in focus.
                    focusOwner.l(true)
                }
            }
        }
    }

    // Reports this node to the focus owner for every ancestor focus event node that is not a focus target.
    fun M() {
        check(u.D)
        var current: androidx.compose.ui.b_2.c_2? = u.x
        var layoutNode: LayoutNode? = p1.d_2.e(this)
        while (layoutNode != null) {
            if ((layoutNode.W.e.w and 0x1400) != 0) {
                while (current != null) {
                    val kindSet = current.v
                    // Unlike K, a node carrying 0x400 is skipped here but the walk goes on past
                    // it.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(current is y0.e_2)
                        p1.d_2.f(this).focusOwner.c(current)
                    }
                    current = current.x
                }
            }
            layoutNode = layoutNode.z()
            current = layoutNode?.W?.d
        }
    }

    // Reads the value of a modifier local from the nearest ancestor that provides it.
    override fun <T> c_2<T>.z(): T {
        val modifierLocal = this
        val self = this@FocusTargetModifierNode
        require(self.u.D)
        check(self.u.D)
        var current: androidx.compose.ui.b_2.c_2? = self.u.x
        var layoutNode: LayoutNode? = p1.d_2.e(self)
        while (layoutNode != null) {
            // The first g_2 node in walk order whose map answers a(modifierLocal) supplies the
            // value; with none found, the local's own factory a is invoked.
            if ((layoutNode.W.e.w and 0x20) != 0) {
                while (current != null) {
                    if ((current.v and 0x20) != 0 && current is g_2) {
                        if (current.n().a(modifierLocal)) {
                            return current.n().b(modifierLocal)
                        }
                    }
                    current = current.x
                }
            }
            layoutNode = layoutNode.z()
            current = layoutNode?.W?.d
        }
        return modifierLocal.a.invoke()
    }
}
