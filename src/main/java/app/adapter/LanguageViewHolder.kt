package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.LanguageItemBinding
import coffee.fore2.fore.uiparts.MultiLanguageRadioItem

/**
 * One row of the language list (MultiTypeAdapter mode 2): a [MultiLanguageRadioItem] that fills
 * the row's root, so a tap anywhere on the row is a tap on [item].
 */
class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val item: MultiLanguageRadioItem = MultiLanguageRadioItem(binding.root.context).also {
        binding.root.addView(
            it,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }
}
