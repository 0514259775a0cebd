/*
 * Applies profile data and loading state to ProfileFragment's views as a LiveData Observer whose
 * branch is fixed by the integer given at construction. Index 0 expects a ProfileModel. It fills
 * the picture, name, email, phone, birthday, gender, member-since text, verification card and
 * Google toggle, and copies birthday and gender into the fragment's selected fields. Any other
 * index expects a Boolean loading flag and stops the Google toggle and save button from taking
 * clicks while it is true.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.imageloader.PlaceholderType
import coffee.fore2.fore.utils.ForeUtils
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Observers used by ProfileFragment; the case index selects which one runs.
class ProfileObserver(val fragment: ProfileFragment, val caseIndex: Int) : Observer<Any?> {
    /**
     * A value of the wrong type for the branch makes its cast throw ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val profile = value as ProfileModel

                // A non-empty image path goes through ImageLoader with the same drawable as
                // placeholder. An empty path sets that drawable directly.
                if (profile.imagePath.length > 0) {
                    val request = ImageRequestBuilder()
                    request.attach(fragment)
                    request.source(profile.imagePath)
                    val placeholder = fragment.requireContext().getDrawable(2131099747)
                    request.placeholderType = PlaceholderType.DRAWABLE
                    request.placeholder = placeholder
                    request.imageView = fragment.profilePictureImage
                    ImageLoader.load(request)
                } else {
                    fragment.profilePictureImage
                    .setImageDrawable(fragment.requireContext().getDrawable(2131099747))
                }

                fragment.nameInput
                .setContent(profile.name)
                // A verified email gets a start drawable in its title, with 4 dp converted to
                // pixels. Otherwise the drawable is removed, so a later unverified profile clears
                // it.
                if (profile.isEmailVerified) {
                    fragment.emailInput.setTitleDrawableStart(
                            fragment.getResources().getDrawable(
                                2131231402,
                                null
                            ),
                            ForeUtils.dpToPx(4)
                    )
                } else {
                    fragment.emailInput
                    .setTitleDrawableStart(null, 0)
                }

                val createdDate = profile.createdDate
                // An empty date leaves the member-since text as it was. A non-empty value that
                // does not match yyyy-MM-dd makes parse throw ParseException.
                if (createdDate.length > 0) {
                    fragment.getContext()?.apply {
                        val memberSinceText = getString(2132018926)
                        val date: Date = SimpleDateFormat("yyyy-MM-dd").parse(createdDate)
                        // The month name follows the app language code rather than the device
                        // locale, and the result replaces {date} in the template.
                        val formatDate = SimpleDateFormat(
                                "dd MMMM yyyy",
                                Locale.forLanguageTag(LanguageRepository.languageCode)
                        ).format(date)
                        fragment.memberSinceTextView
                        .setText(memberSinceText.replace("{date}", formatDate))
                    }
                }

                val email = profile.email
                fragment.emailInput
                .setContent(email)
                val birthCalendar = profile.birthCalendar
                fragment.setBirthdayText(birthCalendar)
                val gender = profile.gender
                fragment.setGenderText(gender)
                fragment.phoneInput
                .setContent(profile.phone)

                // The birthday input is enabled only when ForeUtils.isCalendarEmpty reports the
                // birth calendar as empty.
                fragment.birthdayInput
                .setInputTextEnabled(ForeUtils.isCalendarEmpty(birthCalendar))
                fragment.selectedBirthday = birthCalendar
                fragment.selectedGender = gender

                // The layout hides once the fraction reaches 0.9999, so a value such as 0.99995
                // counts as complete. Fraction 0.5 keeps it visible with progress 50.
                fragment.progressLayout
                .setVisibility(if (fragment.loadingProgress.fraction() >= 0.9999f) View.GONE else View.VISIBLE)
                fragment.progressBar
                .setProgress(((fragment.loadingProgress.fraction() * 100).toInt()))

                fragment.verifyEmailCard.setText(
                        fragment.getString(2132020747).replace("{email}", email)
                )
                // The card is shown only while email verification is pending.
                fragment.verifyEmailCard.setVisibility(if (!profile.isEmailPendingVerification) View.GONE else View.VISIBLE)
                fragment.googleToggle
                .setToggle(profile.isGoogleSocmed)
            }
            else -> {
                val isLoading = value as Boolean
                // While loading is true both controls stop taking clicks; false makes them
                // clickable again.
                val clickable = !isLoading
                fragment.googleToggle.setToggleClickable(clickable)
                fragment.saveButton.setClickable(clickable)
            }
        }
    }
}
