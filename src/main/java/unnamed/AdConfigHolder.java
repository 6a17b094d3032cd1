/*
 * Holds one GlobalConfigBean fixed at construction and answers whether ad frequency control is
 * switched on by reading a flag from the bean's nested adFrequencyConfig.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 持有全局广告配置
 */
public class AdConfigHolder {

    /**
     * Set once by the constructor and never replaced. It may be null, so every reader has to check
     * it before use.
     */
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    /**
     * @return 持有的配置，可能为null
     */
    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return config;
    }

    /**
     * @return 是否开启广告频次控制，true-开启，false-没有开启
     */
    public boolean isFrequencyEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Short-circuits to false on a null config or a null adFrequencyConfig. Only an l value of
        // exactly 1 returns true, so 0, 2 or any other value counts as off.
        return getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.l == 1;
    }
}
