package coffee.fore2.fore

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import coffee.fore2.fore.screens.SplashFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Base of the tests that drive a job through the app's screens, from MainActivity's start, with
 * the backend stand-in of StandInTest: every window's views (dialogs and bottom sheets too), the
 * Compose texts and clicks through the semantics tree, typing, and pictures in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp") // a phone's window (Robolectric's default is 320x470)
abstract class ScreenTest : StandInTest() {
    private val launched = mutableListOf<ActivityController<MainActivity>>()
    lateinit var activity: MainActivity

    /**
     * Starts the app as a user does: the splash plays its video to the end and the app moves on
     * (to home when [signedIn], after signing in the demo user before the start). The device's
     * network reaches the internet, which the app checks before some requests. A [link] starts the
     * app as a tapped link does: its screen opens in place of the splash.
     */
    fun launch(signedIn: Boolean = true, link: String? = null): MainActivity {
        if (signedIn) signIn() else initAppHolders()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        freshComposeDispatcher()
        recordToasts()
        val controller = Robolectric.buildActivity(MainActivity::class.java, link?.let { android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it)) }).setup()
        launched += controller
        activity = controller.get()
        if (link != null) return activity.also { runFor(1500) }
        val splash = screen() as SplashFragment
        val video = shadowOf(splash.splashVideo)
        until("the splash video") { video.onCompletionListener != null }
        video.onCompletionListener.onCompletion(null)
        until("leaving the splash") { nav.currentDestination?.id != R.id.splashFragment }
        runFor(1500)
        return activity
    }

    /**
     * Compose's main dispatcher (and the snapshot manager that runs on it) keeps the Choreographer
     * of the first test in the JVM, which Robolectric replaces for each test; a later test's Compose
     * screens then never draw a new frame. Each launch gives Compose the test's own.
     */
    @Suppress("UNCHECKED_CAST")
    private fun freshComposeDispatcher() {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val dispatcher = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher")
        val main = dispatcher.getDeclaredField("Main\$delegate")
        val initializer = Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher\$Companion\$Main\$2")
            .getField("INSTANCE").apply { isAccessible = true }.get(null) as () -> kotlin.coroutines.CoroutineContext
        unsafe.putObject(unsafe.staticFieldBase(main), unsafe.staticFieldOffset(main), lazy(initializer))
        (dispatcher.getDeclaredField("currentThread").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
        val snapshots = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        (snapshots.getDeclaredField("started").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
    }

    /** The texts of each toast window once it is removed: a toast can come and go within one step of the looper. */
    val toasts = mutableListOf<String>()

    @Suppress("UNCHECKED_CAST")
    private fun recordToasts() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        field.set(instance, object : ArrayList<View>(field.get(instance) as List<View>) {
            override fun removeAt(index: Int): View = super.removeAt(index).also { root ->
                if ((root as? ViewGroup)?.getChildAt(0)?.id == R.id.card) toasts += views(root).filterIsInstance<TextView>().joinToString(" ") { t -> "${t.text}" }
            }
        })
    }

    /** A toast said [text], or a window shows it now. */
    fun toasted(text: String) = toasts.any { it.contains(text, true) } || shows(text)

    /** The app's repositories outlive a test; a closed activity no longer follows them. */
    @After
    fun closeActivities() = launched.forEach { runCatching { it.pause().stop().destroy() } }

    val nav get() = activity.navController

    /** The fragment the nav host shows now. */
    fun screen(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun at(destination: Int) = nav.currentDestination?.id == destination

    /** Runs the main looper (and its clock) for [millis]. */
    fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [cond] holds, for at most [millis]; false if it never did. */
    fun until(what: String, millis: Long = 15_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!cond()) {
            if (System.currentTimeMillis() > end) { log("TIMED OUT waiting for: $what"); return false }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return true
    }

    /** Every window's root view (activity, dialogs, bottom sheets, popups), newest last. */
    @Suppress("UNCHECKED_CAST")
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).toList().filter { it.isShown }
    }

    fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun composeNodes(v: View): List<SemanticsNode> = views(v).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun nodeText(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.let { " [$it]" } ?: "") +
            (n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { " ($it)" } ?: "")

    /** Draws every window once: Compose here redraws only when a frame is drawn. */
    private fun draw() = roots().forEach { runCatching { it.drawToBitmap() } }

    /** What the windows show: TextViews (hints in brackets) and Compose text, in layout order. */
    fun shown(): List<String> {
        draw()
        return roots().flatMap { root ->
            views(root).filter { it.isShown }.mapNotNull { v ->
                when (v) {
                    is EditText -> "${v.text}".ifBlank { "[${v.hint ?: ""}]" }
                    is TextView -> "${v.text}".takeIf { it.isNotBlank() }
                    else -> null
                }
            } + composeNodes(root).map { nodeText(it) }.filter { it.isNotBlank() }
        }
    }

    fun shows(text: String) = shown().any { it.contains(text, true) }

    fun show(title: String) {
        log("== ${nav.currentDestination?.label} :: $title")
        shown().forEach { println("   | $it") }
    }

    /** Clicks the (clickable ancestor of the) view or Compose node whose text contains [text]; a clickable one first. */
    fun tap(text: String): Boolean {
        draw()
        for (root in roots().reversed()) {
            val nodes = composeNodes(root).filter { nodeText(it).contains(text, true) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            val node = nodes.firstOrNull { unreachable(it, root) == null }
            if (node != null) { node.config[SemanticsActions.OnClick].action?.invoke(); runFor(800); return true }
            val targets = views(root).filter { it.isShown && it is TextView && "${it.text}".contains(text, true) }.map { view ->
                var c: View? = view
                while (c != null && !c.isClickable) c = c.parent as? View
                view to (c ?: view)
            }.sortedByDescending { (_, c) -> c.isClickable } // a button's word before a title that holds it
            val target = targets.firstOrNull { (v, c) -> unreachable(v) == null && unreachable(c) == null }
                ?: targets.firstOrNull { (v, c) -> scrollTo(c); scrollTo(v); unreachable(v) == null && unreachable(c) == null }
            if (target != null) { scrollTo(target.second); scrollTo(target.first); target.second.performClick(); runFor(800); return true }
            nodes.firstOrNull()?.let { return false.also { _ -> log("NOT TAPPED '$text': ${unreachable(it, root)}") } }
            targets.firstOrNull()?.let { (v, c) -> return false.also { log("NOT TAPPED '$text': ${unreachable(v) ?: unreachable(c)}") } }
        }
        log("NOT FOUND to tap: '$text'"); return false
    }

    /** A user's scroll that brings [v] fully on screen, when a scrolling list or page holds it and part of it is out of sight. */
    fun scrollTo(v: View) {
        val r = android.graphics.Rect()
        repeat(3) { // again when a late relayout of the list (its data refreshed) undid the scroll
            if (v.isShown && (unreachable(v) != null || !v.getGlobalVisibleRect(r) || r.width() < v.width || r.height() < v.height)) { v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true); runFor(300) }
        }
    }

    /** Why a user can't tap [v] (not shown, disabled, 0x0, outside its window), or null when one can. */
    fun unreachable(v: View): String? {
        val r = android.graphics.Rect()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val root = v.rootView
        return when {
            !v.isShown -> "$v is not shown"
            !v.isEnabled -> "$v is disabled"
            v.width <= 0 || v.height <= 0 -> "$v is ${v.width}x${v.height}"
            !v.getGlobalVisibleRect(r) || at[0] >= root.width || at[1] >= root.height || at[0] + v.width <= 0 || at[1] + v.height <= 0 ->
                "$v at ${at[0]},${at[1]} is outside its window (${root.width}x${root.height})"
            else -> null
        }
    }

    private fun unreachable(n: SemanticsNode, root: View): String? {
        val b = n.boundsInWindow
        return when {
            n.config.getOrNull(SemanticsProperties.Disabled) != null -> "node '${nodeText(n)}' is disabled"
            b.width <= 0f || b.height <= 0f -> "node '${nodeText(n)}' is ${b.width}x${b.height}"
            b.left >= root.width || b.top >= root.height || b.right <= 0f || b.bottom <= 0f -> "node '${nodeText(n)}' at $b is outside its window"
            else -> null
        }
    }

    /** Clicks this view as a finger does: scrolled into sight, and failing when a user can't tap it. */
    fun View.tapAsUser(): Boolean {
        scrollTo(this)
        unreachable(this)?.let { throw AssertionError("not tappable: $it") }
        return performClick()
    }

    /** Clicks the shown view with id [id] in the newest window that has one, when a user can tap it. */
    fun tapId(id: Int): Boolean {
        val view = roots().reversed().firstNotNullOfOrNull { root -> views(root).firstOrNull { it.id == id && it.isShown } }
            ?: return false.also { log("NO view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") }
        scrollTo(view)
        unreachable(view)?.let { return false.also { _ -> log("NOT TAPPED ${view.resources.getResourceEntryName(id)}: $it") } }
        view.performClick(); runFor(800); return true
    }

    /** Types into the first shown EditText whose hint or id name contains [key] (or the n-th EditText). */
    fun type(key: String, value: String): Boolean {
        val edits = roots().flatMap { views(it) }.filterIsInstance<EditText>().filter { it.isShown }
        val edit = edits.firstOrNull { "${it.hint}".contains(key, true) || runCatching { it.resources.getResourceEntryName(it.id) }.getOrDefault("").contains(key, true) }
            ?: key.toIntOrNull()?.let { edits.getOrNull(it) }
            ?: return false.also { log("NO EditText for '$key' among ${edits.size}") }
        edit.setText(value); runFor(500); return true
    }

    /** Saves a picture of each window in target/screens/[name]-N.png. */
    fun shot(name: String) {
        val dir = File("target/screens").apply { mkdirs() }
        roots().forEachIndexed { i, root ->
            runCatching { File(dir, "$name-$i.png").outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
    }

    fun log(msg: String) = println("SCREEN $msg")

    /** Taps the list row that shows [text] (a ListView's item click), else the text itself. */
    protected fun tapRow(text: String): Boolean {
        val view = roots().flatMap { views(it) }.firstOrNull { it.isShown && it is android.widget.TextView && "${it.text}".contains(text, true) }
            ?: return false.also { log("NO row '$text'") }
        var row: android.view.View = view
        while (row.parent !is android.widget.ListView) row = row.parent as? android.view.View ?: return tap(text)
        val list = row.parent as android.widget.ListView
        val pos = list.getPositionForView(row)
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos)); runFor(1500); return true
    }

    /** Signed in, store [id] selected through StoreRepository before the start, as the store list does; the cart empty. */
    protected fun signedInWithStore(id: Int = 1) {
        signIn()
        coffee.fore2.fore.data.repository.CartRepository.initCartData()
        var done = false
        coffee.fore2.fore.data.repository.StoreRepository.fetchAllStores(null, null) { stores ->
            coffee.fore2.fore.data.repository.StoreRepository.selectStore(stores.first { it.id == id }); done = true }
        waitFor { done }
        coffee.fore2.fore.data.repository.CartRepository.setStoreId(id)
    }

    /** Starts the app and opens the Menu tab of the bottom bar. */
    protected fun openMenu() {
        launch()
        tapId(R.id.catalogV2Fragment)
        org.junit.Assert.assertTrue(until("the menu") { at(R.id.catalogV2Fragment) && shows("Americano") })
    }

    /** From the menu: [cups] of [product], each added from its detail, then the cart's order button to checkout. */
    protected fun orderFromMenu(product: String, cups: Int = 1) {
        repeat(cups) {
            org.junit.Assert.assertTrue(tap(product))
            org.junit.Assert.assertTrue(until("$product's detail") { at(R.id.productDetailFragment) && shows("Add to order") })
            runFor(1000)
            org.junit.Assert.assertTrue(tap("Add to order"))
            org.junit.Assert.assertTrue(until("back on the menu") { at(R.id.catalogV2Fragment) })
            runFor(1000)
        }
        org.junit.Assert.assertTrue(tap("View cart"))
        org.junit.Assert.assertTrue(until("the cart") { at(R.id.cartFragment) })
        runFor(1500)
        org.junit.Assert.assertTrue(press(R.id.ok_button))
        org.junit.Assert.assertTrue(until("checkout") { at(R.id.checkoutFragment) && shows(product) })
    }

    /** Taps the shown view [id] as a finger does: the view if it listens, else the first view inside it that does. */
    protected fun press(id: Int): Boolean {
        val frame = roots().reversed().firstNotNullOfOrNull { r -> views(r).firstOrNull { it.id == id && it.isShown } }
            ?: return false.also { log("NO view ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)}") }
        val target = if (frame.hasOnClickListeners()) frame else views(frame).firstOrNull { it.hasOnClickListeners() } ?: frame
        scrollTo(target)
        unreachable(target)?.let { return false.also { _ -> log("NOT TAPPED ${frame.resources.getResourceEntryName(id)}: $it") } }
        target.performClick()
        runFor(1000); return true
    }

    /** The shown view [id] (a header) sits at the top of its parent. */
    protected fun headerOnTop(id: Int) = roots().flatMap { views(it) }.first { it.id == id && it.isShown }.let { h ->
        IntArray(2).also { h.getLocationInWindow(it) }[1] == IntArray(2).also { (h.parent as View).getLocationInWindow(it) }[1] }

    /** The shown text [text] in a picture of its window: its colour's contrast with the commonest colour there, and how far across it letters are drawn (0-1). */
    protected fun drawn(text: String): Pair<Double, Double> =
        drawn(roots().flatMap { views(it) }.first { it.isShown && it is TextView && "${it.text}" == text } as TextView)

    /** The text view [v] in a picture of its window: the contrast of [color] (its text's by default) with the commonest colour there, and how far across it letters are drawn (0-1). */
    protected fun drawn(v: TextView, color: Int = v.currentTextColor): Pair<Double, Double> {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val px = IntArray(v.width * v.height).also { v.rootView.drawToBitmap().getPixels(it, 0, v.width, at[0], at[1], v.width, v.height) }
        val bg = px.groupBy { it }.maxBy { it.value.size }.key
        return ratio(color, bg) to (px.indices.filter { px[it] != bg }.maxOf { it % v.width } + 1.0) / v.width
    }

    /** The shown Compose text [text]: the contrast of its pixel standing out most from the commonest colour where it is drawn. */
    protected fun contrastOf(text: String): Double {
        val (v, n) = roots().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { r -> r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { r.view to it } }
            .first { (_, n) -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } == text }
        val b = n.boundsInWindow.let { android.graphics.Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }
        val px = IntArray(b.width() * b.height()).also { v.rootView.drawToBitmap().getPixels(it, 0, b.width(), b.left, b.top, b.width(), b.height()) }
        val bg = px.groupBy { it }.maxBy { it.value.size }.key
        return px.maxOf { ratio(it, bg) }
    }

    /** The contrast ratio (WCAG) of colour [a], drawn over [b] (its alpha counts), with [b]. */
    private fun ratio(a: Int, b: Int): Double {
        val fg = androidx.core.graphics.ColorUtils.compositeColors(a, b)
        fun lum(c: Int) = listOf(16, 8, 0).map { (c shr it and 255) / 255.0 }.map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] + 0.05 }
        return maxOf(lum(fg), lum(b)) / minOf(lum(fg), lum(b))
    }

    /** The provider's page shown in the web view sends the user on to [url] (its return link), as the page would. */
    protected fun pageGoesTo(url: String): Boolean {
        val web = (screen() as coffee.fore2.fore.screens.BaseWebViewFragment).webView
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl(): android.net.Uri = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request).also { runFor(1500) }
    }
}
