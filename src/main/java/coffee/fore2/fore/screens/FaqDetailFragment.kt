/*
 * Shows one FAQ entry, optionally tied to an order, and lets the user vote it up or down or open a
 * contact screen. onCreate reads the FAQ and order from the arguments and hands the FAQ to a view
 * model scoped to the activity. onViewCreated binds the views, wires the clicks, resets the view
 * model's flags and then attaches observers and Rx subscriptions. Vote outcomes arrive as LiveData
 * flags that show toasts, and an emission from result() closes the screen. Subscriptions live in
 * compositeDisposable, which is cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.utils.ParcelableExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.OrderFaqItem
import coffee.fore2.fore.viewmodel.FaqVoteViewModel
import coffee.fore2.fore.viewmodel.SentryErrorHandler
import coffee.fore2.fore.databinding.FragmentNewFaqBinding
import navigation.ScreenDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FaqDetailFragment : ScreenTrackingFragment(false) {

    /**
     * Cleared in onDestroyView so each view's subscriptions end with that view, and disposed in
     * onDestroy, after which RxJava disposes anything added at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays the empty default when the arguments carry no FAQ; the screen params and the thank-you
     * toast both read its question.
     */
    private var faqModel : FaqModel = FaqModel()
    /**
     * isDraft decides whether the order card is shown and whether the order is sent with a vote.
     */
    var orderModel : OrderModel = OrderModel()
    val dispatcher = ScreenDispatcher()

    /**
     * Assigned only when onCreate finds an activity; onViewCreated reads it, so it throws there if
     * that assignment was skipped.
     */
    lateinit var viewModel: FaqVoteViewModel
    lateinit var subtitleText : TextView
    lateinit var titleText : TextView
    lateinit var upVoteView: CardView
    lateinit var downVoteView: CardView
    lateinit var upVoteIcon: ImageView
    lateinit var downVoteIcon: ImageView
    lateinit var shadowView: LinearLayout
    private lateinit var orderFaqItem: OrderFaqItem
    private lateinit var headerBar: HeaderBar
    private lateinit var contactButton: ButtonText

    override fun getScreenNameRes()= R.string.v2_contactus_section_faq_title
    /**
     * Reports the question read in onCreate, or the default model's question if none was passed.
     */
    override fun getScreenParams() = HashMap<String, String>().apply {
        put("title",faqModel.question)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing key yields null, and the elvis keeps the current default instead.
            faqModel = ParcelableExtras.getParcelableCompat(this, FAQ_ARGS, FaqModel::class.java) ?: faqModel
            orderModel = ParcelableExtras.getParcelableCompat(this, ORDER_ARGS, OrderModel::class.java) ?: orderModel
        }
        activity?.let {
            // Activity scope returns the same instance each time this fragment is re-created in
            // that activity, which is why its flags are reset in onViewCreated.
            viewModel = ViewModelProviders.of(it).get(FaqVoteViewModel::class.java)
            viewModel.updateFaq(faqModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws when a required view is missing from the layout
        val binding = FragmentNewFaqBinding.bind(view)
        headerBar = binding.headerBar
        orderFaqItem = binding.itemOrder
        shadowView = binding.layoutShadow
        subtitleText = binding.textFaqSubtitle
        titleText = binding.textFaqTitle
        upVoteView = binding.containerButtonUpvote
        downVoteView = binding.containerButtonDownvote
        upVoteIcon = binding.imageUpvote
        downVoteIcon = binding.imageDownvote
        contactButton = binding.buttonContact

        // Outside Indonesia the button shows the mail label; otherwise it keeps the text from the
        // layout.
        if (!CountryRepository.isIndonesia()){
            context?.getString(R.string.text_faq_contact_mail)?.let{
                contactButton.setButtonText(it)
            }
        }

        headerBar.setLeftOnClickListener({
            dispatcher.dispatch(this)
        })

        context?.let {
            // A draft order titles the screen with the FAQ's type name; any other order uses the
            // generic FAQ title.
            headerBar.setTitle(if (orderModel.isDraft) faqModel.typeName else it.getString(R.string.new_faq_title))
        }

        orderFaqItem.setDetailClickListener {
            context?.let { context ->
                ActivityHandler.openDetailOfFaq(context, orderModel,faqModel)
            }
        }
        orderFaqItem.setSelectTextVisibility(View.GONE)

        // For a draft the card is hidden; otherwise it is bound to the order, and a pickup order
        // also hides the address line.
        if (orderModel.isDraft) {
            orderFaqItem.visibility = View.GONE
        } else {
            orderFaqItem.visibility = View.VISIBLE
            orderFaqItem.bindOrder(orderModel)
            orderFaqItem.setAddressTextVisibility(if (orderModel.isPickup) View.GONE else View.VISIBLE)
        }

        upVoteView.setOnClickListener {
            val contact = UserRepository.getProfile()
            // A draft order is sent as null, so the vote carries no order.
            val order: OrderModel? = if (orderModel.isDraft) null else orderModel
            viewModel.sendFaq(contact, order, true)
        }
        downVoteView.setOnClickListener {
            val contact = UserRepository.getProfile()
            val order: OrderModel? = if (orderModel.isDraft) null else orderModel
            viewModel.sendFaq(contact, order, false)
        }
        contactButton.setOnClickListener {
            context?.let { context ->
                ActivityHandler.openSendEmailActivity(context)
            }
        }

        // These values are set before the observers attach, so each observer first receives the
        // reset value rather than the previous screen's state.
        viewModel.profileLiveData.setValue(UserRepository.profile)
        viewModel.isVoting.setValue(false)
        // and the last vote's outcome, which the observers below would replay for this answer
        viewModel.voteDone.setValue(false)
        viewModel.voteFailed.setValue(false)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // re-creating the view does not stack duplicate toasts.
        // The entry's question, answer and votes, and the vote controls for a signed-in profile.
        viewModel.faqData.observe(viewLifecycleOwner, FaqDetailObserver(this, 0))
        viewModel.profileData.observe(viewLifecycleOwner, FaqDetailObserver(this, 1))
        viewModel.voteDone.observe(viewLifecycleOwner, resultObserver)
        viewModel.voteFailed.observe(viewLifecycleOwner, errorObserver)
        // Each profile the repository emits is passed to the view model; errors go to the FAQ
        // profile handler.
        compositeDisposable.add(UserRepository.profileSubject.subscribe(viewModel::setProfile, SentryErrorHandler.FAQ_PROFILE_ERROR))
        // Any emission from result() closes the screen; its value is ignored.
        compositeDisposable.add(viewModel.result().subscribe({ this.showFinish() }, ErrorLogConsumer.FAQ_RESULT_ERROR))
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private val resultObserver = object : Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            // A false value, including the reset value delivered on attach, shows nothing.
            if (!it) return
            val question = faqModel.question
            context?.let { context ->
                val pattern = context.getString(R.string.faq_toast_thank_you)
                // The question is inserted into the localized pattern, so a pattern like "Thanks:
                // %s" with question "Refund?" gives "Thanks: Refund?".
                val message = String.format(pattern, question)
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private val errorObserver = object : Observer<Boolean> {
        override fun onChanged(it: Boolean) {
            // Only a true flag produces the failure toast, so the reset false delivered on attach
            // is silent.
            if (!it) return
            context?.let { context ->
                Toast.makeText(
                    context,
                    context.getString(R.string.faq_toast_cant_send),
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showFinish() {
        // Closes the screen through the activity's back handling; nothing happens once the
        // fragment is detached.
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Argument keys read with getParcelableCompat in onCreate.
         */
        private const val FAQ_ARGS = "faq"
        private const val ORDER_ARGS = "order"
    }
}
