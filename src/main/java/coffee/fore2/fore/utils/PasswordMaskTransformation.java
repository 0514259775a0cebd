/*
 * Password transformation that wraps the field's text in a MaskedCharSequence, so every character
 * shows as a bullet except the last. Each call builds a new wrapper around the source it is given.
 */
package coffee.fore2.fore.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class PasswordMaskTransformation extends PasswordTransformationMethod {

    public static PasswordMaskTransformation instance;

    @Override // android.text.method.PasswordTransformationMethod, android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence source, View view) {
        MaskedCharSequence maskedCharSequence = new MaskedCharSequence();
        maskedCharSequence.source = source;
        return maskedCharSequence;
    }
}
