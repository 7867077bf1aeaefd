/*
 * Read-only holder of two A/B test tag strings; no setters are defined.
 */
package gson.config.bean.local;

/**
 * 广告轮转的 A/B 测试标签
 */
public class AdzTag {
    private String rotaTest;
    private String groupTest;

    public String getRotaTest() {
        return rotaTest;
    }

    public String getGroupTest() {
        return groupTest;
    }
}
