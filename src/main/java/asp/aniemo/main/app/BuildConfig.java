package asp.aniemo.main.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "asp.aniemo.main.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "api_21_PLAY";
  public static final int VERSION_CODE = 21000122;
  public static final String VERSION_NAME = "1.2.2_21";
}
