/*
 * Media vendors, each with the fixed key required by Vendor.
 */
package app.consent2

enum class MediaVendor(
  override val key: String
) : Vendor {
  TELLAVEL("5ec4619b02c9f05f0618f079"),
  MEDIA_IMPACT("5f2a2b392b87b72624a333f2");
}
