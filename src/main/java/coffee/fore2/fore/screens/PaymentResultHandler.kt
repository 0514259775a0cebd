/*
 * Routes the results of three different flows through one ItemState callback, with the branch
 * chosen by the kind given to the constructor. Each branch casts the four untyped arguments, the
 * target and the payload to the types it expects, so a caller must pair each kind with matching
 * objects or a ClassCastException follows. Kind 0 finishes a subscription action on a
 * SubscriptionDetailFragment. Kind 1 finishes an OVO link on an OVO3LinkFragment. Any other kind
 * passes a Gopay link result from a GopaySharedViewModel on to a ResultHandler. Every path, early
 * returns included, yields Unit.
 */
package coffee.fore2.fore.screens

import app.adapter.ClickDispatcher3
import coffee.fore2.fore.uiparts.ForeToast
import app.callbacks2.CompleteCallback
import callbacks.ItemState
import app.wallet.FeatureFlags
import coffee.fore2.fore.data.model.SubsCancelSurveyModel
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.ClickRouter
import coffee.fore2.fore.data.model.payment.GopayLinkModel
import coffee.fore2.fore.data.repository.payments.GopayAccountStatus
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.payments.OVO3LinkFragment
import coffee.fore2.fore.screens.payments.OVO3LinkFragmentAction
import coffee.fore2.fore.screens.payments.OVO3LinkResultHandler
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog2
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel

/**
 * The payload is typed only by the cast inside each branch: a SubscriptionConfirmDialog2 for kind
 * 0, a String handed to saveLinkAndOpenWebView for kind 1, and a ResultHandler for every other
 * kind.
 */
class PaymentResultHandler(
        private val kind: Int,
        private val target: Any?,
        private val payload: Any?
) : ItemState {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (kind) {
    0 -> {
        val isSuccess = p1 as Boolean
        val title = p2 as String
        val benefits = p3 as List<SubsCancelSurveyModel>
        val error = p4 as EndpointError?
        val fragment = target as SubscriptionDetailFragment
        val feedbackDialog = payload as SubscriptionConfirmDialog2
        // On success a new confirmation dialog is built on every call, filled with the title and
        // benefit list, and shown, and only then is the feedback dialog dismissed.
        if (isSuccess) {
            val modal = SubscriptionConfirmDialog(fragment.requireContext())
            modal.confirmCard.setOnClickListener(ClickRouter(21, DismissAction(modal, 0)))
            modal.titleText.setText(title)
            modal.reasonAdapter.items = benefits
            modal.reasonAdapter.notifyDataSetChanged()
            modal.actionCard.setOnClickListener(
                    ClickDispatcher3(
                            25, CompleteCallback(14, modal, fragment), modal
                    )
            )
            modal.confirmCard.setOnClickListener(ClickRouter(21, DismissAction(modal, 1)))

            modal.setConfirmEnabled(true);
            modal.show()
            feedbackDialog.dismiss()
        } else {
            // On failure the feedback dialog stays open with its loading flag set, and a toast
            // appears only when an error came back, so a null error shows nothing.
            feedbackDialog.setLoading(true)
            error?.let {
                ForeToast.createWarningToast(fragment.requireContext())
                        .showError(it)
            }
        }
        Unit
    }
    1 -> {
        val isSuccess = p1 as Boolean
        val redirectUrl = p2 as String?
        val linkTime = p3 as Long
        val error = p4 as EndpointError?
        val fragment = target as OVO3LinkFragment
        // Loading is cleared before any branching, so the spinner stops on every outcome, even a
        // detached fragment.
        fragment.setLoading(false)
        if (isSuccess) {
            // A success that carries no redirect URL only shows the unlinked message.
            if (redirectUrl != null) fragment.saveLinkAndOpenWebView(
                    redirectUrl, payload as String, linkTime
            )
            else fragment.context?.let { context ->
                ForeToast.createWarningToast(context)
                        .showMessage(
                                context.getString(R.string.ovo_unlinked_title)
                        )
            }

        } else {
            val context = fragment.context ?: return@invoke Unit
            if (error == null) {
                ForeToast.createWarningToast(context)
                        .showMessage(context.getString(R.string.ovo_unlinked_title))
                return@invoke Unit
            }

            when (error.code) {
                "ovowal003" -> {
                    fragment.context?.let { ctx ->
                        if (fragment.modalOVONotRegistered == null) {
                            fragment.modalOVONotRegistered = MessageSheet(ctx, true)
                                    .apply {
                                        setValueText(
                                                ctx.getString(R.string.ovo_register_app_tag)
                                        )
                                        setLabelText(
                                                ctx.getString(R.string.ovo_register_app_note)
                                        )
                                        setButtonText2(
                                                ctx.getString(R.string.ovo_register_toc)
                                        )
                                        setClickAction(OVO3LinkFragmentAction(fragment, 2))
                                    }
                        }

                        val number = coffee.fore2.fore.data.repository.UserRepository.profile.phone
                        var note = ctx.getString(R.string.ovo_register_app_note)
                        // The {number} placeholder takes the stored profile phone, so a note "Use
                        // {number}" with phone 0812 becomes "Use 0812".
                        note = note.replace("{number}", number)
                        fragment.modalOVONotRegistered !!.setLabelText(note)
                        fragment.modalOVONotRegistered !!.show()
                    }
                }
                "ovowal008" -> {
                    // For this code loading is switched back on while a status fetch runs, and
                    // OVO3LinkResultHandler kind 0 receives the result.
                    fragment.setLoading(true)
                    FeatureFlags.fetchStatus(OVO3LinkResultHandler( fragment, 0 )  )
                }
                else -> ForeToast.createWarningToast(context)
                        .showError(error)
            }
        }
        Unit
    }
    else -> {
        val hasLinked = p1 as Boolean
        val status = p2 as GopayAccountStatus
        val linkModel = p3 as GopayLinkModel
        val error = p4 as EndpointError?
        val viewModel = target as GopaySharedViewModel
        viewModel.loadingState.setValue(false)
        // The ResultHandler receives true only when the account is linked, and false with the same
        // link model and error in every other case.
        if (hasLinked) {
            (payload as ResultHandler).invoke(true, linkModel, error)

        } else {
            if (status == GopayAccountStatus.PENDING) {
                (payload as ResultHandler).invoke(false, linkModel, error)
            } else {
                (payload as ResultHandler).invoke(false, linkModel, error)
            }
        }
        Unit
    }
    }
}
