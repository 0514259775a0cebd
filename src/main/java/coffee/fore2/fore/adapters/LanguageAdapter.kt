/*
 * Binds a fixed list of languages, given at construction, to the platform's one-line list rows,
 * and passes each tap out through a subject that the screen owning the adapter subscribes to in
 * order to learn the choice.
 */
package coffee.fore2.fore.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.data.repository.LanguageData

/**
 * One row per language, showing its name; tapping a row emits that language on [languageSelected].
 */
class LanguageAdapter(private val languages: List<LanguageData>) :
    RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * A PublishSubject keeps no last value: a tap made before anyone subscribes is lost, and
     * tapping the same row twice emits the same language twice.
     */
    val languageSelected: PublishSubject<LanguageData> = PublishSubject.create()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.nameText.setText(language.codeId)
        holder.itemView.setOnClickListener { languageSelected.onNext(language) }
    }
}
