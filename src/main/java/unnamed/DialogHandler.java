/*
 * Parses the payload as JSON and accepts it only when its command field matches one fixed value
 * and a nested detail object is present. It then reads a style type, a URL, a scene id and an ad
 * position id from the detail, wraps the last two in a SceneAdPath, and asks the support service
 * from ServiceLocator to open a general dialog. Any parse or service failure is caught and
 * reported as false, so the chain moves on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

/**
 * 解析指令并拉起通用弹窗
 */
public class DialogHandler extends AbstractChainHandler {

    @Override
    public boolean doHandle(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String msg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString returns an empty string for an absent field, so a missing command is
            // rejected here just like a different one.
            if (TextUtils.isEmpty(msg) || !msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1693278747271L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            JSONObject jsonDetail = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Without the detail object there is nothing to show, so the payload is declined.
            if (jsonDetail == null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1693278747271L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // optInt gives 0 when the style is missing or not numeric; missing string fields
            // become empty strings.
            int styleType = jsonDetail.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String url = jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String sceneId = jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPosId = jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ISupportService service = com.telmeno.core.base.services.ServiceLocator.getService(ISupportService.class);
            SceneAdPath path = new SceneAdPath(sceneId, adPosId);
            service.LaunchGeneralDialog(context, styleType, url, path);
        } catch (Exception e1) {
            e1.printStackTrace();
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
