/*
 * Holds one courier history item view as a RecyclerView row.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.CourierHistoryItem

class CourierHistoryViewHolder(val courierHistoryItem: CourierHistoryItem) : RecyclerView.ViewHolder(courierHistoryItem)
