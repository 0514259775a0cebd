/*
 * Runs the gift order contact form, whose name, phone and email inputs are filled from the
 * activity-scoped GiftVoucherOrderFormViewModel and write each text change back into it. Tapping
 * getContactText logs an analytics event and starts a contact pick. A picked contact arrives later
 * through viewModel.isContactPicked and overwrites all three inputs. The confirm button's enabled
 * state is recomputed whenever the name, phone or email LiveData emits, and its click is handed to
 * ContactFormHandler. Rx subscriptions are created in onViewCreated, cleared with the view and
 * disposed with the fragment.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.databinding.FragmentGiftorderContactBinding
import app.dravotia.GiftVoucherOrderFormViewModel
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.utils.PhonePrefixWatcher
import coffee.fore2.fore.utils.TextInputFilter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import functions.DefaultCallbacks

class GiftVoucherOrderContactFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so this is the same instance that GiftVoucherOrderFragment
     * resets and feeds with contact-pick results.
     */
    val viewModel: GiftVoucherOrderFormViewModel by activityViewModels()

    /**
     * Holds the three text-change subscriptions and the submitSubject subscription made in
     * onViewCreated.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var headerBar: HeaderBar

    private lateinit var getContactText: LinearLayout

    lateinit var nameInput: InputText

    lateinit var phoneInput: InputText

    lateinit var emailInput: InputText

    private lateinit var confirmButton: ButtonText

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_giftorder_contact, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing makes the container unusable, so this happens only once the fragment itself is
        // gone.
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the container usable, so a
        // recreated view can add fresh ones.
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentGiftorderContactBinding.bind(view)
        headerBar = binding.headerBar
        getContactText = binding.getContactText

        nameInput = binding.nameInput
        nameInput.setBottomInfo(getString(R.string.full_name))

        phoneInput = binding.phoneInput
        phoneInput.setBottomInfo(getString(R.string.mobile_phone))

        emailInput = binding.emailInput

        confirmButton = binding.confirmButton

        // The !! calls require these LiveData to already hold a value when the view is created.
        // Otherwise a NullPointerException is thrown.
        nameInput.setContent(viewModel.nameLiveData.value!!.toString())
        // Every non-digit is removed, for example "0812-3456 789" becomes "08123456789".
        val phoneNumber = viewModel.phoneLiveData.value!!.toString()
            .replace("[^0-9]".toRegex(), "")

        // The digits are turned into international form. An empty value stays empty instead of
        // becoming "+", "0812345" becomes "+62812345" and "62812345" becomes "+62812345".
        phoneInput.setContent(
            when {
                phoneNumber.isBlank() -> phoneNumber
                phoneNumber.startsWith("0") -> "+62" + phoneNumber.substring(1)
                else -> "+$phoneNumber"
            }
        )

        emailInput.setContent(viewModel.emailLiveData.value!!.toString())

        phoneInput.editText.addTextChangedListener(
            PhonePrefixWatcher()
        )

        nameInput.addFilter(
            TextInputFilter(
                1
            )
        )

        phoneInput.addFilter(
            TextInputFilter(
                1
            )
        )

        emailInput.addFilter(
            TextInputFilter(
                1
            )
        )

        headerBar.setLeftOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        getContactText.setOnClickListener {
            trackContactAction()
        }

        // A new ContactFormHandler is built for each click and is given the clicked view.
        confirmButton.setOnClickListener {
            ContactFormHandler(this, 0)(it)
        }

        // LiveData also delivers its current value once the view starts, so the button state is
        // set at first display as well as on every change.
        viewModel.nameLiveData.observe(viewLifecycleOwner) {
            updateConfirmButton()
        }

        viewModel.phoneLiveData.observe(viewLifecycleOwner) {
            updateConfirmButton()
        }

        viewModel.emailLiveData.observe(viewLifecycleOwner) {
            updateConfirmButton()
        }

        // A contact picked with getContactText (IntentHelper.stateSubject) fills the fields once.
        viewModel.isContactPicked.observe(viewLifecycleOwner) {
            // The safe cast skips null and any value that is not a ContactModel, including the
            // null written on the next line.
            val contact = it as? coffee.fore2.fore.data.model.ContactModel ?: return@observe
            // The value is reset before filling, so a recreated view does not apply the same
            // contact again. The re-dispatched null then stops at the guard above.
            viewModel.isContactPicked.value = null
            nameInput.setContent(contact.name)
            phoneInput.setContent(contact.phone)
            emailInput.setContent(contact.email)
        }

        // Each keystroke copies the field text into the view model's name, phone or email, and
        // stream errors go to DefaultCallbacks.ON_ERROR. A submitSubject emission marks the form
        // as submitted.
        compositeDisposable.addAll(
            nameInput.onAfterTextChanged.subscribe(
                { viewModel.name.value = it.toString() }, DefaultCallbacks.ON_ERROR
            ),

            phoneInput.onAfterTextChanged.subscribe(
                { viewModel.phone.value = it.toString() }, DefaultCallbacks.ON_ERROR
            ),

            emailInput.onAfterTextChanged.subscribe(
                { viewModel.email.value = it.toString() }, DefaultCallbacks.ON_ERROR
            ),

            viewModel.submitSubject.subscribe(
                { viewModel.isSubmitted.value = true }, DefaultCallbacks.ON_ERROR
            )
        )
    }

    fun trackContactAction() {
        val screenName = getString(R.string.screen_viewed_send_giftorder_contact)
        AnalyticsTracker.logEvent(screenName, HashMap())

        coffee.fore2.fore.data.repository.IntentHelper.pickContact()
    }

    fun updateConfirmButton() {
        // Only name and phone must be non-blank, and email is optional. Blank means empty or
        // whitespace only.
        confirmButton.setButtonEnabled(nameInput.content.isNotBlank() && phoneInput.content.isNotBlank())
    }
}
