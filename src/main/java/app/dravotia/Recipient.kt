package app.dravotia

data class Recipient(
    val name: String,
    val phone: String,
    val email: String,
    val isRegistered: Boolean,
    val userName: String
) {
    // Hashes and prints userName before isRegistered
    override fun hashCode(): Int {
        // Standard 31-multiplier combination; equal recipients have equal hashes because every
        // property is included.
        var result = name.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + userName.hashCode()
        return 31 * result + isRegistered.hashCode()
    }

    override fun toString(): String =
        "Recipient(name=$name, phone=$phone, email=$email, userName=$userName, isRegistered=$isRegistered)"

    companion object {
        /** A recipient from form fields that may not be set yet; an unset field is empty. */
        operator fun invoke(name: String?, phone: String?, email: String?, isRegistered: Boolean, userName: String?): Recipient =
            Recipient(name ?: "", phone ?: "", email ?: "", isRegistered, userName ?: "")
    }
}
