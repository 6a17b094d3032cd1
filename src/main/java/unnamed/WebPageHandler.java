/*
 * Turns a JSON command into a web page launch. After checking the command field and the presence
 * of a detail object, it copies many detail fields into Intent extras, each with its own default
 * when absent. It builds a jump URI that adds the scene path to the URL through AdPageStatistics,
 * and lets PayloadRouter add further data from the detail. The style type picks the activity: 1
 * selects CommonWebViewStyle1Activity and any other value selects CommonWebViewActivity. The page
 * is started in a new task; any exception is printed and the payload is declined.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

/**
 * 解析指令并拉起网页页面
 */
public class WebPageHandler extends AbstractChainHandler {

    @Override
    public boolean doHandle(Context context, String payload) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String msg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The detail object is read before validation so that one condition can reject both a
            // wrong command and a missing detail.
            JSONObject jsonDetail = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(msg) || !msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || jsonDetail == null) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1693278747270L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // The style defaults to 0 when absent, which falls into the else branch below and
            // opens CommonWebViewActivity.
            int styleType = jsonDetail.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), styleType);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String url = jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

            // optBoolean defaults apply when a key is missing or is not a boolean. The defaults
            // below differ, some true and some false, so changing one changes page behaviour for
            // any payload that omits that key.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            // Missing string fields become empty strings rather than null in the extras.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            // The scene and ad position ids go into the intent both raw and, below, as part of the
            // jump URI.
            String sceneId = jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPosId = jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosId);
            // The unmodified URL is also kept in its own extra above, so the page receives both
            // forms.
            String innerJumpUri = com.telmeno.core.statistics.AdPageStatistics.withScenePath(url,new SceneAdPath(sceneId, adPosId));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), innerJumpUri);
            // setFlags replaces any earlier flags; NEW_TASK lets the start work from a
            // non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This boolean uses the one-argument optBoolean, so a missing key yields false.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // PayloadRouter receives the whole detail object and then the raw URL under a fixed
            // key, after all the explicit extras above.
            PayloadRouter.putPayloadExtra(intent, jsonDetail);
            PayloadRouter.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);


            // Example: styleType 1 opens the style-1 activity and additionally sets two boolean
            // extras to false.
            if (styleType == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            } else {
                jsonDetail.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setClass(context, CommonWebViewActivity.class);
            }
            // startActivity runs on both branches; a failure here, such as no matching activity,
            // lands in the catch below.
            context.startActivity(intent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1693278747270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1693278747270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
