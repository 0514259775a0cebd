/*
 * Shows the last step of account deactivation. The chosen reason and its optional detail arrive as
 * fragment arguments in onCreate, and a checkbox decides whether the confirm button is enabled.
 * onViewCreated binds the views and sends every click to a DeactivateClickListener, picked by an
 * integer kind. It also subscribes to the login view model's phone and code subjects, and each of
 * them saves the reason id on the country view model before moving the login state on. Confirming
 * opens the PIN screen with the reason and the user's phone, and the subscriptions last until
 * onDestroyView clears them.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.LoginViewModel
import coffee.fore2.fore.databinding.FragmentDeactivateConfrimationBinding
class DeactivateConfirmationFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int {
        return R.string.deactivate_account
    }

    /**
     * When the fragment has no arguments, or a key is missing, these keep their defaults of 0 and
     * empty strings.
     */
    private var reasonId: Int = 0
    private var reasonText = ""
    private var reasonDetailText = ""
    /**
     * Tracks whether the detail text is held to two lines; only DeactivateClickListener kind 1
     * flips it.
     */
    var detailCollapsed : Boolean = true

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    val viewModel: LoginViewModel by activityViewModels()
    val otherViewModel: CountryViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if(args != null) {
            reasonId = args.getInt("reason_id", 0)
            reasonText = args.getString("reason_text","")
            reasonDetailText = args.getString("reason_detail_text","")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_deactivate_confrimation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit view fields are assigned here, so nothing may touch them before
        // onViewCreated runs.
        val binding = FragmentDeactivateConfrimationBinding.bind(view)
        headerBar = binding.headerBar
        reasonDetailTextView = binding.detailTextView
        checkBox = binding.checkBox
        confirmButton = binding.confirmButton
        tncTextView = binding.tncTextView
        collapseButton = binding.collapseButton

        // 1/2 Text initialization
        // if detail is the same as the reason, dont show
        binding.reasonTextView.text = reasonText
        if (reasonText == reasonDetailText) {
            reasonDetailTextView.visibility = View.GONE
        } else {
            reasonDetailTextView.text = reasonDetailText
        }
        // 2/2 arrow is hidden when the detail text is short
        reasonDetailTextView.measure(0,0)
        // measure(0,0) passes unspecified specs, so measuredHeight is the text's unconstrained
        // height in pixels; at 64 or less the expand arrow is hidden.
        if( reasonDetailTextView.measuredHeight <= 64) {
            collapseButton.visibility = View.GONE
        }

        checkBox.setOnCheckedChangeListener(ToggleCheckListener())
        // Matches the button to the checkbox's starting state, because the change listener only
        // fires on later changes.
        confirmButton.isEnabled = checkBox.isChecked
        // Tapping the terms text toggles the checkbox, which then updates the confirm button
        // through ToggleCheckListener.
        tncTextView.setOnClickListener(DeactivateClickListener(0))
        collapseButton.setOnClickListener(DeactivateClickListener(1))
        headerBar.setLeftOnClickListener { goBack() }
        confirmButton.setOnClickListener(DeactivateClickListener(2))


        tncTextView.text = Html.fromHtml(getString(R.string.terms_and_conditions_both))
        // Both subscriptions exist before the VerifyPhone state is set below. A phone emission
        // moves to ValidatedPhone and a code emission to VerifyUsingOtp, and each first saves the
        // reason id as a string.
        disposables.addAll(*arrayOf(
            viewModel.phoneSubject.subscribe({
                otherViewModel.deactivateReason = reasonId.toString()
                viewModel.updateState(UserRepository.ValidatedPhone)
            }, SentryErrorReporter.loginV2PhoneCheckError),
            viewModel.codeSubject.subscribe({
                otherViewModel.deactivateReason = reasonId.toString()
                viewModel.updateState(UserRepository.VerifyUsingOtp)
            }, SentryErrorReporter.loginV2DefaultError)))

        viewModel.updateState(UserRepository.VerifyPhone)

    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so a recreated view can subscribe
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    private inner class DeactivateClickListener(private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> checkBox.toggle()
                1 -> {
                    // Expanding lifts the line limit and turns the arrow 180 degrees; collapsing
                    // goes back to two lines and the arrow's zero rotation.
                    if (detailCollapsed) {
                        detailCollapsed = false
                        reasonDetailTextView.maxLines = Integer.MAX_VALUE
                        collapseButton.rotation = 180f
                    } else {
                        detailCollapsed = true
                        reasonDetailTextView.maxLines = 2
                        collapseButton.rotation = 0f
                    }
                }
                // The PIN screen in its deactivation mode checks the PIN, then the code confirms.
                else -> coffee.fore2.fore.utils.navigateSafe(this@DeactivateConfirmationFragment, R.id.deactivateConfirmationFragment,
                    R.id.action_deactivateConfirmationFragment_to_pinFragment, androidx.core.os.bundleOf("pin_mode" to 4,
                        "reason_id" to reasonId, "reason_detail_text" to reasonDetailText, "phone" to UserRepository.instance.userPhone))
            }
        }

    }

    private inner class ToggleCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
            // Reads the checkbox itself instead of p1; both give the new checked state.
            confirmButton.isEnabled = checkBox.isChecked
        }
    }

    private lateinit var headerBar: HeaderBar
    lateinit var reasonDetailTextView: TextView
    private lateinit var checkBox: CheckBox
    lateinit var confirmButton: Button
    private lateinit var collapseButton: LinearLayout
    private lateinit var tncTextView: TextView

    /** Leaves the confirmation for the previous screen. */
    fun goBack() {
        coffee.fore2.fore.utils.navigateBack(this)
    }
}
