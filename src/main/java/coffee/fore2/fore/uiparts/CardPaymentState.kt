/*
 * Lists the states that CardPaymentInfo.setCardState switches its layout on.
 */
package coffee.fore2.fore.uiparts

enum class CardPaymentState {
    COUNTDOWN,
    ESTIMATION,
    EXPIRED,
    SCHEDULED,
    NO_ATTRIBUTE
}
