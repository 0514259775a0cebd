/*
 * Holds the shared, copyable state of a StateListDrawable: child drawables, their state sets,
 * cached size, padding and opacity, and tint and filter settings. The constructor fills it via
 * `populate`, either empty or copied from another state. Copied children that expose a
 * ConstantState are kept only in `constantStates` and turned into real drawables lazily, by
 * `getChild` one at a time or by `createConstantStates` all at once. `addChild` appends children
 * and clears the cached metrics so they are computed again, and `newDrawable` hands this state to
 * new drawables.
 */
package app.statelist

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.SparseArray
import android.util.StateSet
import androidx.collection.SparseArrayCompat
import androidx.collection.n_2
import delegates.ViewModelDelegates
import theme.DrawableThemes

class StateListState : Drawable.ConstantState {

    /**
     * Set as the Drawable.Callback of every child added or materialized here.
     */
    val callback: StateListDrawable

    var mutated = false

    var variablePadding = false

    var dither = true

    lateinit var stateSets: Array<IntArray?>

    lateinit var drawables: Array<Drawable?>

    var numChildren = 0

    var alpha = 0

    /**
     * Maps a child index to the ConstantState it will be built from; for those indices the
     * `drawables` slot stays null until materialized.
     */
    var constantStates: SparseArray<Drawable.ConstantState>? = null

    var hasOpacity = false

    var opacity = 0

    var hasConstantSize = false

    var constantWidth = 0

    var constantHeight = 0

    var constantMinimumWidth = 0

    var constantMinimumHeight = 0

    var computedStateful = false

    var hasConstantPadding = false

    var constantPadding: Rect? = null

    var opacityCode = 0

    var resources: Resources? = null

    var density = 0

    var configChanges = 0

    var childConfigChanges = 0

    var checkedConstantSize = false

    var checkedPadding = false

    var layoutDirection = 0

    var autoMirrored = false

    var colorFilter: ColorFilter? = null

    var hasColorFilter = false

    var tintList: ColorStateList? = null

    var tintMode: PorterDuff.Mode? = null

    var hasTintMode = false

    var hasTint = false

    lateinit var stateCache: n_2

    lateinit var indexCache: SparseArrayCompat<Int>

    private fun populate(
        source: StateListState?,
        res: Resources?
    ) {
        // Explicit resources win over the source's; both may be null.
        resources = res ?: source?.resources

        // Density resolves as `res` dpi, else the source's density, else the default, and 0 maps
        // to the default. For example, no `res` and a source at 480 gives 480, while `res`
        // reporting 0 gives 160.
        var densityDpi = source?.density ?:
        DisplayMetrics.DENSITY_DEFAULT

        densityDpi = res?.displayMetrics?.densityDpi ?: densityDpi
        density = if (densityDpi == 0) DisplayMetrics.DENSITY_DEFAULT else densityDpi

        if (source != null) {
            configChanges = source.configChanges
            childConfigChanges = source.childConfigChanges
            // Marked checked even when the size and padding below are not copied because densities
            // differ.
            checkedConstantSize = true
            checkedPadding = true
            mutated = source.mutated
            variablePadding = source.variablePadding
            dither = source.dither
            layoutDirection = source.layoutDirection
            alpha = source.alpha
            opacityCode = source.opacityCode
            autoMirrored = source.autoMirrored
            colorFilter = source.colorFilter
            hasColorFilter = source.hasColorFilter
            tintList = source.tintList
            tintMode = source.tintMode
            hasTintMode = source.hasTintMode
            hasTint = source.hasTint

            // Pixel sizes and padding are only reused at an equal density, since they were
            // measured for that density.
            if (source.density == density) {
                if (source.hasConstantPadding) {
                    constantPadding = source.constantPadding?.let { Rect(it) }
                    hasConstantPadding = true
                }
                if (source.hasConstantSize) {
                    constantWidth = source.constantWidth
                    constantHeight = source.constantHeight
                    constantMinimumWidth = source.constantMinimumWidth
                    constantMinimumHeight = source.constantMinimumHeight
                    hasConstantSize = true
                }
            }

            if (source.hasOpacity) {
                opacity = source.opacity
                hasOpacity = true
            }

            if (source.computedStateful) {
                computedStateful = true
            }

            // Only the size is copied; children without a ConstantState are shared by reference,
            // the rest are rebuilt later from their state.
            val sourceDrawables: Array<Drawable?> = source.drawables
            drawables = arrayOfNulls(sourceDrawables.size)
            numChildren = source.numChildren

            val sourceConstants: SparseArray<Drawable.ConstantState>? = source.constantStates
            // A clone is taken, so removals during lazy materialization here do not change the
            // source's map.
            constantStates = if (sourceConstants != null) {
                sourceConstants.clone()
            } else {
                SparseArray(numChildren)
            }

            val stateConstants = constantStates ?: return

            for (i in 0 until numChildren) {
                val sourceDrawable = sourceDrawables[i]
                if (sourceDrawable != null) {
                    val constantState = sourceDrawable.constantState
                    if (constantState != null) {
                        stateConstants.put(i, constantState)
                    } else {
                        drawables[i] = sourceDrawables[i]
                    }
                }
            }
        } else {
            // A fresh state starts with room for 10 children.
            drawables = arrayOfNulls(10)
            numChildren = 0
        }

        // These arrays and caches are the source's own objects, not copies, so changes through one
        // state are seen by the other.
        stateSets = source?.stateSets ?: Array(drawables.size) { null }
        stateCache = source?.stateCache ?: n_2(null)
        indexCache = source?.indexCache ?: SparseArrayCompat<Int>(0)
    }


    /**
     * Capacity grows by 10 when full: adding at position 10 to a 10-slot array gives 20 slots for
     * both drawables and state sets. The child is mutated, hidden with restart, and given the
     * callback, and all cached metrics are invalidated. Returns the new child's index.
     */
    fun addChild(dr: Drawable): Int {
        val pos = numChildren

        if (pos >= drawables.size) {
            val length = pos + 10

            val nd: Array<Drawable?> = arrayOfNulls(length)
            System.arraycopy(drawables, 0, nd, 0, pos)
            drawables = nd
            val nss: Array<IntArray?> = arrayOfNulls(length)
            System.arraycopy(stateSets, 0, nss, 0, pos)
            stateSets = nss
        }

        dr.mutate()
        dr.setVisible(false /* visible */, true /* restart */)
        dr.callback = callback

        drawables[pos] = dr
        numChildren++
        childConfigChanges = childConfigChanges or dr.changingConfigurations

        hasOpacity = false
        hasConstantPadding = false
        hasConstantSize = false
        constantPadding = null
        checkedConstantSize = false
        computedStateful = false

        return pos
    }

    /**
     * Lazy children are materialized first because the loop dereferences every slot with `!!`.
     * Widths and heights start at -1 and take the maximum over children, so with no children they
     * stay -1; the minimum sizes start at 0.
     */
    fun computeConstantSize() {
        hasConstantSize = true

        createConstantStates()

        val N = numChildren
        val drawables: Array<Drawable?> = drawables

        constantWidth = -1
        constantHeight = -1
        constantMinimumHeight = 0
        constantMinimumWidth = 0

        for (i in 0 until N) {
            val dr = drawables[i]!!
            val width = dr.getIntrinsicWidth()
            if (width > constantWidth) {
                constantWidth = width
            }
            val height = dr.getIntrinsicHeight()
            if (height > constantHeight) {
                constantHeight = height
            }
            val dialogWidth = dr.minimumWidth
            if (dialogWidth > constantMinimumWidth) {
                constantMinimumWidth = dialogWidth
            }
            val dialogHeight = dr.minimumHeight
            if (dialogHeight > constantMinimumHeight) {
                constantMinimumHeight = dialogHeight
            }
        }
    }


    /**
     * Builds every pending child with the current resources (setting layout direction on API 23
     * and later), mutates it, sets the callback, and then drops the whole map.
     */
    fun createConstantStates(){
        val cs = constantStates ?: return
        val N = cs.size()
        for (i in 0 until N) {
            val pos = cs.keyAt(i)
            val dcs = cs.valueAt(i)
            val drawableInsets = drawables
            val dr = dcs.newDrawable(resources)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ViewModelDelegates.setLayoutDirection(dr!!, layoutDirection)
            }
            drawableInsets[pos] = dr!!.mutate()
            drawableInsets[pos]!!.callback = callback
        }

        constantStates = null
    }

    /**
     * Returns true on the first child, live or still pending as a ConstantState, that can take a
     * theme. A null slot with no map throws.
     */
    override fun canApplyTheme(): Boolean {
        val N = numChildren
        val drawables: Array<Drawable?> = drawables

        for (i in 0 until N) {
            val dr = drawables[i]

            if (dr != null) {
                if (DrawableThemes.canApplyTheme(dr)) {
                    return true
                }
            } else {
                val dcs = constantStates!!.get(i)
                        ?: continue

                if (dcs.canApplyTheme()) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Returns the live child, or builds it from its pending ConstantState, stores it, and removes
     * the entry. The map is set to null once empty, so later lookups return quickly. Returns null
     * when neither source exists.
     */
    fun getChild(index: Int): Drawable? {
        val result = drawables[index]
        if (result != null) {
            return result
        }

        val cs = constantStates ?: return null
        val indexOfKey = cs.indexOfKey(index)

        if (indexOfKey >= 0) {
            var dr = cs.valueAt(indexOfKey).newDrawable(resources)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ViewModelDelegates.setLayoutDirection(dr!!, layoutDirection)
            }
            dr = dr!!.mutate()

            dr.callback = callback

            drawables[index] = dr
            cs.removeAt(indexOfKey)

            if (cs.size() == 0) {
                constantStates = null
            }

            return dr
        }

        return null
    }

    /**
     * Negative indices and indices without a cached entry both give 0.
     */
    fun getCachedStateIndex(index: Int): Int {
        return if (index < 0) 0 else indexCache.get(index, 0)
    }

    /**
     * Scans in insertion order and returns the first matching child, so an earlier, broader state
     * set shadows later ones; -1 when none match.
     */
    fun indexOfStateSet(stateSet: IntArray): Int {
        val stateSets = stateSets
        val count = numChildren

        for (i in 0 until count) {
            if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                return i
            }
        }

        return -1

    }

    /**
     * Combines the configuration changes of this state with the OR of all added children's flags.
     */
    override fun getChangingConfigurations(): Int {
        return configChanges or childConfigChanges
    }

    /**
     * Each new drawable is built on this same state object rather than a copy.
     */
    override fun newDrawable(): Drawable {
        return StateListDrawable(this, null)
    }

    override fun newDrawable(res: Resources?): Drawable {
        return StateListDrawable(this, res)
    }

   /**
    * A null `orig` gives an empty state with 10 slots; otherwise the fields are copied from `orig`
    * as done in `populate`.
    */
   constructor(
        orig: StateListState?,
        callback: StateListDrawable,
        res: Resources?,
    ) {
        this.callback = callback
        populate(orig, res)
    }
}
