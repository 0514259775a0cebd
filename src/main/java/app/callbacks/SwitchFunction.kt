/*
 * Packs many unrelated one-argument callbacks into one function object, where the constructor
 * integer picks the branch that invoke runs. Each branch casts the argument to the type it
 * expects, so an argument of another type throws ClassCastException. The branches cover string and
 * JSON checks, bitmap decoding and encoding, SQLite row reads, a network refresh, and Compose
 * drawing and transitions. Kind 28 builds a further instance whose kind falls to the else branch,
 * which returns its Int input unchanged.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
// Kind 1 formats CleverTap's own template arguments, whose class CleverTap keeps internal.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.material3.SheetValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.model.LinkTextModel
import app.model.RadioItemModel
import com.clevertap.android.sdk.inapp.customtemplates.TemplateArgument
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.data.model.BYOSAdditionalModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.mocks.TestRadioItemActivity
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.uiparts.HomeLoyaltyBox
import coffee.fore2.fore.uiparts.RadioItem
import com.clevertap.android.sdk.network.DownloadedBitmap
import androidx.sqlite.SQLiteStatement
import app.network.handlers.ResponseListener
import requests.RequestDispatcher
import api.ApiRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import org.json.JSONObject

// Several single-argument callbacks in one class; kind selects which one runs.
class SwitchFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the kind 22 radio item toggle.
     */
    constructor(activity: TestRadioItemActivity) : this(22)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(`p1`: Any?): Any? {
        when (kind) {
            0 -> {
val it = `p1` as String
		// Trailing empty pieces are dropped first, so "a,b" and "a,b," both give true, while "a"
		// and "a,b,c" give false.
		return it.split(",").dropLastWhile { part -> part.isEmpty() }.size == 2
            }
            1 -> {
val it = `p1` as TemplateArgument
		// Falls back to the argument's type when it has no default value, giving a tab-indented
		// "name = value" line.
		return "\t" + it.name + " = " + (it.defaultValue ?: it.type)
            }
            2 -> {
val item = `p1` as Int
		return Unit
            }
            3 -> {
val radio = `p1` as LinkTextModel
		return radio.tag == "location_permission"
            }
            4 -> {
val id = `p1` as String
		return Unit
            }
            5 -> {
val payload = `p1` as JSONObject
		// A payload without "priority" counts as 1.
		return payload.optInt("priority", 1)
            }
            6 -> {
val payload = `p1` as JSONObject
		// The fallback is the current time in whole seconds, so 12345 ms becomes "12".
		return payload.optString("ti", (Date().time / 1000).toString())
            }
            7 -> {
val it = `p1` as BYOSAdditionalModel
		return it.discount <= 0
            }
            8 -> {
val result = `p1` as DownloadedBitmap
		// A SUCCESS result must carry both bitmap and bytes or the non-null assertion throws; any
		// other status gives null.
		return when(result.status) {
    DownloadedBitmap.Status.SUCCESS -> Pair(result.bitmap!!, result.bytes!!)
    else -> null
}
            }
            9 -> {
val file = `p1` as File?
		return if (file != null && file.exists()) {
    // A bounds-only pass reads the header without allocating pixels; an outWidth or outHeight of
    // -1 means the file is not a decodable image, so null is returned instead of decoding.
    val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, o)
    if (o.outWidth == -1 || o.outHeight == -1) {
        null
    } else {
        BitmapFactory.decodeFile(file.absolutePath)
    }
} else {
    null
}
            }
            10 -> {
val file = `p1` as File?
		return file?.readBytes()
            }
            11 -> {
val bytes = `p1` as ByteArray
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
            12 -> {
val bitmap = `p1` as Bitmap?
		return bitmap?.let { b ->
    val outputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect on the output.
    b.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    outputStream.toByteArray()
}
            }
            13 -> {
val listener = `p1` as Map<*, Any?>
		return Unit
            }
            14, 15, 16, 17 -> {
val listener = `p1` as Pair<*, Any?>
		return Unit
            }
            18 -> {
val handler = `p1` as Iterable<*>
		return handler.iterator()
            }
            19 -> {
val it = `p1` as Any?
		return it == null
            }
            20 -> {
val rs = `p1` as SQLiteStatement
		// True while the statement has another row to read.
		return rs.step()
            }
            21 -> {
val statement = `p1` as SQLiteStatement
		return buildSet {
    while (statement.step()) {
        // Reads the first column of every row, narrows it to Int and collapses repeated values
        // into one set entry.
        add(statement.getLong(0).toInt())
    }
}
            }
            22 -> {
val item = `p1` as RadioItem
		Log.d("Test Radio Item", "On single item clicked")
		val data = item.data
		// Rebuilds the model with only isChecked inverted, keeping tag, text, children and parent
		// tag.
		item.setDataAndUpdateView(RadioItemModel(data.tag, data.text, !data.isChecked, data.childList, data.parentTag))
		return Unit
            }
            23 -> {
val result = `p1` as Boolean
		// The Boolean argument is not read; a GET for "feature-list" is queued only if the api
		// client is non-null.
		val request = ApiRequest(RequestMethod.GET, "feature-list")
		request.setResponseListener(ResponseListener(UiActionHandler(8)))
		val requestQueue: RequestDispatcher? = coffee.fore2.fore.network.EndpointManager.apiClient
		requestQueue?.add(request)
		// The profile is fetched only for a logged-in user, with an empty completion callback.
		if (UserRepository.isLoggedIn()) {
			UserRepository.getProfile { }
		}
		return Unit
            }
            24 -> {
val it = `p1` as SheetValue
		// Every sheet state other than Hidden counts as shown.
		return it != SheetValue.Hidden
            }
            25 -> {
val it = `p1` as DrawScope
		with(it) {
	val path = Path()
	// Traces a 32dp by 32dp triangle with its base along y = 32dp and its apex at (16dp, 0); the
	// default fill closes the path.
	path.moveTo(0f, 32.dp.toPx())
	path.lineTo(32.dp.toPx(), 32.dp.toPx())
	path.lineTo(16.dp.toPx(), 0f)
	drawPath(path, color = Color.White)
}
		return Unit
            }
            26 -> {
val it = `p1` as AnimatedContentTransitionScope<*>
		return with(it) {
    // Incoming content fades in only after the 150 ms fade-out has finished, and the size change
    // also takes 150 ms.
    androidx.compose.animation.ContentTransform(
        fadeIn(tween(durationMillis = 150, delayMillis = 150)),
        fadeOut(tween(150)),
    ) using SizeTransform { _, _ -> tween(150) }
}
            }
            27 -> {
val it = `p1` as Context
		return HomeLoyaltyBox(it)
            }
            28 -> {
val it = `p1` as AnimatedContentTransitionScope<*>
		return androidx.compose.animation.ContentTransform(
    targetContentEnter = slideInHorizontally(
        animationSpec = tween(durationMillis = 600),
        initialOffsetX = SwitchFunction(29) as (Int) -> Int,
    ) + fadeIn(tween(durationMillis = 600)),
    initialContentExit = slideOutHorizontally(
        animationSpec = tween(600),
        targetOffsetX = UiActionHandler(0) as (Int) -> Int,
    ) + fadeOut(tween(600)),
)
            }
            else -> {
val index = `p1` as Int
		return index
            }
        }
    }
}
