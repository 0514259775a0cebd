/*
 * Handles taps on the OTP screen by calling into the OTPV3Fragment it holds, with the type fixed
 * at construction choosing the action. Type 0 swaps the delivery channel and sends a code, types 1
 * and 2 open code input for SMS or WhatsApp, and any other type sends a code again.
 */
package coffee.fore2.fore.screens.loginV2;

import android.content.Context;
import android.view.View;

import coffee.fore2.fore.data.model.VerificationMethod;
import coffee.fore2.fore.screens.AppUtils;

public final class OtpV3ClickListener implements View.OnClickListener {
    public final int type;
    public final OTPV3Fragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                OTPV3Fragment fragment = this.fragment;
                // The fragment's field is only read here; sendVerificationCode receives the other
                // channel, e.g. WHATSAPP when the field is SMS, and SMS when it is WHATSAPP or
                // null.
                VerificationMethod method = fragment.verificationMethod;
                VerificationMethod sms = VerificationMethod.SMS;
                // Switches between SMS and WhatsApp delivery.
                fragment.sendVerificationCode(method == sms ? VerificationMethod.WHATSAPP : sms);
                break;
            }
            case 1:
                this.fragment.showOtpInput(VerificationMethod.SMS);
                break;
            case 2:
                this.fragment.showOtpInput(VerificationMethod.WHATSAPP);
                break;
            default: {
                OTPV3Fragment fragment = this.fragment;
                Context context = fragment.getContext();
                // getContext is null once the fragment is detached, which skips only the string
                // lookup; the send below runs either way.
                if (context != null) {
                    String string = context.getString(2132017316);
                    AppUtils.checkNotNullString(string, "getString(...)", string);
                }
                // Sends the code again through the current method.
                fragment.sendVerificationCode(fragment.verificationMethod);
                break;
            }
        }
    }

    public OtpV3ClickListener(OTPV3Fragment oTPV3Fragment, int i) {
        this.type = i;
        this.fragment = oTPV3Fragment;
    }
}
