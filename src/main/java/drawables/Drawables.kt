package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The drawable of [id] for this context's theme (vector drawables included), or null. */
fun Context.resolveDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)
