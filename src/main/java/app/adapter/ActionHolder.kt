/*
 * Plain data for one card: image, title, content, notification count and optional tap action.
 */
package app.adapter

import android.graphics.drawable.Drawable

data class CardInfo(val image: Drawable?, val title: String, val content: String, val notifCount: Int, val onClick: (() -> Unit)?)
