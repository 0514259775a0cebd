package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.LeftRightTextItem

/**
 * Holds one left/right text row of the info list; the row view is the holder's whole item.
 */
class LeftRightTextViewHolder(val item: LeftRightTextItem) : RecyclerView.ViewHolder(item)
