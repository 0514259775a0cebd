/*
 * Lets one Android TextWatcher serve many screens: the integer kind picks a branch in each
 * callback, and target is cast to the type that branch expects. onTextChanged mostly pushes the
 * current text into observable streams or toggles buttons and clear icons. afterTextChanged either
 * edits the Editable itself (grouping card digits, stripping phone prefixes, clamping point
 * amounts) or updates validation visuals. Kind and target must be paired correctly when the
 * watcher is built, because a wrong pair fails with ClassCastException on the first edit. Kinds 0
 * to 17 have fixed branches, 18 invokes target as a String callback, and any other kind reaches
 * the GciPaymentActivity card branch in afterTextChanged.
 */
package textwatchers

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.screens.loginV2.LoginV2Fragment
import coffee.fore2.fore.screens.loginV2.RegisterV2Fragment
import coffee.fore2.fore.uiparts.HeaderBarSearch
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.uiparts.InputTextRounded
import coffee.fore2.fore.uiparts.LoginInputText
import coffee.fore2.fore.uiparts.LoginV2InputText
import coffee.fore2.fore.uiparts.SearchBar
import coffee.fore2.fore.uiparts.SearchBarRounded
import coffee.fore2.fore.uiparts.SearchBarV2
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomInputName
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomInputPhone
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomOtp
import coffee.fore2.fore.uiparts.quickLogin.ModalBottomPin
import com.midtrans.sdk.corekit.core.Logger
import com.midtrans.sdk.uikit.views.creditcard.bankpoints.BankPointsActivity
import com.midtrans.sdk.uikit.views.gci.GciPaymentActivity
import com.midtrans.sdk.uikit.views.mandiri_clickpay.MandiriClickPayActivity

// Shared TextWatcher; kind selects the behaviour applied to target.
class ViewTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {
    // Phone number watcher; target holds the selected country's code.
    constructor() : this(CountryRepository.countryPrefs.selectedCountry.trimStart('+'), kind = 16)

    // Hands the whole text to onChanged after every change.
    constructor(onChanged: (String) -> Unit) : this(onChanged, kind = TEXT_CALLBACK)

    /**
     * s already holds the new text here; start, before and count are ignored, so every branch
     * works from the whole current text rather than from the changed span.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val pairingCardEditText = target as MandiriClickPayActivity
                if (s != null && s.isNotEmpty()) {
                    // Spaces are removed before the length check, so grouped input such as "1234
                    // 5678 9012" becomes "123456789012" and the cut on the next line keeps its
                    // last 10 characters, "3456789012".
                    var text = s.toString().trim().replace(" ", "")

                    if (text.length > 10) {
                        text = text.substring(text.length - 10, text.length)
                    }

                    pairingCardEditText.y.setText(text)
                } else {
                    // A null or empty s clears the target text instead of copying anything.
                    pairingCardEditText.y.setText("")
                }
            }
            1 -> {
                // A null s becomes the string "null" here, which also counts as non-empty and
                // enables the button.
                if (s.toString().isNotEmpty()) {
                    (target as LoginV2Fragment).enableNextButton()
                } else {
                    (target as LoginV2Fragment).disableNextButton()
                }
            }
            2 -> Unit
            3 -> {
                val searchBar = target as HeaderBarSearch
                // Every change is emitted, including the empty string after the field is cleared.
                searchBar.onTextChanged.onNext(s.toString())
            }
            8 -> {
                // A null s counts as length 0, so the counter shows 0 rather than failing.
                val length = s?.length ?: 0
                (target as SubscriptionConfirmDialog).counterText.text = target.maxLengthText.replace("{current}", length.toString())
                // The button is only re-evaluated while reasonCard is visible; then it is enabled
                // from 5 characters up, so 4 characters keep it off and 5 turn it on.
                if ((target as SubscriptionConfirmDialog).reasonCard.visibility == View.VISIBLE) {
                    (target as SubscriptionConfirmDialog).updateButtonState(length >= 5, false)
                }
            }
            // Kinds 4 to 7 do all their work in afterTextChanged.
            4, 5, 6, 7 -> {}
            9 -> (target as SearchBar).textChanges.onNext(s.toString())
            10 -> {
                val rounded = target as SearchBarRounded
                rounded.textChanges.onNext(s.toString())
                // Visibility is taken from the length of searchInput, not from s, and the clear
                // button stays hidden whenever useClearButton is false, whatever the text.
                rounded.clearButton.visibility = if (rounded.searchInput.length() > 0 && rounded.useClearButton) View.VISIBLE else View.GONE
            }
            11 -> {
                val searchBar = target as SearchBarV2
                searchBar.textChanges.onNext(s.toString())
                // Unlike kind 10, this decides from s alone: any non-empty text shows the clear
                // button, and null or empty hides it.
                searchBar.setClearButtonVisibility(if (s != null && s.length != 0) View.VISIBLE else View.GONE)
            }
            // Kinds 12 to 17 and the callback kind act only after the change, once the Editable
            // can be read or edited.
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            else -> Unit
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            else -> Unit
        }
    }

    /**
     * Edits made to b here fire the watcher again, so each editing branch only changes b when a
     * condition holds that the edited text no longer meets, and repeated calls settle.
     */
    override fun afterTextChanged(b: Editable?) {
        when (kind) {
            0 -> {
                // A null b makes b!! throw NullPointerException, which the RuntimeException catch
                // logs rather than letting it escape.
                try {
                    // Deleting the digit after a group leaves a trailing space at a length that is
                    // a multiple of 5, e.g. "1234 5" backspaced to "1234 ", and that space is
                    // removed too, giving "1234".
                    if (b!!.isNotEmpty() && b.length % 5 == 0 && ' ' == b[b.length - 1]) {
                        b.delete(b.length - 1, b.length)
                    }
                    // When a digit lands at such a length, a space goes in front of it: "12345"
                    // becomes "1234 5". The split limit stops new spaces once four groups exist,
                    // so "1234 5678 9012 34567" gets no fourth space.
                    if (b.isNotEmpty() && b.length % 5 == 0 && b[b.length - 1].isDigit()) {
                        if (TextUtils.split(b.toString(), ' '.toString()).size <= 3) {
                            b.insert(b.length - 1, ' '.toString())
                        }
                    }
                } catch (e: RuntimeException) {
                    Logger.e("MandiriClickPayActivity", "editCardNumber:" + e.message)
                }
            }
            1 -> Unit
            // Kind 2 validates a name: empty text shows the required-name error only while
            // nameInput has focus, 1 or 2 characters show the minimum-3 error, and 3 or more clear
            // the error. A null b changes nothing.
            2 -> {
                val edittext = b
                (target as RegisterV2Fragment).let {
                    edittext?.let {
                        if (it.isEmpty()) {
                            if (target.nameInput.isFocused()) {
                                val errorText = target.resources.getString(R.string.login_name_harus_diisi)
                                target.nameInput.setErrorAndBottomInfo(true, errorText)
                            } else {
                                target.nameInput.setErrorAndBottomInfo(false, "")
                            }
                        } else {
                            if (it.length < 3) {
                                val errorText = target.resources.getString(R.string.error_minimal_3_karakter)
                                target.nameInput.setErrorAndBottomInfo(true, errorText)
                            } else {
                                target.nameInput.setErrorAndBottomInfo(false, "")
                            }
                        }
                    }
                }
            }
            3 -> Unit
            // Kinds 4 to 7 refresh the input's own state before notifying anyone. Kinds 4 and 5
            // then call the optional listener and emit the Editable, kind 6 only emits it, and
            // kind 7 emits a String copy. A null b leaves only the refresh.
            4 -> {
                (target as InputText).refreshState()
                b?.let { target.inputChangeListener?.invoke(it) }
                b?.let { target.onAfterTextChanged.onNext(b) }
            }
            5 -> {
                (target as InputTextRounded).refreshState()
                b?.let { target.inputChangeListener?.invoke(it) }
                b?.let { target.onAfterTextChanged.onNext(b) }
            }
            6 -> {
                (target as LoginInputText).refreshState()
                b?.let { target.onAfterTextChanged.onNext(b) }
            }
            7 -> {
                (target as LoginV2InputText).refreshState()
                b?.let { target.onAfterTextChanged.onNext(b.toString()) }
            }
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> {
                val st = b.toString()
                // Kind 12 treats up to 2 characters as invalid and 3 or more as valid, switching
                // colours, isValid and the valid icon together.
                if (st.length <= 2) {
                    (target as ModalBottomInputName).borderCard.setStrokeColor(ContextCompat.getColor((target as ModalBottomInputName).context, R.color.gray_dark))
                    (target as ModalBottomInputName).inputCard.setCardBackgroundColor(ContextCompat.getColor((target as ModalBottomInputName).context, 2131099740))
                    (target as ModalBottomInputName).inputText.setTextColor(ContextCompat.getColor((target as ModalBottomInputName).context, R.color.gray_dark))
                    (target as ModalBottomInputName).isValid = false
                    (target as ModalBottomInputName).validIcon.visibility = View.GONE
                    // The error appears only for 1 or 2 characters, so a blank field is not
                    // flagged. Clearing the field does not hide an error already shown; only the
                    // valid branch hides it.
                    if (st.isNotEmpty()) {
                        (target as ModalBottomInputName).errorText.visibility = View.VISIBLE
                    }
                } else {
                    (target as ModalBottomInputName).borderCard.setStrokeColor(ContextCompat.getColor((target as ModalBottomInputName).context, R.color.secondary))
                    (target as ModalBottomInputName).inputCard.setCardBackgroundColor(ContextCompat.getColor((target as ModalBottomInputName).context, R.color.secondary))
                    (target as ModalBottomInputName).inputText.setTextColor(ContextCompat.getColor((target as ModalBottomInputName).context, R.color.primary))
                    (target as ModalBottomInputName).isValid = true
                    (target as ModalBottomInputName).validIcon.visibility = View.VISIBLE
                    (target as ModalBottomInputName).errorText.visibility = View.GONE
                }
            }
            13 -> {
                val textValue = b.toString()
                // A lone leading "0" is wiped. Clearing fires the watcher again with "", which
                // then reaches the callback and the empty state.
                if (textValue == "0") {
                    b?.clear()
                } else {
                    (target as ModalBottomInputPhone).onTextChanged?.invoke(textValue)
                    if (textValue.isEmpty()) {
                        (target as ModalBottomInputPhone).showEmptyState()
                    } else {
                        (target as ModalBottomInputPhone).showFilledState()
                    }
                }
            }
            14 -> {
                (target as ModalBottomOtp).helperText.visibility = View.GONE
                val length = b.toString().length
                if (length == 5) {
                    (target as ModalBottomOtp).loadingButton.setButtonEnabled(true, true)
                } else {
                    (target as ModalBottomOtp).loadingButton.applyState(false, true)
                }
            }
            15 -> {
                (target as ModalBottomPin).titleText.visibility = View.GONE
                // The finish callback fires only when the length is exactly 6, so a 6-character
                // PIN fires it once and further input does not fire it again.
                if (b.toString().length == 6) {
                    (target as ModalBottomPin).onFinishOtp?.invoke(b.toString())
                }
            }
            // Kind 16 holds the selected country code, without "+", in target. A first character
            // of "0" or "+" is cleared at once, so neither can start the number.
            16 -> {
                if (b != null) {
                    if (b.length == 1) {
                        if (b[0] == '0') {
                            b.clear()
                        } else if (b[0] == '+') {
                            b.clear()
                        }
                    } else if (b.toString().startsWith("0", false) || b.toString().startsWith(target as String, false)) {
                        val length = b.length
                        var result = b.toString()
                        if (result.startsWith("0", false)) {
                            result = result.removePrefix("0")
                        } else if (result.startsWith(target as String, false)) {
                            result = result.removePrefix(target)
                        }
                        // The whole content is replaced in one call, so the field sees a single
                        // edit rather than a delete followed by an insert.
                        b.replace(0, length, result)
                    }
                }
            }
            17 -> {
                // text is captured before the edits below, so the number parsed is the pre-edit
                // text; an empty field inserts "0" and parsing "" throws, which the catch turns
                // into 0f.
                val text = b!!.toString()
                val redeemedPoint = try {
                    if (b.isEmpty()) {
                        b.insert(0, "0")
                    } else if (text.length > 1 && text[0] == '0') {
                        b.delete(0, 1)
                    }
                    text.toFloat()
                } catch (e: RuntimeException) {
                    Logger.e("BankPointsActivity", "fieldRedeemedPoint:" + e.message)
                    0f
                }
                val doublePoint: Double = java.lang.Double.valueOf(redeemedPoint.toDouble())
                val redeemStateBankPoints = (target as BankPointsActivity).S
                // An amount is accepted only if it is at least 0 and within both S's
                // availablePoints and maxPoints. With 1000 available, a maximum of 500 and input
                // 300, the remaining value becomes 700 and the whole-number value becomes 300.
                if (doublePoint <= redeemStateBankPoints.availablePoints && redeemedPoint >= 0.0f && redeemedPoint <= redeemStateBankPoints.maxPoints) {
                    redeemStateBankPoints.redeemedPoints = redeemedPoint
                    redeemStateBankPoints.remainingPoints = redeemStateBankPoints.availablePoints - doublePoint
                    redeemStateBankPoints.redeemedPointsLong = redeemedPoint.toLong()
                } else {
                    // A rejected amount is replaced by the last accepted whole number and the
                    // cursor is moved to the end; that setText fires the watcher again with a
                    // value that passes.
                    val amountInput = (target as BankPointsActivity).y
                    amountInput.setText(redeemStateBankPoints.redeemedPointsLong.toString())
                    (target as BankPointsActivity).y.setSelection((target as BankPointsActivity).y.text!!.length)
                }
                (target as BankPointsActivity).O()
            }
            // The cast to a function type is unchecked, so target must really be a (String) ->
            // Unit. A null b is passed on as the string "null".
            TEXT_CALLBACK -> (target as (String) -> Unit).invoke(b.toString())
            else -> {
                (target as GciPaymentActivity).H.error = null
                // Uses the same four-digit grouping as kind 0 but without a try block, so a null b
                // throws here.
                if (b!!.isNotEmpty() && b.length % 5 == 0 && ' ' == b[b.length - 1]) {
                    b.delete(b.length - 1, b.length)
                }

                if (b.isNotEmpty() && b.length % 5 == 0 && b[b.length - 1].isDigit()) {
                    if (TextUtils.split(b.toString(), ' '.toString()).size <= 3) {
                        b.insert(b.length - 1, ' '.toString())
                    }
                }

                // 19 characters is 16 digits plus 3 spaces, "1234 5678 9012 3456", so focus moves
                // to L once a full grouped number is in place.
                if (b.length >= 19) {
                    (target as GciPaymentActivity).L.requestFocus()
                }
            }
        }
    }

    // Unused no-op handlers.
    private fun stubSequenceHandler01(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler02(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler03(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler04(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler05(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler06(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler07(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler08(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler09(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler10(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler11(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubEditableHandler1(s: Editable?) {
    }

    private fun stubEditableHandler2(s: Editable?) {
    }

    private fun stubEditableHandler3(s: Editable?) {
    }

    private fun stubEditableHandler4(s: Editable?) {
    }

    private fun stubEditableHandler5(s: Editable?) {
    }

    private fun stubEditableHandler6(s: Editable?) {
    }

    private fun stubSequenceHandler12(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler13(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler14(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler15(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler16(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler17(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler18(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler19(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler20(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler21(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler22(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler23(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler24(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler25(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler26(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler27(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler28(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler29(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler30(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun stubSequenceHandler31(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    companion object {
        /**
         * 18 sits just past the numeric kinds 0 to 17, so the callback branch cannot be picked by
         * any of the screen-specific kinds.
         */
        private const val TEXT_CALLBACK = 18
    }
}
