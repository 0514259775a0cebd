// Stand-in for the Midtrans payment SDK's base screen, which no registry serves. The SDK takes no
// payment here, so every one of its screens closes as soon as it opens, with RESULT_CANCELED:
// the payment was not made. k and n are the shrunk names the app's code uses for the progress
// view and its message.
package com.midtrans.sdk.uikit.abstracts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public View k;
    public TextView n;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportNotPaid();
    }

    /** Closes the screen, telling the caller that nothing was paid. */
    protected void reportNotPaid() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Shows the progress view. */
    public void B() {
        if (k != null) {
            k.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the progress view. */
    public void u() {
        if (k != null) {
            k.setVisibility(View.GONE);
        }
    }
}
