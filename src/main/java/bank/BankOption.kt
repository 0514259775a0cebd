package bank

/**
 * One bank of the UOB bank list (MultiTypeAdapter mode 4): its name, the description shown under it,
 * and its status ("down" marks a bank that can't be picked now).
 */
class BankOption(val name: String, val description: String, val status: String?)
