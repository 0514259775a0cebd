/*
 * Lets the user pick an app language from a radio list, staging the choice in an activity-scoped
 * view model until it is confirmed. Row taps arrive through the adapter's itemStream, go to the
 * view model, and rebuild the list; the view model's language LiveData rebuilds it as well. The
 * confirm button opens a dialog whose primary action persists the choice and restarts the
 * activity, while its secondary action reverts the staged language and leaves. Subscriptions and
 * the dialog are released in onDestroyView and onDestroy.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeListAdapter
import app.model.RadioItemModel
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.FragmentLanguageSelectionBinding
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.restartActivity
import coffee.fore2.fore.viewmodel.LanguageViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LanguageSelectionFragment : ScreenTrackingFragment(false) {
    override fun getScreenNameRes(): Int
        = R.string.event_screen_name_lang_selection

    /**
     * Activity scope means the staged language is shared with other fragments of the same
     * activity.
     */
    val viewModel by activityViewModels<LanguageViewModel>()
    private lateinit var headerBar: HeaderBar
    private lateinit var radioItemListView: RecyclerView
    private lateinit var radioItemRecyclerAdapter: MultiTypeListAdapter

    /** The language list's adapter, for the row click handler. */
    val radioItemAdapter: MultiTypeListAdapter
        get() = radioItemRecyclerAdapter
    private val disposables = CompositeDisposable()
    lateinit var currentItems: List<RadioItemModel>
    private lateinit var confirmButton: ButtonText
    var dialog: ConfirmDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_language_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = FragmentLanguageSelectionBinding.bind(view)
        headerBar = binder.headerBar
        radioItemListView = binder.radioItemListView
        confirmButton = binder.confirmButton
        radioItemListView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter starts empty and is filled by populateList at the end of onViewCreated.
        radioItemRecyclerAdapter = MultiTypeListAdapter(emptyList(), 7)
        radioItemListView.adapter = radioItemRecyclerAdapter

        // Kept in disposables so the subscription is dropped together with the view.
        disposables.addAll(
            radioItemRecyclerAdapter.itemStream
                .subscribe { selectedItem ->
                    viewModel.setLanguage(selectedItem.id)
                    // Rebuilding here moves the checked mark at once, without waiting for the
                    // language observer.
                    populateList(selectedItem.id)
                    // Re-reads the adapter's items, which populateList has just set to the new
                    // rows.
                    @Suppress("UNCHECKED_CAST")
                    currentItems = radioItemRecyclerAdapter.items as List<RadioItemModel>
                }
        )
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.language.observe(viewLifecycleOwner) { id ->
            populateList(id)
        }
        // Going back from the header does not call revertLanguage, unlike the dialog's secondary
        // button.
        headerBar.setLeftOnClickListener {
            findNavController().popBackStack()
        }
        confirmButton.setOnClickListener {
            // Kept in a field so the lifecycle callbacks can dismiss it; each tap creates a new
            // dialog and overwrites the reference.
            dialog = ConfirmDialog(requireContext(), ConfirmDialog.DEFAULT).also {
                it.setTitleText(getString(R.string.title_sure_you_want_to_proceed))
                it.setSubtitleText(getString(R.string.message_sure_you_want_to_proceed_and_change))
                it.setPrimaryText(getString(R.string.text_change))
                it.setSecondaryText(getString(R.string.language_back))
                // Confirm persists the staged language; both buttons leave the screen, so the
                // dialog never returns here.
                // The app starts again in the saved language (see CallbackTask 21).
                it.setPrimaryClickListener { _ ->
                    viewModel.changeLanguage { restartActivity() }
                }
                // Drops the staged language before leaving the screen.
                it.setSecondaryClickListener { _ ->
                    viewModel.revertLanguage()
                    findNavController().popBackStack()
                }
                it.show()
            }

        }
        viewModel.loadLanguage()
        // The !! requires language to hold a value at this point; otherwise this throws.
        populateList(viewModel.language.value!!)
    }

    /**
     * Rebuilds every row from the view model's language list, checking only the row whose code
     * equals id; for languages a and b with id b the rows are (a, unchecked) and (b, checked). An
     * id matching no code leaves every row unchecked.
     */
    fun populateList(id: String) {
        val languages = viewModel.getLanguages()
        currentItems = languages.map {
            RadioItemModel(it.code, getString(it.codeId), it.code == id)
        }
        radioItemRecyclerAdapter.items = currentItems
        // A full refresh, so every row rebinds on each selection.
        radioItemRecyclerAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose ends the container for good, while onDestroyView only clears it so a recreated
        // view can add new subscriptions.
        disposables.dispose()
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear drops the view's subscriptions but keeps the container usable for the next
        // onCreateView.
        disposables.clear()
        dialog?.dismiss()
    }
}
