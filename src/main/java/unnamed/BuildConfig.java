package unnamed;

import java.util.Date;

/**
 * The primitive and string fields are compile-time constants, inlined into callers, so changing
 * them needs those callers rebuilt.
 */
public final class BuildConfig {


  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renneza.thirtytopsaibababhaktisongs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.0.0.19";


  /**
   * Both flags follow DEBUG and are false in this build.
   */
  public static final boolean IS_TEST = DEBUG;

  public static final boolean IS_STAGING = DEBUG;

  /**
   * Not a compile-time constant, so it is not inlined.
   */
  public static final Date BUILD_TIME = new Date(1581677444027L);
}
