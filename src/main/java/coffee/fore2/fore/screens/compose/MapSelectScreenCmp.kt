/*
 * Builds the address-picking screen: selectScreen wraps a Scaffold whose content is a
 * MapSelectBottomPanel, which calls itemList when the title is non-empty and mapView when it is
 * empty. mapView stacks a scrollable column holding a 340dp map with a centred pin and an
 * AddressBox underneath. A remembered Boolean state gates the column's scrolling, and
 * MapCameraEffect reports the camera target through onLocationPicked when the camera comes to
 * rest. itemList draws a coloured bar over a LazyColumn whose content is rebuilt when its inputs
 * change. Each function records per-argument change bits, skips when nothing changed and registers
 * itself to rerun with the same arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)
package coffee.fore2.fore.screens.compose

import androidx.compose.runtime.Composer
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.composableAs
import coffee.fore2.fore.utils.runComposable
import com.google.maps.android.compose.GoogleMap
import kotlinx.coroutines.CoroutineScope
import app.callbacks.DateUtils
import coffee.fore2.fore.compose.ComposeScreenLambda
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
import app.adapter.ActionLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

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
    val internalComposer = composer
    internalComposer.startRestartGroup(917822832)

    // Each argument takes a three-bit slot holding 4 when the composer sees a change and 2 when
    // not: mapState in bits 1-3, location in 4-6, and so on up to onCancel in 28-30. With nothing
    // changed, the slots sum to 306_783_378.
    val realDirty = changed
        .or(if (internalComposer.changed(mapState)) 4 else 2)
        .or(if (internalComposer.changedInstance(location)) 32 else 16)
        .or(if (internalComposer.changed(title)) 256 else 128)
        .or(if (internalComposer.changed(enabled)) 2_048 else 1_024)
        .or(if (internalComposer.changedInstance(items)) 16_384 else 8_192)
        .or(if (internalComposer.changedInstance(onPrimaryClick)) 131_072 else 65_536)
        .or(if (internalComposer.changedInstance(onSecondaryClick)) 1_048_576 else 524_288)
        .or(if (internalComposer.changedInstance(onLocationPicked)) 8_388_608 else 4_194_304)
        .or(if (internalComposer.changedInstance(onTextChange)) 67_108_864 else 33_554_432)
        .or(if (internalComposer.changedInstance(onCancel)) 536_870_912 else 268_435_456)

    // A further three-bit slot would run past bit 31 of realDirty, so onMarkerMoved is tracked in
    // dirty2 with the same 4 or 2 values.
    val dirty2 = if (!internalComposer.changedInstance(onMarkerMoved)) 2 else 4

    // This skips only when bit 0 is clear, all ten slots read 2, dirty2 is 2 and the composer
    // allows skipping. For example, if title alone changed, its slot holds 256 instead of 128, the
    // masked value becomes 306_783_250, and the Scaffold is rebuilt.
    if ((realDirty and 0x12492493) == 306_783_378 && (dirty2 and 3) == 2 && internalComposer.skipping) {
        internalComposer.skipToGroupEnd()
    } else {

        internalComposer.startDefaults()

        if ((changed and 1) != 0 && !internalComposer.defaultsInvalid) {
            internalComposer.skipToGroupEnd()
        }

        internalComposer.endDefaults()

        // A non-empty title switches the body to the item list, and an empty title shows the map
        // and confirm button.
        val showList = title.length > 0

        // A fresh panel carrying the current arguments is built on each pass that is not skipped.
        // rememberComposableLambda keeps one lambda under key -446084434 and swaps in this block,
        // so the Scaffold content sees the new values.
        internalComposer.runComposable { Scaffold(
            topBar = rememberComposableLambda(
                66829045, true,
                ComposeScreenLambda(1, onPrimaryClick)
            ) as @Composable () -> Unit,
            content = composableAs<@Composable (PaddingValues) -> Unit>(rememberComposableLambda(
                -446084434, true,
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
                )
            ))
        ) }
    }

    // endRestartGroup returns null when there is nothing to restart. Otherwise the scope reruns
    // through a MapPickerComposable holding the same eleven arguments and the original changed
    // value.
    val scope = internalComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(MapPickerComposable(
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
        ) as (Composer, Int) -> Unit)
    }
}

/**
 * Shows the map column for mapState and reports each camera stop through onLocationPicked.
 * location only seeds the camera the first time the saveable state is created.
 */
fun mapView(
    mapState: AddressBoxState,
    location: LatLng?,
    onLocationPicked: Function2<*, *, *>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1747310398)
    // These are the same three-bit slots as in selectScreen: unchanged arguments give 2 + 16 + 128
    // = 146, while a new location gives 2 + 32 + 128 = 162, which fails the skip test below.
    val dirty = changed
        .or(if (composerImpl.changed(mapState)) 4 else 2)
        .or(if (composerImpl.changedInstance(location)) 32 else 16)
        .or(if (composerImpl.changedInstance(onLocationPicked)) 256 else 128)

    if ((dirty and 0x93) == 146 && composerImpl.skipping) {

        composerImpl.skipToGroupEnd()

    } else {
        composerImpl.startReplaceGroup(1349469735)

        // This flag is remembered once per call site, starts at true and enables the column's
        // vertical scroll. The touch handler and MapCameraEffect both receive it, and the effect
        // sets it back to true when the camera stops.
        var rememberedState = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (rememberedState == empty) {
            rememberedState = androidx.compose.runtime.mutableStateOf(true, androidx.compose.runtime.structuralEqualityPolicy())
            composerImpl.updateRememberedValue(rememberedState)
        }
        @Suppress("UNCHECKED_CAST")
        val mapLoadedState = rememberedState as MutableState<Boolean>

        composerImpl.endReplaceGroup()

        // Start the camera on the given location when there is one
        val initialPosition = Ref.ObjectRef<CameraPosition>()
        // The camera starts at zoom 16 with tilt and bearing 0. With a null location, the ref
        // element stays null when DialogClickListener receives it.
        if (location != null) {
            initialPosition.element = CameraPosition(location, 16f, 0f, 0f)
        }
        val positionInit = DialogClickListener(initialPosition, 1)

        composerImpl.startReplaceableGroup(-1911106014)
        val saver = CameraPositionState.Saver
        // rememberSaveable with no keys runs init only when nothing was saved, so only the first
        // location takes effect and later ones do not move the camera. CameraPositionState.Saver
        // restores the position after the activity is recreated.
        val cameraPositionState = composerImpl.runComposable { rememberSaveable(
            *arrayOf<Any>(),
            saver = saver,
            init = { CameraPositionState().apply { positionInit(this) } }
        ) }
        composerImpl.endReplaceGroup()

        // This holds the camera's moving flag. As the LaunchedEffect key, it relaunches the effect
        // each time the camera starts or stops, and MapCameraEffect acts only on a stop.
        val isMapLoaded = cameraPositionState.isMoving

        composerImpl.startReplaceGroup(1349481616)

        // The effect is rebuilt when the camera state instance changes or onLocationPicked's slot
        // reads 256. A rebuilt block runs only after the key next changes, because LaunchedEffect
        // keeps its running block until then.
        val invalid = composerImpl.changedInstance(cameraPositionState) or ((dirty and 0x380) == 256)
        var rememberedEffect = composerImpl.rememberedValue()
        if (invalid || rememberedEffect == empty) {
            // Once the camera stops, its target is reported and the column may scroll again.
            rememberedEffect = MapCameraEffect(cameraPositionState, onLocationPicked, mapLoadedState)
            composerImpl.updateRememberedValue(rememberedEffect)
        }
        val markerContent = rememberedEffect as Function2<*, *, *>

        composerImpl.endReplaceGroup()

        composerImpl.runComposable { LaunchedEffect(isMapLoaded, markerContent as suspend CoroutineScope.() -> Unit) }

        val modifier = androidx.compose.ui.Modifier
        // The column is padded 72dp above and below, and it scrolls only while mapLoadedState is
        // true.
        val composed = modifier.padding(vertical = Dp(72f)).verticalScroll(
            composerImpl.runComposable { rememberScrollState() },
            mapLoadedState.value
        )

        val columnPolicy = composerImpl.runComposable { columnMeasurePolicy(
            Arrangement.Top,
            Alignment.Start
        ) }
        val compositeKey = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(composed)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor

        // This opens the column node, which stays open around the inner box and AddressBox and is
        // closed by the last endNode.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }

        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
        val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
            DateUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, setModifier)

        val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxCompositeKey = composerImpl.compoundKeyHash
        val boxLocalMap = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(modifier)

        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }

        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxLocalMap, setLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxCompositeKey) {
            DateUtils.updateCompositeKeyHash(boxCompositeKey, composerImpl, boxCompositeKey, setCompositeKey)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxModifier, setModifier)

        val boxScope = BoxScopeInstance
        // The box wraps its children, so it takes the map's full width and 340dp height. The 48dp
        // pin centred in the box therefore sits over the map's centre, the point the camera target
        // gives.
        val mapModifier = modifier.fillMaxWidth(1f).height(Dp(340f))

        composerImpl.startReplaceGroup(-22147666)
        // The handler is remembered once with the scroll flag, so pointerInteropFilter keeps the
        // same instance across recompositions.
        var rememberedTouch = composerImpl.rememberedValue()
        if (rememberedTouch == empty) {
            rememberedTouch = StateUpdateHandler(mapLoadedState as MutableState<Any?>, 11)
            composerImpl.updateRememberedValue(rememberedTouch)
        }
        val touchHandler = rememberedTouch as Function1<*, *>
        composerImpl.endReplaceGroup()

        composerImpl.runComposable { GoogleMap(
            mapModifier.pointerInteropFilter(onTouchEvent = touchHandler as (MotionEvent) -> Boolean),
            cameraPositionState = cameraPositionState
        ) }

        val pin = PainterResources.painterResource(2131231602, composerImpl, 6)
        composerImpl.runComposable { Image(
            pin,
            null,
            with(boxScope) { modifier.size(Dp(48f)).align(Alignment.Center) }
        ) }

        composerImpl.endNode()

        val verticalPadding = DimensResources.dimensionResource(composerImpl, 2131165359)
        // (dirty shl 3) and 0x70 moves mapState's slot from bits 1-3 to bits 4-6 and drops the
        // rest, so 4 becomes 32 and 2 becomes 16.
        coffee.fore2.fore.uiparts.AddressBox(
            modifier.padding(
                horizontal = Dp(DimensResources.dimensionResource(composerImpl, 2131165358)),
                vertical = Dp(verticalPadding)
            ),
            mapState,
            composerImpl,
            (dirty shl 3) and 0x70
        )

        composerImpl.endNode()
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // On a restart, bit 0 is set in changed before updateChangedFlags. That makes the masked
        // value differ from 146, so the rerun never skips; itemList restarts the same way.
        scope.updateScope { c, _ -> mapView(mapState, location, onLocationPicked, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
    }
}

/**
 * Shows a coloured 8dp bar above a LazyColumn. enabled, items and onItemSelected reach the rows
 * only through the remembered ActionLambda.
 */
fun itemList(
    enabled: Boolean,
    items: List<*>,
    onItemSelected: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(947281887)
    // enabled is or-ed before changed, but the slots match mapView's: 4 or 2, then 32 or 16, then
    // 256 or 128.
    val dirty = (if (composerImpl.changed(enabled)) 4 else 2)
        .or(changed)
        .or(if (composerImpl.changedInstance(items)) 32 else 16)
        .or(if (composerImpl.changedInstance(onItemSelected)) 256 else 128)

    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val modifier = androidx.compose.ui.Modifier
        val columnModifier = modifier.padding(top = Dp(DimensResources.dimensionResource(composerImpl, 2131165365)))

        val columnPolicy = composerImpl.runComposable { columnMeasurePolicy(
            Arrangement.Top,
            Alignment.Start
        ) }
        val compositeKey = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(columnModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor

        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }

        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
            DateUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

        // Divider line above the list
        val dividerColor = ColorResources.colorResource(composerImpl, 2131099747)
        composerImpl.runComposable { Spacer(
            modifier.fillMaxWidth(1f).height(Dp(8f)).background(
                colorOf(dividerColor),
                RectangleShape
            )
        ) }

        val listModifier = modifier.padding(top = Dp(DimensResources.dimensionResource(composerImpl, 2131165359)))

        composerImpl.startReplaceGroup(1115196734)

        // The list content is rebuilt when enabled's slot reads 4, when onItemSelected's slot
        // reads 256, or when items is a different instance. A list that keeps its identity keeps
        // the old content lambda.
        val invalid = ((dirty and 0xe) == 4) or (((dirty and 0x380) == 256) or composerImpl.changedInstance(items))
        var rememberedContent = composerImpl.rememberedValue()
        if (invalid || rememberedContent == androidx.compose.runtime.Composer.Empty) {
            rememberedContent = ActionLambda(items, enabled, onItemSelected as (Any?) -> Any?, 6)
            composerImpl.updateRememberedValue(rememberedContent)
        }
        val listContent = rememberedContent as Function1<*, *>

        composerImpl.endReplaceGroup()

        composerImpl.runComposable { LazyColumn(
            listModifier,
            content = listContent as LazyListScope.() -> Unit
        ) }

        composerImpl.endNode()
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> itemList(enabled, items, onItemSelected, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
    }
}

/**
 * The map's camera effect: once the camera has stopped moving, its target goes to
 * [onLocationPicked] as latitude and longitude, and [mapLoadedState] is set so the screen may
 * scroll again.
 */
private class MapCameraEffect(
    private val cameraPositionState: CameraPositionState,
    private val onLocationPicked: Function2<*, *, *>,
    private val mapLoadedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // If launched while the camera is still moving, the effect does nothing. The next stop
        // changes the key and relaunches it, and that run reports the target.
        if (!cameraPositionState.isMoving) {
            // The target is passed as latitude then longitude, so the callback must accept two
            // Doubles in that order.
            val target = cameraPositionState.position.target
            (onLocationPicked as (Double, Double) -> Any?)(target.latitude, target.longitude)
            mapLoadedState.value = true
        }
    }
}
