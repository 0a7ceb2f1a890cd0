/*
 * Stand-in for the BuildConfig class that the Android Gradle plugin generates (this Maven build
 * generates none). The "prod" flavor, so the checks keyed on FLAVOR (LandingFragment's root check)
 * stay in force.
 */
package com.ralrerix.myoldmutual;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.ralrerix.myoldmutual";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 22736;
  public static final String VERSION_NAME = "2.27.36";
}
