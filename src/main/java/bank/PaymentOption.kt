package bank

/**
 * One bank of the bank-transfer list (MultiTypeAdapter's default mode): its name, icon, the
 * description shown under it, and its status ("down" marks a bank that can't be picked now).
 */
class PaymentOption(val name: String, val iconRes: Int, val description: String, val status: String?)
