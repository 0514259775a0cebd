package app.dravotia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.repository.PermissionHelper

class GiftVoucherOrderFormViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts at the first item, index 0.
     */
    val selectedIndex = MutableLiveData(0)
    val selectedIndexLiveData: LiveData<Int> get() = selectedIndex
    fun selectIndex(index: Int) = selectedIndex.setValue(index)

    val name = MutableLiveData("")
    val nameLiveData: LiveData<String> get() = name

    val phone = MutableLiveData("")
    val phoneLiveData: LiveData<String> get() = phone

    val email = MutableLiveData("")
    val emailLiveData: LiveData<String> get() = email

    // Follows the phone value
    val phoneMediator = MediatorLiveData<String>()

    val username = MutableLiveData("")
    val usernameLiveData: LiveData<String> get() = username

    val giftProduct = MutableLiveData(GiftVoucherProductModel())
    val giftProductLiveData: LiveData<GiftVoucherProductModel> get() = giftProduct

    val giftCard = MutableLiveData(GiftCardModel())
    val giftCardLiveData: LiveData<GiftCardModel> get() = giftCard

    val message = MutableLiveData("")
    var messageUnchanged = true
    fun onMessageChanged(message: String) {
        // Stays true only while every edit starts from an empty message or repeats the current
        // one; once false it never returns to true.
        messageUnchanged = if (messageUnchanged) { // Check if original message is unchanged
            messageLiveData.value?.isEmpty() == true || messageLiveData.value?.equals(message) == true
        } else {
            false // Original message already changed
        }
        this.message.setValue(message)
    }

    val messageLiveData: LiveData<String> get() = message

    /**
     * isExistingUser is passed through here, while the field sources below always rebuild the
     * recipient with false.
     */
    fun submitRecipient(name: String, phone: String, email: String, isExistingUser: Boolean, username: String) {
        resultMediator.setValue(Recipient(name, phone, email, isExistingUser, username))
    }

    val contactsPermission = MutableLiveData(PermissionHelper.isPermissionGranted("android.permission.READ_CONTACTS"))
    val contactsPermissionLiveData: LiveData<Boolean> get() = contactsPermission

    val submitSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> =
        io.reactivex.rxjava3.subjects.PublishSubject.create()

    // Combined value after field update
    val resultMediator = MediatorLiveData<Recipient>()

    init {
        // Mirror phone changes, looking each number up (GET user/phone/{phone}: registered, username)
        phoneMediator.addSource(phoneLiveData) { number: String -> phoneMediator.setValue(number); if (number.isNotBlank()) RecipientObserver(this, 0)(number) }

        // Combine field values
        resultMediator.addSource(nameLiveData) { nameValue: String ->
            resultMediator.setValue(Recipient(nameValue, phoneLiveData.value, emailLiveData.value, false, usernameLiveData.value))
        }
        // Each source rebuilds the whole recipient from the current values of the other fields, so
        // the latest edit of any field wins.
        resultMediator.addSource(phoneLiveData) { phoneValue: String ->
            resultMediator.setValue(Recipient(nameLiveData.value, phoneValue, emailLiveData.value, false, usernameLiveData.value))
        }
        resultMediator.addSource(emailLiveData) { emailValue: String ->
            resultMediator.setValue(Recipient(nameLiveData.value, phoneLiveData.value, emailValue, false, usernameLiveData.value))
        }
        resultMediator.addSource(usernameLiveData) { nameValue: String ->
            resultMediator.setValue(Recipient(nameLiveData.value, phoneLiveData.value, emailLiveData.value, false, nameValue))
        }
        // Phone changes reach this mediator twice, directly and through phoneMediator, so each
        // phone edit emits two equal recipients.
        resultMediator.addSource(phoneMediator) { phoneValue: String ->
            resultMediator.setValue(Recipient(nameLiveData.value, phoneValue, emailLiveData.value, false, usernameLiveData.value))
        }
    }

    /** The last contact-pick state from the contact picker (IntentHelper.stateSubject). */
    val isContactPicked = MutableLiveData<Any?>()

    /** Becomes true once the recipient form has been submitted (submitSubject). */
    val isSubmitted = MutableLiveData(false)

    /**
     * The gift vouchers that can be sent: [onLoaded] gets the list as last loaded at once, then
     * the list of a fresh gift page request (GET gift/voucher-list) when it succeeds.
     */
    fun fetchGiftVoucherList(onLoaded: (List<GiftVoucherProductModel>) -> Unit) {
        val repository = coffee.fore2.fore.data.repository.GiftVoucherRepository
        onLoaded(repository.giftMain.sendGiftModel.giftVoucherList)
        repository.fetchGiftVoucherList { success: Any?, main: Any?, _: Any? ->
            if (success == true && main is coffee.fore2.fore.data.model.giftvoucher.GiftMainModel) {
                onLoaded(main.sendGiftModel.giftVoucherList)
            }
            Unit
        }
    }

    /**
     * The gift card themes: [onLoaded] gets the themes as last loaded at once, then those of a
     * fresh gift page request (GET gift/voucher-list) when it succeeds.
     */
    fun onLoadGiftThemes(onLoaded: (Any?) -> Any) {
        val repository = coffee.fore2.fore.data.repository.GiftVoucherRepository
        onLoaded(repository.giftMain.sendGiftModel.giftThemeList)
        repository.fetchGiftVoucherList { success: Any?, main: Any?, _: Any? ->
            if (success == true && main is coffee.fore2.fore.data.model.giftvoucher.GiftMainModel) {
                onLoaded(main.sendGiftModel.giftThemeList)
            }
            Unit
        }
    }

    /** The recipient as the voucher page names them: the name, else the username, else the phone. */
    fun getdisplayName(): String = name.value.takeUnless { it.isNullOrBlank() }
        ?: username.value.takeUnless { it.isNullOrBlank() }
        ?: phone.value.orEmpty()

    /** The recipient's username (the nickname of a registered user), or null when there is none. */
    fun isNickName(): String? = username.value.takeUnless { it.isNullOrBlank() }

    /** The recipient's phone number as entered. */
    fun getPhoneDisplay(): String = phone.value.orEmpty()

    /** Whether the recipient's phone number belongs to a registered user (the phone lookup's answer). */
    val phoneRegistered = MutableLiveData(false)

    init {
        // The answer of the phone lookup (phoneRegistered) rebuilds the recipient with the flag.
        resultMediator.addSource(phoneRegistered) { RecipientObserver(this, 5)(it) }
    }
}
