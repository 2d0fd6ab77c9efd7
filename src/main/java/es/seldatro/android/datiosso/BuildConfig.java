package es.seldatro.android.datiosso;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "es.seldatro.android.datiosso";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final String DATIOSSO_VERSION_NAME = "1.6.0";
}
