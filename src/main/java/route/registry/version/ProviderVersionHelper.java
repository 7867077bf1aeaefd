/*
 * Works out a provider's version from the package of its runtime class.
 */
package route.registry.version;

/**
 * Provider版本号：取实现类所在包清单里的版本，没有时用默认版本
 */
public final class ProviderVersionHelper {
    private static final String DEFAULT_VERSION = "1.0";

    private ProviderVersionHelper() {
    }

    public static String getVersion(Object provider) {
        Package pkg = provider.getClass().getPackage();
        // getPackage() can return null, and getImplementationVersion() returns null when the
        // manifest has no such entry; both cases fall back to "1.0".
        String version = pkg == null ? null : pkg.getImplementationVersion();
        return version == null ? DEFAULT_VERSION : version;
    }
}
