package app.signature;

/**
 * Defines the possible validation status of a signature.
 */
public enum ValidationStatus {
  /**
   * The signature is valid.
   */
  VALID,
  /**
   * The signature contains warnings.
   */
  WARNING,
  /**
   * The signature is invalid.
   */
  ERROR
}
