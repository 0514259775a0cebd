package app.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour [id] as this context's theme resolves it. */
fun Context.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
