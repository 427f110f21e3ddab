/**
 * Automatically generated file. DO NOT MODIFY
 */
package analytics.daltalix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "analytics.daltalix";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final boolean LOG_DEBUG = false;
}
