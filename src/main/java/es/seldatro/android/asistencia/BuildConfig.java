package es.seldatro.android.asistencia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "es.seldatro.android.asistencia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "uxxiFull";
  public static final String ASISTENCIA_VERSION_NAME = "1.28.0";
  // Fields from product flavor: full
  public static final String FLAVOR_api = "full";
  // Fields from product flavor: uxxi
  public static final String FLAVOR_aspecto = "uxxi";
}
