package gis.jawi.edugis;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
