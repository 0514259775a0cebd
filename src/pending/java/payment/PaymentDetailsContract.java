/*
 * Marker interface that extends BasePaymentView and adds no members of its own.
 */
package payment;

import base.BasePaymentView;

public interface PaymentDetailsContract extends BasePaymentView {
}
