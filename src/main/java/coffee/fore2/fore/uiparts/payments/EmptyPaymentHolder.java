/*
 * Declares no fields or methods and carries no state.
 */
package coffee.fore2.fore.uiparts.payments;

public final class EmptyPaymentHolder {
}
