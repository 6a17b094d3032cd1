/*
 * Accepts a JSON payload whose command field equals one fixed value and starts, in a new task, the
 * launch activity class configured in AdCoreConfig's params. It claims the payload even when no
 * params or class are configured, so the chain stops there without opening anything. Malformed
 * JSON or a failed start returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 解析指令并拉起配置的页面
 */
public class LaunchActivityHandler extends AbstractChainHandler {
    @Override
    public boolean doHandle(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String msg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(msg) || !msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1693278747271L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // When either null check fails, the start is skipped but the payload is not declined;
            // the method still returns true below.
            if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass() != null) {
                Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreConfig.getParams().getLaunchActivityClass());
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e1) {
            // Unlike the other handlers, this one does not print the exception before declining.
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1693278747271L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747271L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
