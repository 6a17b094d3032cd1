/*
 * Offers a Runnable to an interceptor built lazily from the class that AdCoreConfig supplies. It
 * returns whatever interceptRun reports, or false when the runnable is null or no interceptor
 * exists.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class RunnableInterceptors {

    private static RunnableInterceptor<Runnable> interceptor;

    public static boolean intercept(Runnable runnable) {
        long start = System.currentTimeMillis();
        try {
            if (runnable == null) {
                return false;
            }
            // Creation needs an accessible no-arg constructor. Any exception is swallowed and
            // leaves interceptor null, so the next call tries again. Once created, the interceptor
            // stays in the static field for later calls.
            if (interceptor == null
                    && AdCoreConfig.getConfig() != null
                    && AdCoreConfig.getConfig().getInterceptorClass() != null) {
                try {
                    interceptor = (RunnableInterceptor<Runnable>) AdCoreConfig.getConfig().getInterceptorClass().newInstance();
                } catch (Exception e) {
                }
            }
            if (interceptor != null) {
                return interceptor.interceptRun(runnable);
            }
            return false;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747274L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }
}
