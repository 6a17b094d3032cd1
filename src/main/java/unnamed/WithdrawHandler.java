/*
 * Accepts a JSON payload whose command field equals one fixed value and asks the support service
 * located through ServiceLocator to open the withdraw page. No other payload fields are read.
 * Malformed JSON, or any exception from the service lookup or launch, is printed and reported as
 * false so that later handlers can try.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

/**
 * 解析指令并拉起提现页面
 */
public class WithdrawHandler extends AbstractChainHandler {
    @Override
    public boolean doHandle(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String msg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // isEmpty also covers a missing field, since optString returns an empty string for it.
            if (TextUtils.isEmpty(msg) || !msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1693278747271L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The service is looked up on each call rather than cached.
            ISupportService service = com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class);
            // Once the command matches, the payload is claimed, and the method returns true if the
            // launch completes without throwing.
            service.launchWithdrawActivity(context);
        } catch (Exception ignored) {
            ignored.printStackTrace();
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
