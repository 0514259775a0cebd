/*
 * Click actions for the profile form, with mode choosing the case: 0 opens the birth date picker,
 * 1 opens the gender picker, and any other value saves the profile. Each case first clears focus
 * from the focused view. The pickers are built once and cached on the fragment, and their
 * subscriptions go into fragment.disposables.
 */
package coffee.fore2.fore.uiparts

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.screens.ResultHandler
import coffee.fore2.fore.screens.payments.PaymentClickListener
import coffee.fore2.fore.utils.isMinDate
import app.callbacks.DateUtils
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import app.appsflyer.AnalyticsTracker

class CardFormProfileAction(val fragment: CardFormProfileFragment, val mode: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when(mode) {
            0 -> {
                val activity = fragment.activity;
                var currentFocus: View? = null;
                if (activity != null) {
                    currentFocus = activity.getCurrentFocus();
                }
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                // genderDialog holds the birth date picker, and it is created only on the first
                // click.
                if (fragment.genderDialog == null) {
                    val year = Calendar.getInstance().get(Calendar.YEAR);
                    val context = fragment.requireContext();
                    // The year wheel spans 91 years, from 100 years ago to 10 years ago, so a
                    // birth date less than ten years back can't be picked.
                    val dialog = BirthDatePickerDialog(context, year - 100, year - 10, true);
                    fragment.genderDialog = dialog;
                    val observer = dialog.selectionSubject.subscribe(CardFormProfileConsumer(fragment, 0), ErrorLogConsumer.PROFILE_ERROR_HANDLER)
                    fragment.disposables.add(observer);
                }
                // Fallback order: the date already picked, then the profile's birth date, then a
                // fresh calendar.
                var calendar: Calendar = fragment.selectedBirthDate ?: (fragment.viewModel.profile.value as ProfileModel?)?.birthCalendar ?: DateUtils.getCalendarInstance("getInstance(...)");
                // The min-date sentinel counts as unset, so the picker opens at today, and
                // showForDate clamps its year to year - 10.
                if (calendar.isMinDate()) {
                    calendar = Calendar.getInstance();
                }
                fragment.genderDialog!!.showForDate(calendar);
            }
            1 -> {
                val activity = fragment.activity;
                var currentFocus: View? = null;
                if (activity != null) {
                    currentFocus = activity.getCurrentFocus();
                }
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                // calendarDialog holds the gender picker, and it is built only on the first click.
                if (fragment.calendarDialog == null) {
                    val context = fragment.requireContext();
                    val dialog = GenderPickerDialog(context, 1, true)
                    fragment.calendarDialog = dialog
                    // The dialog's extra is cast to the subject that emits picked genders.
                    val observer = (dialog.extra as PublishSubject<Gender>).subscribe(PaymentClickListener(fragment, 5), ErrorLogConsumer.PROFILE_DATE_ERROR_HANDLER)
                    fragment.disposables.add(observer);
                }
                val profileModel: ProfileModel? = fragment.viewModel.profile.value as ProfileModel?
                val gender: Gender = profileModel?.gender ?: Gender.NONE;
                // NONE is passed as null, so no gender is preselected.
                fragment.calendarDialog!!.selectGender(if (gender == Gender.NONE) null else gender);
            }
            else -> {
                val activity = fragment.activity;
                var currentFocus: View? = null;
                if (activity != null) {
                    currentFocus = activity.getCurrentFocus();
                }
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                val profileModel: ProfileModel = fragment.viewModel.profile.value as ProfileModel? ?: ProfileModel();
                // A profile with a zero id is not saved; a warning is logged instead.
                if(profileModel.isIdZero()) {
                    io.sentry.android.core.SentryLogcatAdapter.w("Card Form Profile", "Cannot save because does not have profile data");
                } else {
                    var enteredEmail: String? = null;
                    // The typed email is used only when the profile has none.
                    if (profileModel.email.length == 0) {
                        enteredEmail = fragment.emailInput.content;
                    }
                    var birthDate: Calendar? = profileModel.birthCalendar;
                    // A min-date birth date on the profile is replaced by the picked one. If
                    // nothing was picked, this is null and the fallback below restores the
                    // profile's value.
                    if(birthDate.isMinDate()) {
                        birthDate = fragment.selectedBirthDate;
                    }
                    // The picked gender applies only while the profile's gender is NONE.
                    // Otherwise, or if nothing was picked, the profile's gender stays.
                    var gender: Gender? = if(profileModel.gender == Gender.NONE) fragment.selectedGender else null;
                    if(gender == null) {
                        gender = profileModel.gender;
                    }
                    val calendar = birthDate ?: profileModel.birthCalendar;
                    val email = enteredEmail ?: profileModel.email;
                    val imagePath = profileModel.imagePath;
                    val status = profileModel.status;
                    fragment.viewModel.updateProfile(ProfileModel(profileModel.id, profileModel.name, profileModel.code, profileModel.phone, gender ?: profileModel.gender, calendar, email, profileModel.isEmailVerified, profileModel.isTNCConfirmed, imagePath, status), null, ResultHandler(fragment, 11));
                    // The event is tracked as soon as the update call is made, whatever its
                    // result.
                    AnalyticsTracker.track(fragment.getString(R.string.event_save_profile), null);
                }
            }
        }
    }

}
