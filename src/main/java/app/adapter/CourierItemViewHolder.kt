/*
 * Wraps a SelectCourierItem view as a RecyclerView holder for courier rows.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.SelectCourierItem

class CourierItemViewHolder(val courierItem: SelectCourierItem) :
    RecyclerView.ViewHolder(courierItem)
