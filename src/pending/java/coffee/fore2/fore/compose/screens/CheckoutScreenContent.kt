package coffee.fore2.fore.compose.screens

import coffee.fore2.R
import coffee.fore2.fore.screens.CheckoutCallback2
import coffee.fore2.fore.screens.CheckoutFragment
import components.Screens
import helpers.ComposeHelpers
import resources.DimensResources
import resources.PainterResources

/**
 * Mode 0 draws the error content with its actions, or a loading image while [isLoading] is set;
 * mode 1 draws the subscription list screen of a [CheckoutFragment].
 */
class CheckoutScreenContent : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 casts primary and secondary to the close and retry lambdas,
     * any other value casts primary to a CheckoutFragment and secondary to a String.
     */
    val mode: Int
    val primary: Any
    val secondary: Any
    val isLoading: Boolean

    constructor(fragment: CheckoutFragment, title: String, isLoading: Boolean) {
        mode = 1
        primary = fragment
        secondary = title
        this.isLoading = isLoading
    }

    /**
     * This constructor fixes mode at 0, so primary and secondary hold lambdas and invoke never
     * casts them to a fragment.
     */
    constructor(onClose: () -> Unit, onRetry: () -> Unit, isLoading: Boolean) {
        mode = 0
        this.isLoading = isLoading
        primary = onClose
        secondary = onRetry
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        when (mode) {
            0 -> {
                // Bits of p2 masked with 3 equal 2 when no input changed; if the composer also
                // reports it can skip, the whole group is skipped and nothing is redrawn.
                if ((p2 and 3) == 2 && (p1 as androidx.compose.runtime.m_2).E()) {
                    (p1 as androidx.compose.runtime.m_2).S()
                } else if (!isLoading) {
                    val composer = p1 as androidx.compose.runtime.m_2
                    // Each branch opens its own group with a distinct key, so switching between
                    // error and loading content replaces the group instead of reusing slots.
                    composer.Y(1922281179)
                    val icon = PainterResources.painter(R.drawable.ic_outline_payments_24, composer, 6)
                    val buttonIcon = PainterResources.painter(R.drawable.ic_baseline_autorenew_24, composer, 6)
                    Screens.ErrorContent(
                        null, primary as () -> Unit, icon, secondary as () -> Unit, false, buttonIcon, 24,
                        composer, 1572864, 145,
                    )
                    // Closes the group opened just above; every Y call must be paired with
                    // q(false) or the slot table goes out of balance.
                    composer.q(false)
                } else {
                    val composer = p1 as androidx.compose.runtime.m_2
                    composer.Y(1922676522)
                    val companion = androidx.compose.ui.m_2.a
                    val modifier = androidx.compose.foundation.layout.b_2.v(
                        androidx.compose.foundation.layout.Z_2.c(companion, 1.0f),
                        0.0f, 0.0f, 0.0f, DimensResources.dimension(composer, R.dimen.spacing_16), 7,
                    )
                    // Emits a Box node that holds the loading image.
                    val measurePolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
                    // The key hash is read before the node is emitted so it can be compared after
                    // reuse below.
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composer.c0()
                    // O is set while inserting for the first time, so a new node is created from
                    // the factory; otherwise the existing node is reused.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written only on insertion or when the stored value differs,
                    // avoiding a write on every recomposition.
                    if (composer.O || composer.N() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.W(composer, materialized, androidx.compose.ui.node.g_2.c)
                    val boxScope = androidx.compose.foundation.layout.n_2.a
                    androidx.compose.foundation.d_2.c(
                        PainterResources.painter(R.drawable.ic_baseline_autorenew_24, composer, 6), null,
                        boxScope.a(
                            androidx.compose.foundation.layout.Z_2.m(companion, 116, 24),
                            androidx.compose.ui.b_2.i,
                        ),
                        null, null, 0.0f, null, composer, 48, 120,
                    )
                    // The first q closes the emitted Box node, the second closes the group opened
                    // with key 1922676522.
                    composer.q(true)
                    composer.q(false)
                }
            }
            else -> {
                // Same skip check as mode 0, so an unchanged fragment and title skip the
                // subscription list.
                if ((p2 and 3) == 2 && (p1 as androidx.compose.runtime.m_2).E()) {
                    (p1 as androidx.compose.runtime.m_2).S()
                } else {
                    val fragment = primary as CheckoutFragment
                    val listState = fragment.subscriptionViewModel().listState.value as SubsriptionListScreenState
                    val infoState = fragment.subscriptionViewModel().infoState.value as SubscriptionListInfoScreenState
                    val selectedIndex = (fragment.subscriptionViewModel().selectedIndex.value as Number).toInt()
                    val composer = p1 as androidx.compose.runtime.m_2
                    composer.Y(-1772768645)
                    // The item callback is remembered and rebuilt only when the fragment instance
                    // changes or no value was stored yet.
                    val fragmentChanged = composer.h(fragment)
                    var itemCallback = composer.N()
                    val empty = androidx.compose.runtime.h_2.a
                    if (fragmentChanged || itemCallback === empty) {
                        itemCallback = CheckoutCallback2(fragment, 5)
                        composer.i0(itemCallback)
                    }
                    val onItemSelected = itemCallback as Function2<Any?, Any?, Any?>
                    composer.q(false)
                    composer.Y(-1772760681)
                    // The action depends on both the fragment and isLoading, so a change in either
                    // replaces the remembered lambda.
                    val actionChanged = composer.h(fragment) or composer.g(isLoading)
                    var action = composer.N()
                    if (actionChanged || action === empty) {
                        action = androidx.room.coroutines.d_2(2, fragment, isLoading)
                        composer.i0(action)
                    }
                    val onAction = action as () -> Unit
                    composer.q(false)
                    // The view model values are read on every run, so new list, info or selection
                    // state reaches the screen even though the callbacks are remembered.
                    SubscriptionListScreen(
                        listState, infoState, selectedIndex, secondary as String, true, true, true, null, null,
                        null, onItemSelected, onAction, null, composer, 1794048, 4992,
                    )
                }
            }
        }
    }
}
