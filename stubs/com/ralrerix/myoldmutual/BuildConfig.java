/*
 * Stand-in for the BuildConfig class that the Android Gradle plugin generates (this Maven build
 * generates none). Values of the build that runs here: a debug build of the "dev" flavor, so the
 * prod-only checks keyed on FLAVOR (LandingFragment's root check) do not run under Robolectric.
 */
package com.ralrerix.myoldmutual;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.ralrerix.myoldmutual";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 22736;
  public static final String VERSION_NAME = "2.27.36";
}
