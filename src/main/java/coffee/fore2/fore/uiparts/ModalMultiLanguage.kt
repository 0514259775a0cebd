/*
 * Lets the user pick an app language from a list in a bottom modal and reports that context to
 * analytics. The adapter is built from languageList. Its languageSelected stream pushes the picked
 * code into the view model and dismisses the modal at once. getExtra reads the current code and
 * the full list for tracking.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.adapters.LanguageAdapter
import coffee.fore2.fore.viewmodel.LanguageSelectionViewModel
import app.appsflyer.AnalyticsTracker
import databinding.ModalChooseLanguageBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.HashMap
import coffee.fore2.fore.data.repository.LanguageData
import ui.ModalBase

class ModalMultiLanguage(
    context: Context,
    private val viewModel: LanguageSelectionViewModel,
    private val languageList: List<LanguageData>
) : ModalBase(
    context = context,
    isToLookStoreCard = false
) {

    private lateinit var titleText: TextView
    private lateinit var countryList: RecyclerView
    private lateinit var button: ButtonText
    private lateinit var languageAdapter: LanguageAdapter

    init {
        val binding = ModalChooseLanguageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        titleText = binding.modalBottomTitle
        countryList = binding.countryRecView
        button = binding.selectCountryButton

        languageAdapter = LanguageAdapter(languageList)
        countryList.adapter = languageAdapter
        countryList.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)


        // A row tap applies the code and closes the modal without going through the confirm
        // button.
        CompositeDisposable(languageAdapter.languageSelected.subscribe {
            viewModel.setLanguageCode(it.code)
            dismiss()
        })
    }

    override fun getTitle(): String = titleText.text.toString()
    override fun getScreenName(): String = "Info"

    /**
     * With current code en and codes en and in, the map holds current_language=en and
     * language_list="en, in". current_language is left out while the view model holds null.
     */
    override fun getExtra(): Map<String, String> = mutableMapOf<String, String>().also {
        viewModel.selectedLanguageCode.value?.let { code -> it["current_language"] = code }
        it["language_list"] = languageList.joinToString { it.code }
    }

    fun setButtonClickListener(clickListener: (View) -> Unit) {
        button.setOnClickListener {
            // The action is recorded before the caller's handler runs, so it is logged even if
            // that handler throws.
            AnalyticsTracker.trackAction(context.getString(R.string.actionConfirmSelectLanguage), HashMap())
            clickListener(it)
        }
    }

}
