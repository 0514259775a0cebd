/*
 * Exposes a survey option row's root layout, text and radio button from its binding so an adapter
 * can fill and style them.
 */
package app.adapter

import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderBinding

class SurveyItemViewHolder(item: PlaceholderBinding) :
    RecyclerView.ViewHolder(item.root) {

    val root: ConstraintLayout = item.rootView
    val itemText: TextView = item.modalSurveyItemText
    val radio: RadioButton = item.modalSurveyItemRadio

}
