/*
 * Shows a profile form card with email, birth date and gender fields and feeds its edits into a
 * `ProfileViewModel` shared with the host activity. Birth date and gender are picked through
 * dialogs rather than typed. The picked values are kept in `selectedBirthDate` and
 * `selectedGender`, written into the inputs, and sent with the typed email when submit is clicked.
 * Text changes in all three inputs stream into the view model through Rx subscriptions. The submit
 * button's enabled state is recomputed from the stored profile plus the current input text
 * whenever the profile LiveData emits or a dialog selection is made.
 */
package coffee.fore2.fore.uiparts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.databinding.CardFormProfileBinding
import coffee.fore2.fore.utils.AppUtils
import coffee.fore2.fore.viewmodel.ProfileViewModel
import coffee.fore2.fore.uiparts.BirthDatePickerDialog
import coffee.fore2.fore.uiparts.GenderSelectionDialog

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CardFormProfileFragment : Fragment() {
    lateinit var infoText: TextView
    lateinit var emailInput: InputText
    lateinit var birthCalendarInput: InputText
    lateinit var genderInput: InputText
    lateinit var submitButton: ButtonText

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for
     * `ProfileViewModel` this way gets this instance.
     */
    val viewModel : ProfileViewModel by activityViewModels()

    /**
     * Cleared in `onDestroyView` so the fragment can add new subscriptions when its view is
     * recreated, and disposed in `onDestroy`, after which anything added is disposed at once.
     */
    val disposables = CompositeDisposable()
    /**
     * Emits `Unit` on each close-button click; callers outside this fragment subscribe to react to
     * closing.
     */
    val subject = PublishSubject.create<Unit>()
    var genderDialog: GenderSelectionDialog? = null
    var calendarDialog : BirthDatePickerDialog? = null

    var selectedBirthDate: Calendar? = null
    var selectedGender: Gender? = null

    /**
     * Registered with `viewLifecycleOwner` in `onViewCreated`, so it re-evaluates the submit
     * button on each profile change only while the view exists.
     */
    val profileObserver = Observer<ProfileModel?> {
        updateSubmitButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.card_form_profile, container, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        // Dismissing here keeps the dialogs from outliving the view whose inputs their callbacks
        // write into.
        genderDialog?.dismiss()
        calendarDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CardFormProfileBinding.bind(view)

        infoText = binding.infoText
        emailInput = binding.emailInput
        birthCalendarInput = binding.birthCalendarInput
        genderInput = binding.genderInput
        submitButton = binding.submitButton

        binding.closeButton.setOnClickListener {
            subject.onNext(Unit)
        }
        // Not focusable, so a tap opens the picker instead of the keyboard; the same holds for the
        // gender input below.
        birthCalendarInput.setFocusable(false)
        birthCalendarInput.setOnClickListener {
            showBirthDatePicker()
        }
        genderInput.setFocusable(false)
        genderInput.setOnClickListener {
            showGenderSelection()
        }
        submitButton.setOnClickListener {
            viewModel.saveProfile(
                selectedBirthDate,
                selectedGender,
                emailInput.getContent()
            )
        }
        // Each field's afterTextChanged text is pushed to the view model, and stream errors go to
        // a per-field handler instead of being thrown.
        disposables.addAll(
            emailInput.onAfterTextChanged.subscribe({
                viewModel.putEmail(it.toString())
            }, ErrorLogConsumer.EMAIL_ERROR_HANDLER),
            birthCalendarInput.onAfterTextChanged.subscribe({
                viewModel.putBirthDate(it.toString())
            }, ErrorLogConsumer.BIRTHDAY_ERROR_HANDLER),
            genderInput.onAfterTextChanged.subscribe({
                viewModel.putGender(it.toString())
            }, ErrorLogConsumer.GENDER_ERROR_HANDLER)
        )

        // Outside Indonesia the layout's info text is replaced by the foreign note, or by an empty
        // string if the fragment has no context.
        if (!CountryRepository.isIndonesia()) {
            infoText.text = context?.getString(R.string.profile_foreign_notes) ?: ""
        }

        viewModel.profileLiveData.observe(viewLifecycleOwner, profileObserver)
    }

    val isProfileComplete: Boolean get() = !isProfileIncomplete()

    /**
     * With a profile present, it is incomplete if the email is empty, the birth date is the
     * minimum date, or the gender is `NONE`. For example, email "a@b" with gender `NONE` gives
     * true, while a null profile gives false.
     */
    fun isProfileIncomplete(): Boolean {
        return viewModel.profileLiveData.value?.let {
            !(it.email.isNotEmpty() && !AppUtils.isMinDate(it.birthCalendar) && it.gender != Gender.NONE)
        } ?: false
    }

    private fun showBirthDatePicker() {
        // The picker starts from the selected birth date, or from today when none is set yet.
        (selectedBirthDate ?: Calendar.getInstance()).let {
            // A second tap while the picker is open is ignored, so only one dialog exists.
            if (calendarDialog?.isShowing == true) {
                return
            }

            calendarDialog = BirthDatePickerDialog(requireContext()).apply {
                setupDialog(it)
                // After a pick, the date is stored and shown, the button is re-evaluated, and the
                // dialog reference is cleared so the next tap builds a fresh picker.
                onDatePicked.subscribe {
                    selectedBirthDate = it
                    displayBirthDate(selectedBirthDate)
                    updateSubmitButton()

                    calendarDialog?.dismiss()
                    calendarDialog = null
                }
                show()
            }
        }
    }

    private fun showGenderSelection() {
        // With nothing chosen yet, `NONE` is passed by name as the pre-selected item.
        val selection = selectedGender ?: Gender.NONE
        val dialogItems = Gender.values()

        if (genderDialog?.isShowing == true) {
            return
        }

        genderDialog = GenderSelectionDialog.Builder(context)
            .setTextSize(resources.getDimensionPixelSize(R.dimen.caption_small_text_size))
            .setMainTitle(getString(R.string.profile_gender))
            .setSelectedItem(selection.name)
            .setItems(dialogItems.map {
                // The listener turns the id back with `Gender.valueOf`, so each id must equal its
                // enum constant's name, or `valueOf` throws.
                GenderDialogItem(it.getId())
            }.toMutableList())
            .setOnSelectListener {
                selectedGender = Gender.valueOf(it.getId())

                // The `!!` cannot fail here because the value was assigned on the line above.
                displayGender(selectedGender!!)
                updateSubmitButton()
            }.build().also {
                it.show()
            }
    }

    fun displayBirthDate(calendar: Calendar?) {
        // The minimum date stands for "no birth date" and is shown as an empty field.
        if (AppUtils.isMinDate(calendar)) {
            birthCalendarInput.setContent("")
            return
        }

        // Formatted in the app's selected language, for example "05 Mar 1990" for an English tag.
        birthCalendarInput.setContent(
            SimpleDateFormat(
                "dd MMM yyyy",
                Locale.forLanguageTag(LanguageHelper.getSelectedLanguage())
            ).format(
                calendar?.time
            )
        )
    }

    fun displayGender(gender: Gender) {
        // `NONE` is shown as empty; other genders show their string resource.
        if (gender == Gender.NONE) {
            genderInput.setContent("")
            return
        }

        genderInput.setContent(requireActivity().getString(gender.resId))
    }

    fun updateSubmitButton() {
        submitButton.setButtonEnabled(viewModel.profileLiveData.value?.let {
            // Each field counts as filled if either the stored profile or the current input has a
            // value, so stored email "" with typed "x" still passes. A null profile disables the
            // button.
            val isEmailValid = it.email.isNotEmpty() || emailInput.getContent().isNotEmpty()
            val isBirthdateValid = !(AppUtils.isMinDate(it.birthCalendar) && birthCalendarInput.getContent().isEmpty())
            val isGenderValid = !(it.gender == Gender.NONE && genderInput.getContent().isEmpty())

            return@let isEmailValid && isBirthdateValid && isGenderValid
        } ?: false)
    }
}
