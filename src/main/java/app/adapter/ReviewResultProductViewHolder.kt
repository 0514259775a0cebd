/*
 * Wraps a ReviewResultProduct view as a RecyclerView row, keeping it typed for binding.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.uiparts.ReviewResultProduct

class ReviewResultProductViewHolder(val productView: ReviewResultProduct) : RecyclerView.ViewHolder(productView)
