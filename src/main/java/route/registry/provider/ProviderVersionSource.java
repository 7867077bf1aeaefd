/*
 * Declares the single method through which every provider reports its version string.
 */
package route.registry.provider;

/**
 * 所有路由Provider接口的基类型，RouteRegistry按它登记和查找
 */
public interface ProviderVersionSource {

    String getProviderVersion();
}
