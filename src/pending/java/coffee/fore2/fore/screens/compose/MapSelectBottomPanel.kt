package coffee.fore2.fore.screens.compose

import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import buttons.AddressViewData
import app.callbacks.DateUtils
import coffee.fore2.fore.uiparts.AddressBoxState
import coffee.fore2.fore.uiparts.ButtonStyle
import com.google.android.gms.maps.model.LatLng
import handlers.AddressSelectionHandler
import app.parcel.ImageLoader
import resources.DimensResources
import search.DatabaseBuilder

class MapSelectBottomPanel(
    val label: String,
    val onValueChange: (String) -> Unit,
    val onDismiss: () -> Unit,
    val showList: Boolean,
    val isChecked: Boolean,
    val items: List<*>,
    val onItemSelected: Function1<*, *>,
    val mapState: AddressBoxState,
    val center: LatLng?,
    val mapContent: Function2<*, *, *>,
    val onConfirm: () -> Unit
) : AddressSelectionHandler {

    /**
     * This runs as the body of the screen's bottom slot: a full-size box holding the search field,
     * and then either the result list or the map with its confirm button.
     */
    override fun invoke(
        padding: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        val composerArg = composer as Composer
        val dirty = (changed as Number).toInt()

        // When the low flag pair reads as unchanged (16 within mask 0x11) and the composer allows
        // skipping, the whole group is skipped and the old output stays.
        if ((dirty and 0x11) == 16 && (composerArg as ComposerImpl).E()) {
            composerArg.S()
        } else {
            val modifier = androidx.compose.ui.m_2.a
            val fillMaxSize = Z_2.c
            val boxPolicy = k_2.e(androidx.compose.ui.b_2.a, false)
            val composerImpl = composerArg as ComposerImpl
            val compositeKey = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = androidx.compose.ui.a_2.c(composerArg, fillMaxSize)
            val constructor = androidx.compose.ui.node.g_2.b

            // Start the box node, creating it when inserting or reusing it otherwise
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.W(composerArg, boxPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.W(composerArg, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKey = androidx.compose.ui.node.g_2.i
            // The composite key is written on insertion, or when the stored one differs. This
            // keeps saved state keyed to this spot in the tree.
            if (composerImpl.O || composerImpl.N() != compositeKey) {
                DateUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKey)
            }
            androidx.compose.runtime.c_2.W(composerArg, materialized, androidx.compose.ui.node.g_2.c)

            val boxScope = n_2.a
            // The same dimension resource is used for the start and end padding of the search
            // field, so the field stays centred.
            val startPadding = DimensResources.dimensionResource(composerArg, 2131165358)
            val bottomPadding = DimensResources.dimensionResource(composerArg, 2131165359)
            val searchModifier = androidx.compose.foundation.layout.b_2.v(
                modifier,
                startPadding,
                0f,
                DimensResources.dimensionResource(composerArg, 2131165358),
                bottomPadding,
                2
            )
            val hint = ImageLoader.stringResource(composerArg, 2132017702)

            DatabaseBuilder.SearchBoxContainer(
                searchModifier,
                label,
                hint,
                onValueChange,
                onDismiss,
                composerArg,
                0,
                0
            )

            // Each branch opens its own group with a distinct key and closes it with q(false).
            // This keeps list and map state apart when the flag flips.
            if (showList) {

                // If this key is shared with the map branch, remembered values from one branch can
                // be reused by the other.
                composerImpl.Y(878187170)

                itemList(
                    isChecked,
                    items,
                    onItemSelected,
                    composerArg,
                    0
                )

                composerImpl.q(false)

            } else {

                composerImpl.Y(878408572)

                mapView(
                    mapState,
                    center,
                    mapContent,
                    composerArg,
                    0
                )

                val style = ButtonStyle.PRIMARY
                val confirmText = ImageLoader.stringResource(composerArg, 2132019520)

                // The confirm button is aligned within the box scope, so it sits on top of the map
                // rather than below it.
                AddressViewData.StyledButton(
                    style,
                    androidx.compose.foundation.layout.b_2.v(
                        boxScope.a(Z_2.c(modifier, 1f), androidx.compose.ui.b_2.p),
                        DimensResources.dimensionResource(composerArg, 2131165358),
                        0f,
                        DimensResources.dimensionResource(composerArg, 2131165358),
                        DimensResources.dimensionResource(composerArg, 2131165358),
                        2
                    ),
                    confirmText,
                    0L,
                    0f,
                    0f,
                    onConfirm,
                    false,
                    composerArg,
                    6,
                    184
                )

                composerImpl.q(false)
            }

            // This closes the box node opened by c0 above.
            composerImpl.q(true)
        }

        return Unit
    }
}
