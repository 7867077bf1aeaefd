/*
 * Keeps one process-wide registry that maps each provider interface to the single object that
 * implements it. registerAll creates each module's registrar and calls its register method, which
 * adds an implementation through addSingleProvider or addLoggerProvider on the shared instance
 * from getInstance. The two maps are kept apart so that a module's provider and a fallback default
 * can both be registered for the same interface. getSingleProvider checks singleProviders first,
 * so the module's provider wins whenever both exist. Each interface can be added only once per
 * map, so registration must run a single time.
 */
package route.registry;

import com.router.exception.RouterAnnotationTypeErrorException;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import route.registry.providers.AccountLoginProviderRegistrar;
import route.registry.providers.AdsProviderRegistrar;
import route.registry.providers.AgeProviderRegistrar;
import route.registry.providers.ApplogProviderRegistrar;
import route.registry.providers.BlueToothProviderRegistrar;
import route.registry.providers.CertificationProviderRegistrar;
import route.registry.providers.CoreProviderRegistrar;
import route.registry.providers.FeedBackProviderRegistrar;
import route.registry.providers.FeedNativeProviderRegistrar;
import route.registry.providers.ForceUpdateProviderRegistrar;
import route.registry.providers.ForeignUpgradeProviderRegistrar;
import route.registry.providers.GdprProviderRegistrar;
import route.registry.providers.PayProviderRegistrar;
import route.registry.providers.PlatformInfoProviderRegistrar;
import route.registry.providers.PrivacyProviderRegistrar;
import route.registry.providers.QRCodeProviderRegistrar;
import route.registry.providers.RankListProviderRegistrar;
import route.registry.providers.RedeemProviderRegistrar;
import route.registry.providers.SensitiveWordProviderRegistrar;
import route.registry.providers.ShareProviderRegistrar;
import route.registry.providers.ThirdLoginOffProviderRegistrar;
import route.registry.provider.ProviderVersionSource;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public final class RouteRegistry {
    // Volatile, so a thread that sees a non-null value in the unlocked first check of getInstance
    // also sees a fully constructed registry.
    private static volatile RouteRegistry instance;

    /**
     * 保存@SingleRoute的接口
     */
    private final Map<Class<? extends ProviderVersionSource>, ProviderVersionSource> singleProviders;
    /**
     * 保存@Logger的接口
     */
    private final Map<Class<? extends ProviderVersionSource>, ProviderVersionSource> loggerProviders;

    // Private, so the only instance is the one created by getInstance.
    private RouteRegistry() {
        singleProviders = new HashMap<>();
        loggerProviders = new HashMap<>();
    }

    public static RouteRegistry getInstance() {
        // The outer check skips the lock once the registry exists. The inner check stops two
        // threads that both saw null from each creating a registry.
        if (instance == null) {
            synchronized (RouteRegistry.class) {
                if (instance == null) {
                    instance = new RouteRegistry();
                }
            }
        }
        return instance;
    }

    private void log(CharSequence msg) {
        // Every message gets the simple class name as a prefix, so "x" prints as "RouteRegistry x"
        // on standard output.
        msg = RouteRegistry.class.getSimpleName() + " " + msg;
        final PrintStream out = System.out;
        out.println(msg);
    }

    /**
     * get Single Interface
     *
     * @param clazz interface
     * @return instance implements this interface
     */
    public <I extends ProviderVersionSource> I getSingleProvider(final Class<I> clazz) {
        // Keys are interface classes only, so a concrete class is rejected here rather than
        // silently missing every entry.
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("clazz must be a Interface!");
        }

        //获取@SingleRoute的实例
        if (singleProviders.containsKey(clazz)) {
            // Module providers are checked before fallback defaults. After registerAll,
            // FeedBackProvider has an entry in both maps, and this branch returns the module's
            // implementation.
            final ProviderVersionSource instance = singleProviders.get(clazz);
            log("@SingleRoute interface " + clazz.getName()
                    + " get provider successfully: " + instance.getClass().getName() + ".");
            return clazz.cast(instance);
        }
        //获取@Logger的实例
        if (loggerProviders.containsKey(clazz)) {
            // Reached only when no module provider was added for clazz, so the default registered
            // through addLoggerProvider is returned.
            final ProviderVersionSource instance = loggerProviders.get(clazz);
            log("@SingleRoute interface " + clazz.getName()
                    + " get provider successfully: " + instance.getClass().getName() + ".");
            return clazz.cast(instance);
        }
        log("@SingleRoute interface " + clazz.getName() + " get provider failed.");
        // Null means neither map holds clazz, so callers must check the result before using it.
        return null;
    }

    /**
     * 注册@Logger接口的实现，同一接口只能添加一次
     */
    public <I extends ProviderVersionSource> void addLoggerProvider(final Class<I> clazz, final I instance) {
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("clazz must be a Interface!");
        }
        // A null implementation is skipped without logging and without claiming the key, so a
        // later add for the same interface still succeeds.
        if (instance == null) {
            return;
        }
        // A second add for an interface throws rather than replacing the first entry.
        if (loggerProviders.containsKey(clazz)) {
            throw new IllegalArgumentException("@Logger interface " + clazz.getName() + " should only be added once.");
        } else {
            loggerProviders.put(clazz, instance);
        }
        log("@Logger interface " + clazz.getName() + " has been Loaded successfully: " + instance.getClass().getName() + ".");
    }


    /**
     * 一个接口只对应一个实例
     */
    public <I extends ProviderVersionSource> void addSingleProvider(final Class<I> clazz, final I instance) {
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("clazz must be a Interface!");
        }
        // As in addLoggerProvider, null is ignored and leaves the key free.
        if (instance == null) {
            return;
        }
        // Duplicates throw the router's own exception type, unlike the IllegalArgumentException
        // from addLoggerProvider. The message points to @MultiplyRoute for interfaces with several
        // implementations.
        if (singleProviders.containsKey(clazz)) {
            final String errorMsg =  "@SingleRoute interface " + clazz.getName() + " should only be added once. " + "maybe you should use @MultiplyRoute.";
            throw new RouterAnnotationTypeErrorException(errorMsg);
        } else {

            singleProviders.put(clazz, instance);
        }
        log("@SingleRoute: interface " + clazz.getName() + " has been Loaded successfully: " + instance.getClass().getName() + ".");
    }

    /**
     * 注册所有模块的Provider实现
     */
    public static void registerAll() {

        // Order here affects only the log order and which registrar fails first; map priority in
        // lookup does not depend on it. A second call to registerAll throws on this line because
        // AgeProvider is already in singleProviders. Nothing is rolled back, so registrations made
        // before a failure stay in place.
        new AgeProviderRegistrar().register();
        new ForeignUpgradeProviderRegistrar().register();
        new GdprProviderRegistrar().register();
        // Adds fallback defaults to the logger map. FeedBackProviderRegistrar and
        // SensitiveWordProviderRegistrar below add module providers for two of the same
        // interfaces, and those are returned on lookup.
        new CoreProviderRegistrar().register();
        new ShareProviderRegistrar().register();
        new QRCodeProviderRegistrar().register();
        new SensitiveWordProviderRegistrar().register();
        new PayProviderRegistrar().register();
        new AccountLoginProviderRegistrar().register();
        new RedeemProviderRegistrar().register();
        new RankListProviderRegistrar().register();
        new FeedNativeProviderRegistrar().register();
        new PlatformInfoProviderRegistrar().register();
        new BlueToothProviderRegistrar().register();
        new CertificationProviderRegistrar().register();
        new ApplogProviderRegistrar().register();
        new ThirdLoginOffProviderRegistrar().register();

        new ForceUpdateProviderRegistrar().register();
        new AdsProviderRegistrar().register();
        new FeedBackProviderRegistrar().register();
        new PrivacyProviderRegistrar().register();
    }
}
