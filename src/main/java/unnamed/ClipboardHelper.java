/*
 * Reads and writes plain text on the system clipboard through the ClipboardManager service, looked
 * up by a decoded service name. Reading uses only the first item of the primary clip and returns
 * null when the service, the clip or its text is absent. Writing does nothing when the service is
 * missing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public class ClipboardHelper {
    public static String getClipboardText(Context context) {
        long methodStartTime = System.currentTimeMillis();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String text = null;
        // Without a clipboard service there is nothing to read, so null is returned at once.
        if (cm == null) {
            long costTime = System.currentTimeMillis() - methodStartTime;
            if (costTime > 1693278747743L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ClipData data = cm.getPrimaryClip();
        // When there is no clip or the clip has zero items, text stays null.
        if (data != null && data.getItemCount() > 0) {
            // Only the first item is read; any further items are ignored.
            ClipData.Item item = data.getItemAt(0);
            // Items holding only a URI or an intent have no text
            if (item != null && item.getText() != null) {
                text = item.getText().toString();
            }
        }
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747743L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    public static void setClipboardText(Context context, String text) {
        long methodStartTime = System.currentTimeMillis();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The clip gets a decoded label and carries the given text as passed. It is built before
        // the manager is checked.
        ClipData mClipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
        }
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1693278747743L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
