/*
 * Holds the state of a gift voucher order form as LiveData: the selected index, the recipient
 * fields, the product, the gift card, the message and the login state. Each public value is a
 * second reference to the same LiveData object as its backing field. A phone change starts a
 * registration lookup, and the reply sets the username and the registered flag. Every recipient
 * field, and the registered flag, feeds recipientLive, which rebuilds a whole Recipient on each
 * change. The theme and voucher fetches report the cached repository data first and then the
 * fetched data.
 */
package coffee.fore2.fore.viewmodel.giftvoucher

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.data.repository.UserRepository

import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftCardThemeModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.repository.GiftVoucherRepository

import io.reactivex.rxjava3.subjects.PublishSubject

class GiftVoucherOrderViewModel(application: Application) : AndroidViewModel(application) {

    data class Recipient(
        val name: String = "",
        val phone: String = "",
        val email: String = "",
        val userName: String = "",
        val isRegistered: Boolean = false
    )

    val selectedIndexValue = MutableLiveData(0)
    /**
     * Refers to the same object as selectedIndexValue, so a write through either name is seen
     * through both.
     */
    val selectedIndex: MutableLiveData<Int> = selectedIndexValue

    val nameInput = MutableLiveData("")
    val name: MutableLiveData<String> = nameInput

    val phoneInput = MutableLiveData("")
    val phone: MutableLiveData<String> = phoneInput

    val emailInput = MutableLiveData("")
    val email: MutableLiveData<String> = emailInput

    /**
     * Has no value until the first lookup reply arrives, which is why the readers below fall back
     * to false.
     */
    val registered = MediatorLiveData<Boolean>()

    val usernameInput = MutableLiveData("")
    val username: MutableLiveData<String> = usernameInput

    val productValue = MutableLiveData(GiftVoucherProductModel())
    val product: MutableLiveData<GiftVoucherProductModel> = productValue

    val giftCardValue = MutableLiveData(GiftCardModel())
    val giftCard: MutableLiveData<GiftCardModel> = giftCardValue

    val messageInput = MutableLiveData("")
    val message: MutableLiveData<String> = messageInput

    /**
     * Only updateMessage assigns this, and once it is false nothing in this class sets it back to
     * true.
     */
    var messageValid = true

    /**
     * The login state is read once, when the view model is built, and is not refreshed here.
     */
    val loggedInValue = MutableLiveData(UserRepository.isLoggedIn())
    val loggedIn: MutableLiveData<Boolean> = loggedInValue

    val resultSubject = PublishSubject.create<Unit>()

    val recipientLive = MediatorLiveData<Recipient>()

    init {
        // Checks whether the entered phone number belongs to a registered user
        registered.addSource(phone) {
            // Each phone change starts a lookup, and only a reply for the current number is
            // applied. For an unregistered number the username is cleared.
            GiftVoucherRepository.instance.checkReceiverRegistered(it) { isRegistered, userName, _ ->
                if (it != phone.value) return@checkReceiverRegistered
                usernameInput.setValue(if (!isRegistered) "" else userName)
                registered.setValue(isRegistered)
            }
        }

        recipientLive.addSource(name) {
            // The non-null assertions rely on name, phone, email and username never being set to
            // null; they start as empty strings.
            updateRecipient(
                it,
                phone.value!!,
                email.value!!,
                username.value!!,
                registered.value ?: false
            )
        }

        // Phone also feeds registered, so changing it emits a Recipient that still carries the old
        // registration flag and username. A second Recipient follows when the lookup reply
        // arrives.
        recipientLive.addSource(phone) {
            updateRecipient(
                name.value!!,
                it,
                email.value!!,
                username.value!!,
                registered.value ?: false
            )
        }

        recipientLive.addSource(email) {
            updateRecipient(
                name.value!!,
                phone.value!!,
                it,
                username.value!!,
                registered.value ?: false
            )
        }

        recipientLive.addSource(username) {
            updateRecipient(
                name.value!!,
                phone.value!!,
                email.value!!,
                it,
                registered.value ?: false
            )
        }

        recipientLive.addSource(registered) {
            updateRecipient(
                name.value!!,
                phone.value!!,
                email.value!!,
                username.value!!,
                it
            )
        }
    }

    /**
     * onComplete can run twice. If the cache holds 3 themes and the fetch fails, it gets those 3
     * themes twice. If the cache is empty and the fetch fails, it runs once with an empty list.
     */
    fun fetchThemeList(onComplete: (List<GiftCardThemeModel>) -> Unit) {
        val repo = GiftVoucherRepository.instance
        val currentThemeList = GiftVoucherRepository.giftMain.sendGift.themes
        if (currentThemeList.isNotEmpty()) {
            onComplete(currentThemeList)
        }
        repo.getVoucherList { _, result, _ ->
            result?.sendGift?.also {
                onComplete(it.themes)
            } ?: kotlin.run {
                onComplete(currentThemeList)
            }
        }
    }

    /**
     * Follows the same cache-then-fetch pattern as fetchThemeList and calls the same repository
     * request.
     */
    fun fetchVoucherList(onComplete: (List<GiftVoucherProductModel>) -> Unit) {
        val repo = GiftVoucherRepository.instance
        val currentList = GiftVoucherRepository.giftMain.sendGift.vouchers
        if (currentList.isNotEmpty()) {
            onComplete(currentList)
        }
        repo.getVoucherList { _, result, _ ->
            result?.sendGift?.also {
                onComplete(it.vouchers)
            } ?: kotlin.run {
                onComplete(currentList)
            }
        }
    }

    fun updateRecipient(
        name: String,
        phone: String,
        email: String,
        username: String,
        isRegistered: Boolean
    ) {
        // setValue must be called on the main thread, as LiveData requires.
        recipientLive.setValue(Recipient(name, phone, email, username, isRegistered))
    }

    fun updateMessage(message: String) {
        // Stays true until an already entered message is replaced by a different one
        messageValid = messageValid && (this.message.value == "" || this.message.value == message)
        messageInput.setValue(message)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexValue.setValue(index)
    }
}
