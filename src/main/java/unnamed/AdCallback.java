/*
 * An ad listener that also receives a result object through onResult.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 带结果回调的广告监听
 */
public interface AdCallback extends IAdListener {
    void onResult(Object obj);
}
