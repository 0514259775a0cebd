/*
 * Holds one radio item view as a RecyclerView row.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.RadioItem

class RadioItemViewHolder(val radioItem: RadioItem) : RecyclerView.ViewHolder(radioItem)
