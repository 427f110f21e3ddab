/*
 * Runs a dialog fragment that signs one form field of a document with a registered signer and
 * shows a password view while it works. showDialog packs the options into the fragment arguments,
 * and onCreate unpacks them and looks up the signer. startSigning starts only once the password
 * view, the document and the signer all exist. It optionally saves the document first and then
 * signs into a temporary file on a scheduler taken from the document. Results come back on the
 * main thread, where the dialog is dismissed and the listener is told of success or error.
 * onDismiss reports a cancellation while the dialog is started and the signing chain has not been
 * disposed.
 */
package signing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.pdf.ui.DocumentSigningListener;
import app.signature.SignatureHandlerRegistry;
import annotations.WidgetAnnotation;

import com.pspdfkit.R;
import com.pspdfkit.internal.BaseCheckableBinding;
import com.pspdfkit.internal.InternalDocument;
import com.pspdfkit.internal.ResourceUtils;
import com.pspdfkit.internal.SignerIdentifiers;
import com.pspdfkit.internal.ui.dialog.signatures.PasswordView;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import model.FormElement;
import model.OptionalCompat;

import signers.PasswordSigner;
import signers.Signer;
import signers.SigningRequest;

import documents.DocumentInfo;

public class SignatureSignerDialog extends DialogFragment {
    /**
     * These keys name the argument bundle entries that showDialog writes and onCreate reads back.
     */
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.SignatureSignerDialog.FRAGMENT_TAG";
    private static final String FORM_FIELD = "PSPDFKit.FormField";
    private static final String SIGNER_IDENTIFIER = "PSPDFKit.SignerIdentifier";
    private static final String BIOMETRIC_SIGNATURE_DATA = "PSPDFKit.BiometricSignatureData";
    private static final String APPEARANCE = "PSPDFKit.SignatureAppearance";
    private static final String METADATA = "PSPDFKit.SignatureMetadata";
    private static final String SAVE_DOCUMENT_BEFORE_SIGNING = "PSPDFKit.SaveDocumentBeforeSigning";

    // Handle signed file
    private void handleSigned(@NonNull File location) throws Exception {
        // Dismissal comes first. signingSubscription is disposed before it, so onDismiss
        // does not also report a cancellation.
        SignerIdentifiers.dispose(signingSubscription);
        dismissAllowingStateLoss();
        if (signingListener != null) {
            // The signed PDF is the temporary file created in startSigning, passed on as a file
            // URI.
            signingListener.onDocumentSigned(Uri.fromFile(location));
        }
    }

    // Handle signing error
    private void handleSigningError(@NonNull Throwable throwable) throws Exception {
        // This uses the same dispose-then-dismiss order as handleSigned, so onDismiss does not add
        // a cancellation after the error report.
        SignerIdentifiers.dispose(signingSubscription);
        dismissAllowingStateLoss();
        if (signingListener != null) {
            signingListener.onDocumentSigningError(throwable);
        }
    }

    /**
     * The listener and the document are not stored in the arguments bundle. They are set only by
     * showDialog, setDocument or the ...ForTag helpers.
     */
    @Nullable
    public DocumentSigningListener signingListener;
    @Nullable
    public InternalDocument document;

    /**
     * This holds the parcelable binding read from the FORM_FIELD argument. startSigning resolves
     * it against the document to find the actual form field.
     */
    @NonNull
    public BaseCheckableBinding annotation;

    /**
     * This is resolved on the first startSigning that has a document and is reused on later
     * restarts.
     */
    @Nullable
    public FormElement signatureFormField;

    /**
     * onCreate fills this by looking up the signer identifier argument in the handler registry. It
     * is null when nothing is registered under that identifier.
     */
    @Nullable
    public Signer signer;
    @Nullable
    public BiometricSignatureData biometricData;
    @Nullable
    public SignatureMetadata metadata;

    public boolean saveDocumentBeforeSigning;

    @Nullable
    public SignatureAppearance appearance;

    /**
     * onCreateDialog creates this view, and startSigning returns early while it is still null.
     */
    public PasswordView passwordView;
    /**
     * This is the running save-and-sign chain. onDismiss reads its disposed state to tell a
     * finished signing apart from a cancellation.
     */
    @Nullable public Disposable signingSubscription = null;
    /**
     * This is true only between onStart and onStop.
     */
    public boolean started = false;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public SignatureSignerDialog() {
    }

    /**
     * Because the document is not in the arguments, a dialog found under FRAGMENT_TAG (for example
     * one the fragment manager recreated) needs it set again here. Setting it may also start
     * signing.
     */
    public static void setDocumentForTag(@NonNull androidx.fragment.app.FragmentManager fragmentManager,
                                         @NonNull DocumentInfo document) {
        SignatureSignerDialog dialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog != null) {
            dialog.setDocument((InternalDocument) document);
        }
    }

    public static void setSigningListenerForTag(@NonNull androidx.fragment.app.FragmentManager fragmentManager,
                                                @Nullable DocumentSigningListener listener) {
        SignatureSignerDialog dialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog != null) {
            dialog.setDocumentSigningListener(listener);
        }
    }

    /**
     * An existing dialog under FRAGMENT_TAG is reused as it is, so the given options and listener
     * are ignored for it. The dialog is shown only if it is not already added. The form field goes
     * into the arguments as a binding of its annotation's internal object.
     */
    public static void showDialog(@NonNull androidx.fragment.app.FragmentManager fragmentManager,
                                  @NonNull SignatureSignerDialog.Options options,
                                  @Nullable DocumentSigningListener listener
    ) {
        SignatureSignerDialog dialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog == null) {
            dialog = new SignatureSignerDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable(FORM_FIELD, new BaseCheckableBinding(options.formField.getAnnotation().getInternal()));
            bundle.putString(SIGNER_IDENTIFIER, options.signerIdentifier);
            bundle.putParcelable(BIOMETRIC_SIGNATURE_DATA, options.biometricSignatureData);
            bundle.putParcelable(APPEARANCE, options.appearance);
            bundle.putParcelable(METADATA, options.metadata);
            bundle.putBoolean(SAVE_DOCUMENT_BEFORE_SIGNING, options.saveDocumentBeforeSigning);
            dialog.setArguments(bundle);

            dialog.setDocumentSigningListener(listener);
            dialog.setDocument((InternalDocument) options.document);
        }
        if (!dialog.isAdded()) {
            dialog.show(fragmentManager, FRAGMENT_TAG);
        }
    }

    /**
     * This static wrapper lets the password listener created in onCreateDialog restart signing on
     * the enclosing dialog.
     */
    public static void restartSigning(SignatureSignerDialog self) {
        self.startSigning();
    }

    /**
     * This method is called from both onCreateDialog and setDocument, so whichever of the two runs
     * second is the one that actually starts signing.
     */
    public final void startSigning() {
        if (passwordView == null || document == null || signer == null) {
            return;
        }

        if (signatureFormField == null) {
            // The stored binding is mapped to an annotation of the current document. If that
            // widget has no form element, there is nothing to sign and the dialog closes.
            final WidgetAnnotation widgetAnnotation = (WidgetAnnotation) this.annotation.forDocument(document).getAnnotation();
            OptionalCompat<FormElement> optionalFormElement = widgetAnnotation.getFormElement();
            if (optionalFormElement == null) {
                dismissAllowingStateLoss();
                return;
            }
            signatureFormField = optionalFormElement.get();
        }

        try {
            // A null path is turned into an IOException so that it reaches the same catch block as
            // the other setup failures.
            String tempFilePath = ResourceUtils.createTempFilePath(requireContext(), "pdf");
            if (tempFilePath == null) {
                throw new IOException("Could not create temporary file for document signing.");
            }

            File tempFile = new File(tempFilePath);
            // The signer writes the signed document into this stream. The same file is then handed
            // to handleSigned on success.
            FileOutputStream documentOutputStream = new FileOutputStream(tempFile);

            // This must run before signing starts so that a password signer already gets passwords
            // from the view.
            bindPasswordListener();

            Single<Boolean> documentSaveSingle;
            // Without a save step, Single.just(TRUE) keeps the chain the same shape. An error from
            // saving skips signing and goes to handleSigningError.
            if (saveDocumentBeforeSigning) {
                documentSaveSingle = document.saveIfModifiedAsync();
            } else {
                documentSaveSingle = Single.just(Boolean.TRUE);
            }
            final SigningRequest signingRequest = new SigningRequest.Builder(signatureFormField, documentOutputStream).setBiometricSignatureData(biometricData).setAppearance(appearance).setMetadata(metadata).build();
            final SignatureSignerDialog self = this;
            // Saving and signing run on the document's scheduler, while observeOn moves completion
            // and error handling to the main thread for the dismiss and listener calls.
            signingSubscription = documentSaveSingle
                    .flatMapCompletable(finishedWithoutErrors -> self.signWith(signingRequest, finishedWithoutErrors))
                    .subscribeOn(document.getScheduler(3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        self.handleSigned(tempFile);
                    }, throwable -> {
                        self.handleSigningError(throwable);
                    });
        } catch (Exception e) {
            // Setup failures are reported straight to the listener. On this path the dialog is not
            // dismissed and no subscription is created.
            if (signingListener != null) {
                signingListener.onDocumentSigningError(e);
            }
        }
    }

    /**
     * The save result is not read here, so signing proceeds whether or not the save wrote
     * anything.
     */
    private CompletableSource signWith(SigningRequest signingRequest, Boolean finishedWithoutErrors) throws Exception {
        return signer.sign(signingRequest);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null binding means the dialog was created some other way than through showDialog, and
        // the assertion message says so.
        this.annotation = this.getArguments().getParcelable(FORM_FIELD);
        ResourceUtils.assertNotNull(annotation, "parceledAnnotation", "Make sure to only start this dialog using SignatureSignerDialog#show(FragmentManager, Options, DocumentSigningListener)");

        this.signer = SignatureHandlerRegistry.getHandlers().get(this.getArguments().getString(SIGNER_IDENTIFIER));
        this.biometricData = this.getArguments().getParcelable(BIOMETRIC_SIGNATURE_DATA);
        this.appearance = this.getArguments().getParcelable(APPEARANCE);
        this.metadata = this.getArguments().getParcelable(METADATA);
        // With no signer registered under the identifier, the dialog closes at once.
        if (signer == null) {
            dismissAllowingStateLoss();
        }

        this.saveDocumentBeforeSigning = this.getArguments().getBoolean(SAVE_DOCUMENT_BEFORE_SIGNING);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This default listener restarts signing on every entered password. bindPasswordListener
        // replaces it when the signer is a PasswordSigner.
        this.passwordView = new PasswordView(requireContext());
        this.passwordView.setListener(new PasswordView.Listener() {
            @Override
            public void onPasswordEntered(@NonNull String password) {
                // The previous chain is disposed first so that two signing runs never overlap.
                SignerIdentifiers.dispose(signingSubscription);
                restartSigning(SignatureSignerDialog.this);
            }

            @Override
            public void onPasswordCanceled() {
                dismiss();
            }
        });

        // The password view now exists, so signing can start here if the document was set earlier.
        startSigning();

        return new AlertDialog.Builder(requireContext())
                .setCancelable(true)
                .setTitle(R.string.pspdf__certificate)
                .setView(passwordView)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops signing work from running on after the fragment is gone.
        SignerIdentifiers.dispose(signingSubscription);
        signingSubscription = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Only trigger callback if the dialog was actually started (was shown at some point).
        if (started && (signingSubscription == null || !signingSubscription.isDisposed())) {
            // The listener hears of a cancellation while the dialog is started and either signing
            // never began (null subscription) or it is still running. handleSigned and
            // handleSigningError dispose the chain first, so they suppress this callback.
            if (signingListener != null) {
                signingListener.onSigningCancelled();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onDismiss uses this flag to report a cancellation only for a dialog that was actually
        // shown.
        this.started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
    }

    /**
     * If onCreateDialog has already run, setting the document starts signing immediately.
     */
    public final void setDocument(@NonNull InternalDocument document) {
        this.document = document;
        startSigning();
    }

    public final void setDocumentSigningListener(DocumentSigningListener listener) {
        this.signingListener = listener;
    }

    /**
     * The signer's entered passwords then go to submitPassword instead of restarting signing. A
     * cancel still dismisses the dialog and reports a cancellation.
     */
    public final void bindPasswordListener() {
        if (signer instanceof PasswordSigner) {
            final PasswordSigner passwordSigner = (PasswordSigner) signer;
            passwordSigner.setCallback(new PasswordSigner.PasswordCallback() {});

            passwordView.setListener(new PasswordView.Listener() {
                @Override
                public void onPasswordEntered(@NonNull String password) {
                    passwordSigner.submitPassword(password);
                }

                @Override
                public void onPasswordCanceled() {
                    dismiss();
                }
            });
        }
    }

    /**
     * These options hold the signer only as an identifier string so that it fits into the
     * arguments bundle. onCreate maps the identifier back to the signer through the handler
     * registry.
     */
    public static class Options {
        @NonNull
        public final DocumentInfo document;
        @NonNull
        public final FormElement formField;
        @NonNull
        public final String signerIdentifier;
        @Nullable
        public final BiometricSignatureData biometricSignatureData;
        @Nullable
        public final SignatureAppearance appearance;
        @Nullable
        public final SignatureMetadata metadata;
        public final boolean saveDocumentBeforeSigning;

        public Options(@NonNull DocumentInfo document, @NonNull FormElement formField, @NonNull String signerIdentifier, @Nullable BiometricSignatureData biometricSignatureData, @Nullable SignatureAppearance appearance, @Nullable SignatureMetadata metadata, boolean saveDocumentBeforeSigning) {
            ResourceUtils.assertNotNull(document, "document");
            ResourceUtils.assertNotNull(formField, "formField");
            ResourceUtils.assertNotNull(signerIdentifier, "signerIdentifier");
            this.document = document;
            this.formField = formField;
            this.signerIdentifier = signerIdentifier;
            this.biometricSignatureData = biometricSignatureData;
            this.appearance = appearance;
            this.metadata = metadata;
            this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
        }


        /**
         * The builder takes a Signer object, converts it to its registered identifier, and keeps
         * the optional settings until build.
         */
        public static class Builder {
            @NonNull
            public final DocumentInfo document;
            @NonNull
            public final FormElement formField;
            @NonNull
            public final String signerIdentifier;
            @Nullable
            public BiometricSignatureData biometricSignatureData;
            @Nullable
            public SignatureAppearance appearance;
            @Nullable
            public SignatureMetadata metadata;
            /**
             * By default, a modified document is saved before signing.
             */
            public boolean saveDocumentBeforeSigning = true;

            public Builder(@NonNull DocumentInfo document, @NonNull FormElement formField, @NonNull Signer signer) {
                ResourceUtils.assertNotNull(document, "document");
                ResourceUtils.assertNotNull(formField, "formField");
                ResourceUtils.assertNotNull(signer, "signer");
                // A signer that has no identifier has not been registered, so the builder fails
                // here before any dialog exists.
                final String signerIdentifier = ResourceUtils.assertNotNull(SignerIdentifiers.getIdentifier(signer), "signerIdentifier", "The provided signer must be registered with the SignatureManager using SignatureManager#addSigner().");

                this.document = document;
                this.formField = formField;
                this.signerIdentifier = signerIdentifier;
            }

            /**
             * If true, the dialog saves the document with {@link InternalDocument#saveIfModifiedAsync()}
             * before it starts signing. Defaults to true.
             */
            public Builder setSaveDocumentBeforeSigning(boolean saveDocumentBeforeSigning) {
                this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
                return this;
            }

            public Builder setAppearance(@Nullable SignatureAppearance appearance) {
                this.appearance = appearance;
                return this;
            }

            public Builder setMetadata(@Nullable SignatureMetadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public Builder setBiometricSignatureData(@Nullable BiometricSignatureData biometricSignatureData) {
                this.biometricSignatureData = biometricSignatureData;
                return this;
            }

            /**
             * The constructor checks the three required values again.
             */
            public SignatureSignerDialog.Options build() {
                return new SignatureSignerDialog.Options(this.document, this.formField, this.signerIdentifier, this.biometricSignatureData, this.appearance, this.metadata, this.saveDocumentBeforeSigning);
            }
        }
    }


}
