package app.signature;

/**
 * Digital signature cryptographic algorithms.
 */
public enum SignatureAlgorithm {
  /**
   * Rivest Shamir Adleman (RSA) encryption algorithm.
   */
  RSA,
  /**
   * Digital Signature Algorithm (DSA).
   */
  DSA,
  /**
   * Elliptic Curve Digital Signature Algorithm (ECDSA).
   */
  ECDSA
}
