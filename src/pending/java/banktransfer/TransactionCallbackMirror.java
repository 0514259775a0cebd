/*
 * Forwards the outcome of a core-kit transaction request to the activity held in a
 * TransactionHolder. onSuccess and onFailure store the response in the holder and then hand it to
 * the activity's e or f. onError passes the throwable to a and leaves the stored response
 * unchanged. holder.view must be a BankTransferPaymentActivity, because every path casts it to
 * that type and any other object throws ClassCastException.
 */
package banktransfer;

import presenter.TransactionHolder;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.uikit.views.banktransfer.payment.BankTransferPaymentActivity;

public final class TransactionCallbackMirror implements TransactionCallback {

    /**
     * Selects a switch branch, but in each method both branches are identical, so any value
     * behaves like 0.
     */
    public final int callbackType;
    public final TransactionHolder holder;

    public TransactionCallbackMirror(TransactionHolder transactionHolder, int callbackType) {
        this.callbackType = callbackType;
        this.holder = transactionHolder;
    }

    @Override
    public final void onSuccess(TransactionResponse transactionResponse) {
        switch (this.callbackType) {
            case 0:
                // The response is stored before the activity call, so the holder already holds it
                // while e runs. A null response is stored as given.
                TransactionHolder transactionHolder = this.holder;
                transactionHolder.response = transactionResponse;
                ((BankTransferPaymentActivity) ((BankTransferView) transactionHolder.view)).e(transactionResponse);
                return;
            default:
                TransactionHolder transactionHolder2 = this.holder;
                transactionHolder2.response = transactionResponse;
                ((BankTransferPaymentActivity) ((BankTransferView) transactionHolder2.view)).e(transactionResponse);
                return;
        }
    }

    @Override
    public final void onFailure(TransactionResponse transactionResponse, String reason) {
        switch (this.callbackType) {
            case 0:
                // Failure uses the same order: the holder's response is replaced, even by null,
                // before f is called.
                TransactionHolder transactionHolder = this.holder;
                transactionHolder.response = transactionResponse;
                ((BankTransferPaymentActivity) ((BankTransferView) transactionHolder.view)).f(transactionResponse);
                return;
            default:
                TransactionHolder transactionHolder2 = this.holder;
                transactionHolder2.response = transactionResponse;
                ((BankTransferPaymentActivity) ((BankTransferView) transactionHolder2.view)).f(transactionResponse);
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // An error carries no response, so whatever the holder stored earlier stays in place.
        switch (this.callbackType) {
            case 0:
                ((BankTransferPaymentActivity) ((BankTransferView) this.holder.view)).a(error);
                return;
            default:
                ((BankTransferPaymentActivity) ((BankTransferView) this.holder.view)).a(error);
                return;
        }
    }
}
