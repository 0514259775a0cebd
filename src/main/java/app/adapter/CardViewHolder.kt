package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.views.ByosSingleView
import coffee.fore2.fore.uiparts.BYOSAdditionalViewHolder

/** A row of BYOSAdditionalAdapter: a single-choice card or a card with a quantity. */
open class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

class ByosSingleViewHolder(val byosSingleView: ByosSingleView) : CardViewHolder(byosSingleView.cardView)

class ByosMultipleViewHolder(val byosMultipleView: BYOSAdditionalViewHolder) :
    CardViewHolder(byosMultipleView.rootCard)
