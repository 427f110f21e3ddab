/*
 * Groups two static methods that take a signature listener and a signature, one with an image flag
 * and one with a dialog callback. As shown, neither method does any work.
 */
package signing;

import androidx.annotation.NonNull;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignatureDialog;

public final class SignatureActions {

    public static void applySignature(SignatureDialog.SignatureListener listener, @NonNull Signature signature, boolean drawableImage) {
    }

    public static void applySignatureWithCallback(SignatureDialog.SignatureListener listener, @NonNull Signature signature, @NonNull SignatureDialog.Callback callback) {
    }

}
