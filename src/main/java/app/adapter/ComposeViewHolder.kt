/*
 * Holder whose only view is a ComposeView, exposed for setting content.
 */
package app.adapter

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

internal class ComposeViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)
