package toilet.poop.rush.draw.puzzle.line;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "toilet.poop.rush.draw.puzzle.line";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11050;
  public static final String VERSION_NAME = "1.1050";
}
