package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.FontFamilies

/** Scaffold content of the voucher list: an empty state or a lazy list of vouchers. */
public class VoucherListContent(
    @JvmField public val onNeedRefresh: Function0<Unit>,
    @JvmField public val vouchers: List<Any?>,
    @JvmField public val searchText: String,
    @JvmField public val onSearchChange: Function1<Any?, Unit>,
    @JvmField public val onRetryClick: Function0<Unit>,
    @JvmField public val onVoucherClick: Function1<Any?, Unit>
) : Rb.c_2 {

    @Suppress("UNCHECKED_CAST")
    override fun e(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as androidx.compose.runtime.i_2
        val changedFlags = (o3 as Number).toInt()
        // Bit 0x10 set with bit 0x01 clear means no argument changed; if the composer may skip,
        // the whole group is skipped and nothing below runs.
        if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).E()) {
            (composer as androidx.compose.runtime.m_2).S()
        } else {
            val listState = androidx.compose.foundation.lazy.o.a(composer)
            val composerImpl = composer as androidx.compose.runtime.m_2
            composerImpl.Y(-1384104633)
            var rememberedFlag = composerImpl.N()
            val empty = androidx.compose.runtime.h_2.a
            // The remembered slot holds the sentinel only on first composition, so the derived
            // flag is built once and then reused across recompositions.
            if (rememberedFlag === empty) {
                // The flag is derived from the list state, so it re-evaluates only when the scroll
                // position changes and not on every recomposition.
                rememberedFlag = androidx.compose.runtime.c_2.E(ListStateCondition(listState, 3))
                composerImpl.i0(rememberedFlag)
            }
            val derivedFlag = rememberedFlag as androidx.compose.runtime.A0_2<*>
            composerImpl.q(false)
            val flagValue = derivedFlag.value as Boolean
            composerImpl.Y(-1384094143)
            val refresh = this.onNeedRefresh
            // A new refresh callback must rebuild the effect block; otherwise the effect would
            // keep calling the stale callback.
            val refreshChanged = composerImpl.f(refresh)
            var effect = composerImpl.N()
            if (refreshChanged || effect === empty) {
                effect = `VoucherListScreenCmpKt$MainContent$2$1$1`(refresh, derivedFlag, null)
                composerImpl.i0(effect)
            }
            val effectBlock = effect as Function2<Any?, Any?, Any?>
            composerImpl.q(false)
            // The effect is keyed on the flag value, so it restarts each time the derived flag
            // flips and not on every scroll frame.
            androidx.compose.runtime.c_2.g(composerImpl, flagValue, effectBlock)
            val vouchers = this.vouchers
            val isEmpty = vouchers.isEmpty()
            val modifier = androidx.compose.ui.m_2.a
            if (isEmpty) {
                // Empty list: an image with a message below it
                composerImpl.Y(42883303)
                val fillModifier = androidx.compose.foundation.layout.Z_2.c
                val boxPolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxModifier = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
                val factory = androidx.compose.ui.node.g_2.b
                // Each layout node is opened here and must be closed by the matching end call at
                // the bottom of the branch, or the slot table goes out of balance.
                composerImpl.c0()
                // While inserting, a new node is created from the factory; otherwise the existing
                // node is reused.
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.l0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.W(composerImpl, boxPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.W(composerImpl, boxLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                // The composite key hash is written only on insert or when it differs, which
                // avoids redundant node updates.
                if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                    A3.o.H(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.c_2.W(composerImpl, boxModifier, setModifier)
                // The column fills the full width and is centered inside the full-size box.
                val columnModifier = androidx.compose.foundation.layout.n_2.a.a(
                    androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f),
                    androidx.compose.ui.b_2.i
                )
                val horizontalAlignment = androidx.compose.ui.b_2.x
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.g_2.c,
                    horizontalAlignment, composerImpl, 48
                )
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.l0()
                }
                androidx.compose.runtime.c_2.W(composerImpl, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.W(composerImpl, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                    A3.o.H(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.W(composerImpl, columnMaterialized, setModifier)
                androidx.compose.foundation.d_2.c(
                    tc.d_2.u(2131231126, composerImpl, 6), null, null, null, null, 0.0f, null, composerImpl,
                    48, 124
                )
                val str = A1.b_2.w(composerImpl, 2132019076)
                val fontFamily = FontFamilies.primary
                val fontWeight = androidx.compose.ui.text.font.r_2.r
                val fontSize = K6.b_2.s(14)
                androidx.compose.material.F0_2.b(
                    str, null, k6.e_2.m(composerImpl, 2131099733), fontSize, null, fontWeight, fontFamily, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composerImpl, 1772544, 0, 130962
                )
                // This closes the column, the box and the replaceable group in one call, so it
                // must stay paired with the three openings above.
                androidx.compose.animation.s_2.y(composerImpl, true, true, false)
            } else {
                // Voucher list
                composerImpl.Y(43781187)
                val listModifier = androidx.compose.foundation.layout.Z_2.b(
                    androidx.compose.foundation.d_2.e(
                        modifier,
                        k6.e_2.m(composerImpl, 2131099783), androidx.compose.ui.graphics.G_2.a
                    ), 1.0f
                )
                composerImpl.Y(-1384053847)
                // Plain "or" rather than "||" makes every argument get checked, so each value is
                // recorded in the slot table even when an earlier one has already changed.
                val invalid = composerImpl.h(vouchers) or composerImpl.f(this.searchText) or
                    composerImpl.f(this.onSearchChange) or composerImpl.f(this.onRetryClick) or
                    composerImpl.f(this.onVoucherClick)
                var content = composerImpl.N()
                // The item-building lambda is rebuilt only when one of its captured values
                // changes, so the lazy list keeps a stable content block.
                if (invalid || content === empty) {
                    val listContent = HomeScreenLambda(
                        this.vouchers, this.searchText, this.onSearchChange, this.onRetryClick, this.onVoucherClick
                    )
                    composerImpl.i0(listContent)
                    content = listContent
                }
                val contentBlock = content as Function1<Any?, Any?>
                composerImpl.q(false)
                androidx.compose.foundation.lazy.a_2.a(
                    listModifier, listState, null, false, null, null, null, false, contentBlock, composerImpl,
                    0, 252
                )
                // This closes the voucher-list group opened at the start of the else branch; the
                // group opened for the content lambda is closed above.
                composerImpl.q(false)
            }
        }
        return Unit
    }
}
