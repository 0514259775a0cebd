package coffee.fore2.fore.viewmodel

/**
 * A login or registration failure sent back to the form: the message and which of the form's
 * fields (name, phone, referral code) it marks as wrong.
 */
data class LoginFieldError(
    val errorMessage: String,
    val usernameError: Boolean,
    val phoneError: Boolean,
    val referralError: Boolean,
)
