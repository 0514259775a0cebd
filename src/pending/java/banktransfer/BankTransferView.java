/*
 * Marker view interface that extends BaseView and adds no members; the transaction callbacks cast
 * their holder's view through it.
 */
package banktransfer;

import base.BaseView;

public interface BankTransferView extends BaseView {
}
