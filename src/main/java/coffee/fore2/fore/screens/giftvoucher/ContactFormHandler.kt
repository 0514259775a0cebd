/*
 * Checks and relays input on the gift-voucher contact step. Case 0 is the confirm click: it reads
 * name, phone and email from the fragment's inputs and tests them in a fixed order. It shows a
 * warning toast for the first rule that fails. Only when every rule passes does it copy the values
 * into the shared form view model and move the flow to page 1. Cases 1, 2 and any other index take
 * edited text, write it back into the name, phone or email input, and then ask the fragment to
 * refresh its confirm button.
 */
package coffee.fore2.fore.screens.giftvoucher

import android.util.Patterns
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import app.dravotia.GiftVoucherOrderFormViewModel
import coffee.fore2.fore.uiparts.ForeToast

/**
 * Observer and click callbacks of [GiftVoucherOrderContactFragment].
 * [caseIndex] selects which callback [invoke] runs.
 */
class ContactFormHandler(
    val fragment: GiftVoucherOrderContactFragment,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any> {
    override operator fun invoke(p1: Any?): Any {
        val fragment = fragment
        return when (caseIndex) {
            0 -> {
                val p1 = p1 as View
                val fragment: GiftVoucherOrderContactFragment = fragment
                val name: String = fragment.nameInput!!.getContent()
                val phone: String = fragment.phoneInput!!.getContent()
                val email: String = fragment.emailInput!!.getContent()
                // The name needs at least 3 characters. "Al" fails here, and phone and email are
                // then not checked.
                if (name.length < 3) {
                    ForeToast.createWarningToast(fragment.requireContext())
                        .show(fragment.getString(R.string.giftvoucher_contact_name_short))
                } else {
                    // The own-number check runs before the length check. A phone equal to the
                    // signed-in user's phone gets the own-number warning even when it is long
                    // enough.
                    if (UserRepository.user.phone == phone) {
                        ForeToast.createWarningToast(fragment.requireContext())
                            .show(fragment.getString(R.string.giftvoucher_order_warning_ownnumber))
                    } else if (phone.length < 5) {
                        ForeToast.createWarningToast(fragment.requireContext())
                            .show(fragment.getString(R.string.giftvoucher_contact_phone_short))
                    } else if (email.isBlank()
                    || Patterns.EMAIL_ADDRESS.matcher(fragment.emailInput!!.getContent()).matches()
                    ) {
                        // Reached when the email is blank or matches Patterns.EMAIL_ADDRESS, so
                        // leaving the email empty is accepted. Name and email are read again from
                        // the inputs, while phone reuses the value already checked.
                        val viewModel: GiftVoucherOrderFormViewModel = fragment.viewModel
                        val name2: String = fragment.nameInput!!.getContent()
                        val email2: String = fragment.emailInput!!.getContent()
                        viewModel.name.setValue(name2)
                        viewModel.phone.setValue(phone)
                        viewModel.email.setValue(email2)
                        // All three values are stored in the view model before the page changes.
                        fragment.viewModel.selectIndex(1)
                    } else {
                        // Only a non-blank email that fails the pattern ends here, for example
                        // "abc@".
                        ForeToast.createWarningToast(fragment.requireContext())
                            .show(fragment.getString(R.string.giftvoucher_contact_email_invalid))
                    }
                }
                // Every branch returns Unit, so the result of invoke carries no information.
                Unit
            }
            1 -> {
                val content = p1 as String
                val fragment: GiftVoucherOrderContactFragment = fragment
                val editText = fragment.nameInput!!
                // The content is written before updateConfirmButton so that the button state
                // reflects the new text.
                editText.setContent(content)
                fragment.updateConfirmButton()
                Unit
            }
            2 -> {
                // Any character that is not a digit is stripped, including a typed '+'. For
                // example, "0812-345" becomes "0812345" and then "+62812345". "+62 812" becomes
                // "62812" and then "+62812".
                val pattern = kotlin.text.Regex("[^0-9]")
                val viewModel: GiftVoucherOrderContactFragment = fragment
                val input_phone: String = p1 as String
                val editText = viewModel.phoneInput!!
                // Keep digits only; a leading 0 becomes the +62 country code
                var cleaned = pattern.replace(input_phone, "")
                // The else belongs to the inner if, so a blank result such as "" from "abc" gets
                // no prefix and is written back empty.
                if (!cleaned.isBlank()) if (cleaned.startsWith("0", false)) {
                    val substring = cleaned.substring(1)
                    cleaned = "+62" + substring
                } else {
                    cleaned = "+" + cleaned
                }
                editText.setContent(cleaned)
                fragment.updateConfirmButton()
                Unit
            }
            else -> {
                val content = p1 as String
                val fragment: GiftVoucherOrderContactFragment = fragment
                val editText = fragment.emailInput!!
                editText.setContent(content)
                fragment.updateConfirmButton()
                Unit
            }
        }
    }
}
