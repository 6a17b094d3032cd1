/*
 * Callers get either the parsed position config or an error code with message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的加载结果
 */
public interface PositionLoadCallback {
    void onPositionLoaded(PositionConfigBean positionConfigBean);

    void onError(int code, String message);
}
