package app.signature;

/**
 * Digital signature digesting algorithms.
 */
public enum DigestAlgorithm {
  /**
   * MD5 digest algorithm.
   */
  MD5,
  /**
   * SHA-1 digest algorithm.
   */
  SHA160,
  /**
   * SHA-224 digest algorithm.
   */
  SHA224,
  /**
   * SHA-256 digest algorithm.
   */
  SHA256,
  /**
   * SHA-384 digest algorithm.
   */
  SHA384,
  /**
   * SHA-512 digest algorithm.
   */
  SHA512,
}
