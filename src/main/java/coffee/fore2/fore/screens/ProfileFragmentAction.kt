/*
 * Handles four ProfileFragment clicks from one View callback, with the branch chosen by kind: 0
 * opens a birth date picker, 1 opens a gender picker, 2 toggles the Google connection, and any
 * other kind saves the profile. The pickers and the confirm dialog are created on first use and
 * stored on the fragment. Their Rx subscriptions go into the fragment's disposables, and later
 * clicks only show the stored dialogs again. The save branch merges the fragment's pending
 * selections and inputs over the loaded profile and hands the result to the view model.
 */
package coffee.fore2.fore.screens

import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import app.appsflyer.AnalyticsTracker
import logging.AppLog
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.uiparts.BirthDatePickerDialog
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.utils.AppUtils.isMinDate
import java.io.ByteArrayOutputStream
import java.util.Calendar

class ProfileFragmentAction(
    private val profileFragment: ProfileFragment,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) { when (kind) { 
    0 -> { 
// onBirthdayClick
        val fragment = profileFragment
        fragment.activity?.currentFocus?.clearFocus()

        // The picker's start date is the fragment's selected date, then the profile's
        // birthCalendar, then today.
        var defaultDate = fragment.selectedBirthday
        if (defaultDate == null) {
           val profile = fragment.viewModel.profileLiveData.value
           profile?.birthCalendar?.let {
               defaultDate = it
           }
           if (defaultDate == null) {
               defaultDate = Calendar.getInstance()
           }
        }
        // A minimum (unset) date falls back to today
        if (isMinDate(defaultDate)) {
           defaultDate = Calendar.getInstance()
        }

        // The year range is fixed when the picker is first built: minYear is 100 years and maxYear
        // 10 years before the current year.
        if (fragment.profilePictureDialog == null ){
            val currentYear = Calendar.getInstance() .get(Calendar.YEAR )

            val modal = BirthDatePickerDialog(fragment.context!!, minYear = currentYear - 100, maxYear =  currentYear - 10 )
            fragment.profilePictureDialog = modal
            // The subscription is added to the fragment's disposables so it is released with them,
            // and stream errors are only printed.
            modal.selectionSubject.subscribe({ event ->
                fragment.onDateSelect(date = event)

            },
                { it.printStackTrace() }
            ).let { fragment.disposables.add(it) }

        }

        // The date cannot be null here, because every path above assigns it.
        fragment.profilePictureDialog!!.showForDate( defaultDate!!);
        

    }

    2 -> { 
// onGoogleConnectToggle
        val fragment = profileFragment
        // If Google is already connected, a confirmation dialog must be accepted before
        // disconnecting. If not, social sign-in starts at once.
        if ( fragment.viewModel.profileLiveData.value?.isGoogleSocmed == true ) {
            fragment.trackGoogleToggle(status = false)

            if (fragment.confirmDialog == null ){
                // The dialog is cached on the fragment. Without a context, confirmDialog stays
                // null and the show call below does nothing.
                fragment.confirmDialog = fragment.context?.let { context ->
                    ConfirmDialog(context ).apply {
                        setTitleText( context.getString(R.string.profile_connect_google_off_title) )
                        setSubtitleText(  context.getString(R.string.profile_connect_google_off_desc) )
                        setSecondaryText( context.getString(R.string.setorpilih_nanti_general)  )
                        setPrimaryText( context.getString(R.string.footer_disconnect) )
                        secondaryButton.setButtonTextAllCaps(true)
                        disableAllCaps()
                        // The primary button dismisses the dialog first and then runs
                        // ViewActionHandler kind 15 with the fragment and this dialog.
                        setPrimaryClickListener {
                            dismiss()
                            ViewActionHandler(15, fragment, this).invoke(null)
                        }
                    }
                }

            }

            fragment.confirmDialog?.show()

        } else {
            val activity = fragment.activity
            // With no attached activity the toggle is ignored, and no tracking happens either.
            if (activity != null) {
                fragment.trackGoogleToggle(status = true)
                fragment.loginViewModel.startSignInSocialMedia(activity)
            }
        }

    }

    1 -> { 
// onGenderEditClick
        val fragment = profileFragment
        fragment.activity?.currentFocus?.clearFocus()

        if (fragment.birthdayDialog == null ){
            val modal = DialogVariant(fragment.context!! , 1 , tablet = true  )
            fragment.birthdayDialog = modal
            (modal.extra as io.reactivex.rxjava3.subjects.PublishSubject<*>).subscribe({ event ->
                fragment.onBirthdaySelect(gender = event as Gender )
            },
                { it.printStackTrace() }
            ).let { fragment.disposables.add(it) }

        }

        // A missing profile and Gender.NONE both become null, so the dialog opens with nothing
        // preselected.
        var defaultGender: Gender? = fragment.viewModel.profileLiveData.value?.gender ?: Gender.NONE
        if ( defaultGender == Gender.NONE ) defaultGender = null

        fragment.birthdayDialog!!.selectGender(defaultGender );
        

    }

    else -> { 
// onSaveClick
        val fragment = profileFragment
        fragment.activity?.currentFocus?.clearFocus()
        // A profile must already be loaded, because a null value makes this cast throw.
        val profile = (fragment.viewModel.profileLiveData.value as ProfileModel)

        // Each editable field takes the pending selection or input when present and falls back to
        // the stored value. The id, flags, code, phone, image path and status are copied
        // unchanged.
        val gender = fragment.selectedGender ?: profile.gender
        val birthCalendar = fragment.selectedBirthday ?: profile.birthCalendar

        val newProfile = ProfileModel(
                id = profile.id,
                name = fragment.nameInput.content ?: profile.name,
                email = fragment.emailInput.content ?: profile.email,
                gender = gender ?: profile.gender,
                birthCalendar = birthCalendar ?: profile.birthCalendar,
                isEmailVerified = profile.isEmailVerified,
                isTNCConfirmed = profile.isTNCConfirmed,
                code = profile.code,
                phone = profile.phone,
                imagePath = profile.imagePath,
                status = profile.status
        )

        // A new picture is compressed to JPEG at quality 100 and sent as a base64 data URI. Any
        // failure is logged, and the save continues with a null image.
        var imageResourceData : String? = null
        try {
            val bitmap = fragment.profileBitmap
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                imageResourceData = "data:image/jpeg;base64,$encodedImage"
            }
        } catch (ex: Exception ) {
            AppLog.log(ex)
        }
        fragment.viewModel.saveProfile(newProfile, imageResourceData, fragment::handleSuccess)
        // Tracking fires right after saveProfile is called, without waiting for handleSuccess.
        AnalyticsTracker.track(fragment.getString(R.string.analytics_event_profil_on_save), null)
    }
    } }
}
