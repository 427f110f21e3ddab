/*
 * Social vendors, each giving the fixed key Vendor requires for ConsentService vendor checks.
 */
package app.consent2

enum class SocialVendor(
  override val key: String
) : Vendor {
  FACEBOOK_CONTENT_FEEDS("5ee91b9593fc094b59242e25"),
  FACEBOOK("5f1b2fbdb8e05c3057240f56"),
  INSTAGRAM("5e717c8e69966540e4554f05"),
  YOUTUBE("5e7ac3fae30e7d1bc1ebf5e8"),
  TWITTER("5e71760b69966540e4554f01");
}
