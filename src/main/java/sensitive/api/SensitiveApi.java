package sensitive.api;

import androidx.annotation.NonNull;

import com.common.common.utils.ResultCallback;

import java.util.Map;

/**
 * Sends a check request to the given path; the result comes back through the callback.
 */
public interface SensitiveApi {

    /**
     * @param path      接口路径
     * @param params    请求参数
     * @param callback  结果回调
     */
    void postCheck(@NonNull String path, @NonNull Map<String, String> params,
                   ResultCallback<String> callback);
}
