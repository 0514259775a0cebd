package coffee.fore2.fore.screens.compose

import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import app.callbacks.DateUtils
import coffee.fore2.fore.compose.ComposeScreenLambda
import coffee.fore2.fore.compose.ItemListViewHolder
import coffee.fore2.fore.compose.StateUpdateHandler
import coffee.fore2.fore.screens.DialogClickListener
import coffee.fore2.fore.uiparts.AddressBoxState
import colors.ColorResources
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.internal.Ref
import resources.DimensResources
import resources.PainterResources
import subscription.ItemListLambda
import updates.MapViewUpdate

/**
 * This builds the address-picking screen. A non-empty title switches the bottom panel from the map
 * to the result list.
 */
fun selectScreen(
    mapState: AddressBoxState,
    location: LatLng?,
    title: String,
    enabled: Boolean,
    items: List<*>,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onLocationPicked: Function2<*, *, *>,
    onTextChange: (String) -> Unit,
    onCancel: () -> Unit,
    onMarkerMoved: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    val internalComposer = composer as ComposerImpl
    internalComposer.a0(917822832)

    // Each parameter takes three bits of the flags. The lower of each pair means "same as before",
    // the higher means "changed". For example, mapState unchanged ORs in 2 and a changed mapState
    // ORs in 4.
    val realDirty = changed
        .or(if (internalComposer.f(mapState)) 4 else 2)
        .or(if (internalComposer.h(location)) 32 else 16)
        .or(if (internalComposer.f(title)) 256 else 128)
        .or(if (internalComposer.g(enabled)) 2_048 else 1_024)
        .or(if (internalComposer.h(items)) 16_384 else 8_192)
        .or(if (internalComposer.h(onPrimaryClick)) 131_072 else 65_536)
        .or(if (internalComposer.h(onSecondaryClick)) 1_048_576 else 524_288)
        .or(if (internalComposer.h(onLocationPicked)) 8_388_608 else 4_194_304)
        .or(if (internalComposer.h(onTextChange)) 67_108_864 else 33_554_432)
        .or(if (internalComposer.h(onCancel)) 536_870_912 else 268_435_456)

    // onMarkerMoved does not fit in the first word of flags, so it is tracked in a second word.
    val dirty2 = if (!internalComposer.h(onMarkerMoved)) 2 else 4

    // All ten first-word parameters must read as unchanged (306_783_378 within mask 0x12492493),
    // and onMarkerMoved as well, before the body may be skipped.
    if ((realDirty and 0x12492493) == 306_783_378 && (dirty2 and 3) == 2 && internalComposer.E()) {
        internalComposer.S()
    } else {

        internalComposer.U()

        // With the force bit set and no default handling pending, the default-parameter group is
        // skipped.
        if ((changed and 1) != 0 && !internalComposer.C()) {
            internalComposer.S()
        }

        internalComposer.r()

        // An empty title shows the map; any typed text shows the list instead.
        val showList = title.length > 0

        p0_2.b(
            null,
            null,
            androidx.compose.runtime.internal.b_2.d(
                66829045,
                ComposeScreenLambda(1, onPrimaryClick),
                internalComposer
            ),
            null,
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            androidx.compose.runtime.internal.b_2.d(
                -446084434,
                MapSelectBottomPanel(
                    title,
                    onTextChange,
                    onCancel,
                    showList,
                    enabled,
                    items,
                    onMarkerMoved,
                    mapState,
                    location,
                    onLocationPicked,
                    onSecondaryClick
                ),
                internalComposer
            ),
            internalComposer,
            384,
            12_582_912,
            131_067
        )
    }

    // The restart lambda captures the original changed value, so a recomposition of this scope
    // re-enters with the same inputs.
    val scope = internalComposer.u()
    if (scope != null) {
        scope.d = MapPickerComposable(
            mapState,
            location,
            title,
            enabled,
            items,
            onPrimaryClick,
            onSecondaryClick,
            onLocationPicked,
            onTextChange,
            onCancel,
            onMarkerMoved,
            changed
        )
    }
}

/**
 * This shows the map with a fixed centre pin and the address box below it. It reports the camera
 * position through onLocationPicked.
 */
fun mapView(
    mapState: AddressBoxState,
    location: LatLng?,
    onLocationPicked: Function2<*, *, *>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(1747310398)
    val dirty = changed
        .or(if (composerImpl.f(mapState)) 4 else 2)
        .or(if (composerImpl.h(location)) 32 else 16)
        .or(if (composerImpl.h(onLocationPicked)) 256 else 128)

    // Mask 0x93 covers the three parameters. 146 means all of them are unchanged and no forced
    // update is pending.
    if ((dirty and 0x93) == 146 && composerImpl.E()) {

        composerImpl.S()

    } else {
        composerImpl.Y(1349469735)

        // The loaded flag is created once, starting as true, and survives recomposition. Later
        // updates come from the touch handler and the effect.
        var rememberedState = composerImpl.N()
        val empty = androidx.compose.runtime.h_2.a
        if (rememberedState == empty) {
            rememberedState = androidx.compose.runtime.c_2.O(true, androidx.compose.runtime.P_2.k)
            composerImpl.i0(rememberedState)
        }
        @Suppress("UNCHECKED_CAST")
        val mapLoadedState = rememberedState as MutableState<Boolean>

        composerImpl.q(false)

        // Start the camera on the given location when there is one
        val initialPosition = Ref.ObjectRef<CameraPosition>()
        // With no location, the camera state keeps its own default start position instead of zoom
        // 16 on a point.
        if (location != null) {
            initialPosition.element = CameraPosition(location, 16f, 0f, 0f)
        }
        val positionInit = DialogClickListener(initialPosition, 1)

        composerImpl.Z(-1911106014)
        val saver = CameraPositionState.f
        // The camera state is saved with its saver, so it survives configuration changes and keeps
        // the user's pan.
        val cameraPositionState = androidx.compose.runtime.saveable.a_2.c(
            arrayOf<Any>(),
            saver,
            `MapSelectScreenCmpKt$mapView$$inlined$rememberCameraPositionState$1`(positionInit),
            composerImpl,
            72,
            0
        ) as CameraPositionState
        composerImpl.q(false)

        val isMapLoaded = cameraPositionState.a.value as Boolean

        composerImpl.Y(1349481616)

        // The effect is rebuilt when the camera state or onLocationPicked changes. Otherwise a
        // stale callback would keep getting positions.
        val invalid = composerImpl.h(cameraPositionState) or ((dirty and 0x380) == 256)
        var rememberedEffect = composerImpl.N()
        if (invalid || rememberedEffect == empty) {
            rememberedEffect = `MapSelectScreenCmpKt$mapView$1$1`(
                cameraPositionState,
                onLocationPicked,
                mapLoadedState,
                null
            )
            composerImpl.i0(rememberedEffect)
        }
        val markerContent = rememberedEffect as Function2<*, *, *>

        composerImpl.q(false)

        // The effect is keyed on the camera-state flag read above, so it restarts each time that
        // flag flips.
        androidx.compose.runtime.c_2.g(composerImpl, isMapLoaded, markerContent)

        val modifier = androidx.compose.ui.m_2.a
        // The column's modifier depends on the loaded flag, so it changes as the flag changes.
        val composed = androidx.compose.foundation.d_2.t(
            androidx.compose.foundation.layout.b_2.t(modifier, 0f, 72f, 1),
            androidx.compose.foundation.d_2.p(composerImpl),
            mapLoadedState.value,
            12
        )

        val columnPolicy = q_2.a(
            androidx.compose.foundation.layout.g_2.c,
            androidx.compose.ui.b_2.w,
            composerImpl,
            0
        )
        val compositeKey = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = androidx.compose.ui.a_2.c(composerImpl, composed)
        val constructor = androidx.compose.ui.node.g_2.b

        // This opens the column node; the final q(true) in this branch closes it.
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.l0()
        }

        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.W(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.W(composerImpl, localMap, setLocalMap)
        val setCompositeKey = androidx.compose.ui.node.g_2.i
        if (composerImpl.O || composerImpl.N() != compositeKey) {
            DateUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        val setModifier = androidx.compose.ui.node.g_2.c
        androidx.compose.runtime.c_2.W(composerImpl, materialized, setModifier)

        val boxPolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
        val boxCompositeKey = composerImpl.P
        val boxLocalMap = composerImpl.m()
        val boxModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)

        // This is a nested box inside the column, closed by the first q(true) below. Opening and
        // closing must stay paired.
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.l0()
        }

        androidx.compose.runtime.c_2.W(composerImpl, boxPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.W(composerImpl, boxLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.N() != boxCompositeKey) {
            DateUtils.updateCompositeKeyHash(boxCompositeKey, composerImpl, boxCompositeKey, setCompositeKey)
        }
        androidx.compose.runtime.c_2.W(composerImpl, boxModifier, setModifier)

        val boxScope = n_2.a
        // The map fills the width at a fixed height of 340.
        val mapModifier = Z_2.e(Z_2.c(modifier, 1f), 340f)

        // The touch handler is remembered once, since it only refers to the remembered loaded
        // flag.
        composerImpl.Y(-22147666)
        var rememberedTouch = composerImpl.N()
        if (rememberedTouch == empty) {
            rememberedTouch = StateUpdateHandler(mapLoadedState, 11)
            composerImpl.i0(rememberedTouch)
        }
        val touchHandler = rememberedTouch as Function1<*, *>
        composerImpl.q(false)

        com.google.maps.android.compose.i_2.a(
            androidx.compose.ui.input.pointer.k_2.h(mapModifier, touchHandler),
            cameraPositionState,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            composerImpl,
            64,
            0,
            65532
        )

        // The pin is drawn after the map and aligned in the box scope, so it stays over the map
        // centre while the camera moves.
        androidx.compose.foundation.d_2.c(
            PainterResources.painterResource(2131231602, composerImpl, 6),
            null,
            boxScope.a(Z_2.l(modifier, 48f), androidx.compose.ui.b_2.i),
            null,
            null,
            0f,
            null,
            composerImpl,
            48,
            120
        )

        composerImpl.q(true)

        val verticalPadding = DimensResources.dimensionResource(composerImpl, 2131165359)
        PainterResources.AddressBox(
            androidx.compose.foundation.layout.b_2.s(
                modifier,
                DimensResources.dimensionResource(composerImpl, 2131165358),
                verticalPadding
            ),
            mapState,
            composerImpl,
            (dirty shl 3) and 0x70
        )

        composerImpl.q(true)
    }

    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = MapViewUpdate(mapState, location, onLocationPicked, changed, 6)
    }
}

/**
 * This lists search results under a divider. Taps are passed to onItemSelected, gated by enabled.
 */
fun itemList(
    enabled: Boolean,
    items: List<*>,
    onItemSelected: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(947281887)
    // The same three-bit-per-parameter scheme applies here. enabled uses the boolean check, and
    // the other two use identity checks.
    val dirty = (if (composerImpl.g(enabled)) 4 else 2)
        .or(changed)
        .or(if (composerImpl.h(items)) 32 else 16)
        .or(if (composerImpl.h(onItemSelected)) 256 else 128)

    if ((dirty and 0x93) == 146 && composerImpl.E()) {
        composerImpl.S()
    } else {
        val modifier = androidx.compose.ui.m_2.a
        val columnModifier = androidx.compose.foundation.layout.b_2.v(
            modifier,
            0f,
            DimensResources.dimensionResource(composerImpl, 2131165365),
            0f,
            0f,
            13
        )

        val columnPolicy = q_2.a(
            androidx.compose.foundation.layout.g_2.c,
            androidx.compose.ui.b_2.w,
            composerImpl,
            0
        )
        val compositeKey = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
        val constructor = androidx.compose.ui.node.g_2.b

        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.l0()
        }

        androidx.compose.runtime.c_2.W(composerImpl, columnPolicy, androidx.compose.ui.node.g_2.f)
        androidx.compose.runtime.c_2.W(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
        val setCompositeKey = androidx.compose.ui.node.g_2.i
        if (composerImpl.O || composerImpl.N() != compositeKey) {
            DateUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        androidx.compose.runtime.c_2.W(composerImpl, materialized, androidx.compose.ui.node.g_2.c)

        // Divider line above the list
        androidx.compose.foundation.layout.b_2.d(
            composerImpl,
            androidx.compose.foundation.d_2.e(
                Z_2.e(Z_2.c(modifier, 1f), 8f),
                ColorResources.colorResource(composerImpl, 2131099747),
                androidx.compose.ui.graphics.G_2.a
            )
        )

        val listModifier = androidx.compose.foundation.layout.b_2.v(
            modifier,
            0f,
            DimensResources.dimensionResource(composerImpl, 2131165359),
            0f,
            0f,
            13
        )

        composerImpl.Y(1115196734)

        // The list content is rebuilt when enabled, onItemSelected or items changes, so taps never
        // use an old list or callback.
        val invalid = ((dirty and 0xe) == 4) or (((dirty and 0x380) == 256) or composerImpl.h(items))
        var rememberedContent = composerImpl.N()
        if (invalid || rememberedContent == androidx.compose.runtime.h_2.a) {
            rememberedContent = ItemListLambda(items, enabled, onItemSelected, 6)
            composerImpl.i0(rememberedContent)
        }
        val listContent = rememberedContent as Function1<*, *>

        composerImpl.q(false)

        androidx.compose.foundation.lazy.a_2.a(
            listModifier,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            listContent,
            composerImpl,
            0,
            254
        )

        composerImpl.q(true)
    }

    val scope = composerImpl.u()
    if (scope != null) {
        // The restart lambda captures the incoming changed value, not the computed dirty flags.
        scope.d = ItemListViewHolder(enabled, items, onItemSelected, changed)
    }
}
