package app.signature;

/**
 * Defines the possible status of a signing result.
 */
public enum SigningStatus {
  /**
   * The document was signed successfully and saved.
   */
  SIGNED,
  /**
   * Your program has generated a signature subfilter type that isn't supported by the document signing implementation.
   */
  UNSUPPORTED_SUBFILTER_TYPE,
  /**
   * Could not save signed pdf bytes to the target destination.
   */
  CANNOT_SAVE_TO_DESTINATION,
  /**
   * Could not generate document hash message digest.
   */
  CANNOT_HASH_DOCUMENT,
  /**
   * Failed to process ByteRange string for new digital signature.
   */
  CANNOT_PROCESS_BYTERANGE,
  /**
   * Failed to sign custom PKCS#7 signature attributes.
   */
  CANNOT_SIGN_ATTRIBUTES,
  /**
   * Was not able to add all required padding to PKCS#7 signature.
   */
  CANNOT_CREATE_PADDING,
  /**
   * Document ISO signature container object creation failed.
   */
  CANNOT_CREATE_PKCS7_SIGNATURE,
  /**
   * Failed to add signature data bytes to PKCS#7 container.
   */
  CANNOT_ADD_SIGNATURE_TO_PKCS7,
  /**
   * Failed to initialize the PKCS#7 object.
   */
  CANNOT_INIT_PKCS7,
  /**
   * Could not generate PKCS#7 signature.
   */
  CANNOT_GENERATE_PKCS7_SIGNATURE,
  /**
   * Failed to write signature (PKCS#7) bytes to output buffer.
   */
  CANNOT_WRITE_PKCS7_SIGNATURE,
  /**
   * Failed to verify signature after successful signing.
   */
  CANNOT_VERIFY_SIGNATURE,
  /**
   * Could not find signature in given signature (PKCS#7-alike) bytes.
   */
  CANNOT_FIND_SIGNATURE,
  /**
   * The PKCS#7 signature format is not supported.
   */
  UNSUPPORTED_PKCS7_FORMAT
}
