package ads.mediation.config;

/**
 * Admob 子配置，AdsFacade 按名称存放
 */
public class AdmobChildConfig {
}
