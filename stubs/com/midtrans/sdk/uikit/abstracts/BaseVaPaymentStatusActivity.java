// Stand-in for the Midtrans payment SDK's virtual-account status screen, which no registry serves;
// like every SDK screen here it closes at once with the payment not made. H and L are the shrunk
// names the app's code uses for its instruction pages and its "view more" label.
package com.midtrans.sdk.uikit.abstracts;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public class BaseVaPaymentStatusActivity extends BasePaymentActivity {
    public ViewPager H;
    public DefaultTextView L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H = new ViewPager(this);
        L = new DefaultTextView(this);
    }
}
