/*
 * Starts Android activities and contact lookups from one shared MainActivity held in activity,
 * which must be assigned before any method runs, since every launch and query goes through it.
 * Most methods build one intent and start it right away. Contact picking takes two steps.
 * pickContact opens the system picker with request code 1. postPickedContact then reads the
 * returned uri and posts a ContactModel on resultSubject and stateSubject. activityResults and
 * contactPhones are filtered views of resultSubject. Because these are PublishSubjects, a
 * subscriber only receives contacts posted after it subscribes.
 */
package coffee.fore2.fore.data.repository

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import android.provider.ContactsContract
import coffee.fore2.fore.data.model.ContactModel
import coffee.fore2.fore.MainActivity
import io.reactivex.rxjava3.subjects.PublishSubject
import java.net.URLEncoder

object IntentHelper {

    /**
     * The URL ends in "text=", so sendWhatsAppMessage appends the URL-encoded message directly as
     * that query value.
     */
    private const val WHATSAPP_URL = "https://api.whatsapp.com/send?phone=+6280000000000&text="
    private const val SMS_PREFIX = "smsto"
    private const val PHONE_PREFIX = "tel:"

    /**
     * This is a lateinit var, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity

    // Event subjects
    val stateSubject: PublishSubject<Any> = PublishSubject.create()
    /** Activity results: a picked contact (ContactModel, see postPickedContact) or an error (Throwable). */
    val resultSubject: PublishSubject<Any> = PublishSubject.create()
    /** The picked contacts, as the address screen names them. */
    val activityResults: io.reactivex.rxjava3.core.Observable<Any> get() = resultSubject.ofType(ContactModel::class.java).map<Any> { it }
    /** The phone number of each picked contact (the register screen's phone field). */
    val contactPhones: io.reactivex.rxjava3.core.Observable<String> get() = resultSubject.ofType(ContactModel::class.java).map { it.phone }
    val errorSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, so this returns
     * true only when the lookup succeeds.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            activity.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /* -------------------------------------------------------------
       1. Send WhatsApp or SMS message based on installation
    --------------------------------------------------------------*/
    fun sendWhatsAppMessage(messageText: String) {
        // The text is encoded only for the URL form, where a space becomes "+". The SMS branch
        // passes the raw messageText as "sms_body", because an extra is not part of a URL.
        val encodedMessage = URLEncoder.encode(messageText, "utf-8")
        // With the package found, "hi there" opens WHATSAPP_URL + "hi+there". Without it, an smsto
        // intent opens for the same number with "hi there" as the body.
        val intent: Intent = if (isPackageInstalled("com.whatsapp")) {
            val messageUrl = "$WHATSAPP_URL$encodedMessage"
            Intent(Intent.ACTION_VIEW, Uri.parse(messageUrl))
        } else {
            val smsUri = Uri.fromParts(SMS_PREFIX, "+6280000000000", null)
            Intent(Intent.ACTION_VIEW, smsUri).apply {
                putExtra("sms_body", messageText)
            }
        }
        activity.startActivity(intent)
    }

    /* -------------------------------------------------------------
       2. Open dialer with a phone number
    --------------------------------------------------------------*/
    fun dialPhone(phone: String) {
        // ACTION_DIAL with a tel: uri opens the dialer with the number filled in; it does not
        // place the call.
        val uri = Uri.parse("$PHONE_PREFIX$phone")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        activity.startActivity(intent)
    }

    /* -------------------------------------------------------------
       3. Open App Settings
    --------------------------------------------------------------*/
    @JvmStatic fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The settings page opened is the one for the package named in this literal.
            val uri = Uri.fromParts("package", "coffee.fore2.fore", null)
            data = uri
        }
        activity.startActivity(intent)
    }

    /* -------------------------------------------------------------
       4. Send Email
    --------------------------------------------------------------*/
    fun sendEmail() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // With ACTION_SENDTO, the mailto: data limits the handlers to email apps. The
            // recipient goes in EXTRA_EMAIL, which takes an array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@shop.example"))
        }
        activity.startActivity(intent)
    }

    /* -------------------------------------------------------------
       5. Open Play Store page
    --------------------------------------------------------------*/
    fun openAppPage(appPackageName: String) = openPlayStore(appPackageName)

    fun openPlayStore(appPackageName: String) {
        try {
            val marketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
            activity.startActivity(marketIntent)
        } catch (anfe: ActivityNotFoundException) {
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
            activity.startActivity(webIntent)
        }
    }

    /* -------------------------------------------------------------
       6. Open URL in browser
    --------------------------------------------------------------*/
    fun openUrl(url: String) {
        // Uri.parse does not validate url, and an ActivityNotFoundException from startActivity is
        // not caught here.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(browserIntent)
    }

    /* -------------------------------------------------------------
       7. Pick Contact from device
    --------------------------------------------------------------*/
    fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "vnd.android.cursor.dir/contact"
        }

        try {
            // The picked contact comes back through the activity's result callback under request
            // code 1. postPickedContact expects the uri from that result.
            activity.startActivityForResult(intent, 1)
        } catch (anf: ActivityNotFoundException) {
            // When no app can pick contacts, a short toast is shown instead of starting the
            // picker.
            Toast.makeText(
                activity,
                "Aplikasi Contact tidak ditemukan",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reads the contact the picker returned ([uri], request code 1) and posts it on resultSubject;
     * phone and email stay empty when they can't be read.
     */
    fun postPickedContact(uri: Uri) {
        var id = ""
        var name = ""
        // Only the first row is read, and use closes the cursor. A null cursor leaves id and name
        // empty.
        activity.contentResolver.query(uri, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) { id = it.getString(0).orEmpty(); name = it.getString(1).orEmpty() }
        }
        // When the contact row cannot be read, the method returns early and nothing is posted on
        // either subject.
        if (id.isEmpty()) return
        // Phone and email are matched on CONTACT_ID = id, and each read keeps only the first row
        // returned. For a contact with two numbers, this yields whichever number the provider
        // lists first.
        val phone = readContactValue(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id)
        val email = readContactValue(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID, id)
        val contact = ContactModel(name, phone, email)
        resultSubject.onNext(contact)
        // The gift voucher order screens take the pick from stateSubject.
        stateSubject.onNext(contact)
    }

    /**
     * A SecurityException, such as a missing contacts permission, yields "". So does a null cursor
     * or an empty result.
     */
    private fun readContactValue(table: Uri, column: String, idColumn: String, id: String): String = try {
        activity.contentResolver.query(table, arrayOf(column), "$idColumn = ?", arrayOf(id), null)?.use {
            if (it.moveToFirst()) it.getString(0).orEmpty() else ""
        } ?: ""
    } catch (e: SecurityException) {
        ""
    }

    /* -------------------------------------------------------------
       8. Share plain text via chooser
    --------------------------------------------------------------*/
    fun shareText(text: String, title: String?) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        // createChooser shows the share sheet under title; a null title is passed as is.
        val chooser = Intent.createChooser(intent, title)
        activity.startActivity(chooser)
    }
}
