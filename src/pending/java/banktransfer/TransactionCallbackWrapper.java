/*
 * Passes transaction results from the core kit back to the BankTransferPaymentActivity that a
 * TransactionHolder points at. On success or failure, the holder's response field is overwritten
 * first, then the activity's e or f receives the same response. On error, only the activity's a is
 * called and the holder is not written. Each path casts holder.view, so it must hold that activity
 * type.
 */
package banktransfer;

import presenter.TransactionHolder;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.uikit.views.banktransfer.payment.BankTransferPaymentActivity;

public final class TransactionCallbackWrapper implements TransactionCallback {

    /**
     * The two cases of every switch run the same code, so any callbackType gives the same result.
     */
    public final int callbackType;
    public final TransactionHolder holder;

    public TransactionCallbackWrapper(TransactionHolder transactionHolder, int callbackType) {
        this.callbackType = callbackType;
        this.holder = transactionHolder;
    }

    @Override
    public final void onSuccess(TransactionResponse transactionResponse) {
        switch (this.callbackType) {
            case 0:
                // Writing the holder before calling e means code reached from e can already read
                // the new response there.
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
                // Even a failed or null response replaces the previous one in the holder before f
                // is called.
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
        // No response comes with an error, so the holder's last stored response stays as it was.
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
