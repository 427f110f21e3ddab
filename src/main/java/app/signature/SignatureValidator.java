package app.signature;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.jni.NativeDocumentSignatureValidator;
import com.pspdfkit.internal.jni.NativeSignatureValidationResult;
import com.pspdfkit.internal.kh_2;
import com.pspdfkit.internal.tb_2;
import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import io.reactivex.Single;

import java.util.List;

import document.DocumentSource;

/**
 * Service class used for validating digital signatures.
 */
public final class SignatureValidator {

  /**
   * Synchronously validates the signature described by the given {@link SignatureInfo} object.
   *
   * @throws com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException if your license doesn't support digital signatures.
   */
  @NonNull
  @WorkerThread
  public static DigitalSignatureValidationResult validateSync(@NonNull SignatureInfo signatureInfo) {
    // Goes through validateAsync, so null and license checks throw here too.
    return validateAsync(signatureInfo).c();
  }

  /**
   * Asynchronously validates the signature described by the given {@link SignatureInfo} object.
   *
   * @throws com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException if your license doesn't support digital signatures.
   */
  @NonNull
  public static Single<DigitalSignatureValidationResult> validateAsync(@NonNull SignatureInfo signatureInfo) {
    // Checked eagerly so a null argument fails on the calling thread.
    if (signatureInfo == null)
      throw new NullPointerException("digitalSignatureInfo may not be null.");

    // The license is checked at call time, before the returned object is built.
    if (!e0.j().d())
      throw new InvalidPSPDFKitLicenseException("Validating signatures of a PDF document requires the digital signature feature in your license.");

    return Single.fromCallable(() -> verifyDocument2(signatureInfo));
  }

  public static DigitalSignatureValidationResult verifyDocument2(SignatureInfo signatureInfo) throws Exception {

    NativeSignatureValidationResult result =
            NativeDocumentSignatureValidator.create(
                    signatureInfo.getNativeSignatureInfo())
                    .verifyDocument(
                            e0.p().e());

    // Reported alongside the native result as the signatureWrapping flag.
    boolean signatureWrapping = isByteRangeInvalid(signatureInfo);

    return new DigitalSignatureValidationResult(result, signatureWrapping);
  }

  /**
   * True only when the second signed range does not end at the source's size. A missing or short
   * ByteRange, or an out-of-range source index, gives false.
   */
  public static boolean isByteRangeInvalid(@NonNull SignatureInfo signatureInfo) {

    List<Long> byteRange = signatureInfo.getByteRange();
    if (byteRange == null)
      return false;

    if (byteRange.size() < 4)
      return false;

    tb_2 documentHolder = signatureInfo.getDocument();
    int sourceIndex = signatureInfo.getDocumentSourceIndex();
    // An index past the last source yields false rather than an exception.
    if (sourceIndex >= documentHolder.getDocumentSources().size())
      return false;

    DocumentSource documentSource = documentHolder.getDocumentSources().get(sourceIndex);
    long size = kh_2.a(documentSource);

    // Try to check whether any signature is wrapped using the ByteRange array of the current
    // digital signature.
    long last = byteRange.get(2) + byteRange.get(3);
    // Example: for [0, 840, 960, 240], the end is 960 + 240 = 1200. A size of 1200 gives false and
    // 1500 gives true.
    return last != size;
  }
}
