package coffee.fore2.fore.compose.screens

import handlers.AddressSelectionHandler
import helpers.ComposeHelpers

class CheckoutScreenBody(
    val state: SubsriptionListScreenState,
    val cartState: SubscriptionListInfoScreenState,
    val cartCount: Int,
    val isRefreshing: Boolean,
    val showBanner: Boolean,
    val canRefresh: Boolean,
    val onRetry: () -> Unit,
    val onBack: Function2<Any?, Any?, Any?>,
    val onCheckout: () -> Unit,
    val showSearch: () -> Unit,
    val title: String,
    val onRefresh: () -> Unit,
) : AddressSelectionHandler {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as androidx.compose.foundation.layout.P_2
        val composer = p2 as androidx.compose.runtime.i_2
        val changed = (p3 as Number).toInt()
        // Here the changed bits are masked with 0x11 and compared to 16, so the body is skipped
        // only when the composer also allows skipping.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).E()) {
            (composer as androidx.compose.runtime.m_2).S()
        } else {
            val companion = androidx.compose.ui.m_2.a
            // Emits a Column node with the benefits content followed by the action bar.
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.b_2.w, composer, 0,
            )
            // The composer is cast once to m_2 because the node emission calls below need its
            // members.
            val composerImpl = composer as androidx.compose.runtime.m_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = androidx.compose.ui.a_2.c(composer, companion)
            val factory = androidx.compose.ui.node.g_2.b
            composerImpl.c0()
            // A new Column node is created only on first insertion; later runs reuse it.
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.i
            // The key hash is written on insertion or when the stored slot value differs from it.
            if (composerImpl.O || composerImpl.N() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.W(composer, materialized, androidx.compose.ui.node.g_2.c)
            // The benefits content gets this modifier so it sits above the action bar, which
            // follows it in the same Column.
            val contentModifier = androidx.compose.animation.s_2.E(companion)
            SubscriptionBenefitsContent(
                state, cartState, cartCount, isRefreshing, showBanner, canRefresh, onRetry, onBack, onCheckout,
                showSearch, contentModifier, composer, 0,
            )
            ActionBar(state, cartState, title, onRefresh, onCheckout, onRetry, composer, 0)
            // Closes the Column node opened by c0; it must follow both children so they are placed
            // inside it.
            composerImpl.q(true)
        }
        return Unit
    }
}
