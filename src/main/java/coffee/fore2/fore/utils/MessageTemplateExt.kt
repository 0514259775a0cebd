package coffee.fore2.fore.utils

/** This message with the device, Android and app versions filled in (see [FormatUtils.expandMessageTemplate]). */
fun String.expandMessageTemplate(): String = FormatUtils.expandMessageTemplate(this)
