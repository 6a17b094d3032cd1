/*
 * Saves one JSON object in a preferences file as its string form and parses it back on read.
 * getJson tells three cases apart: nothing stored yields a new empty JSONObject, valid text yields
 * the parsed object, and text that fails to parse yields null after the stack trace is printed.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

// JSON 对象存储工具
public class JsonStore {

    private final PrefsHelper store;

    public JsonStore() {
        this.store = new PrefsHelper(AdCoreConfig.getContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * 读取已保存的 JSON 数据
     *
     * @return 无数据时返回空对象，解析 JSON 失败则返回 null
     */
    public JSONObject getJson() {
        long qm = System.currentTimeMillis();
        String json = store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject r;
        // TextUtils.isEmpty treats both null and "" as no stored data.
        if (TextUtils.isEmpty(json)) {
            r = new JSONObject();
        } else {
            try {
                r = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                // Callers must handle null here, unlike the empty case above.
                r = null;
            }
        }

        long kl = System.currentTimeMillis() - qm;
        if (kl > 1693278747355L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return r;
    }

    public void setJson(JSONObject json) {
        long dj = System.currentTimeMillis();
        // Replaces the whole stored object on each call; json must be non-null because toString is
        // called on it.
        store.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), json.toString());

        long kl = System.currentTimeMillis() - dj;
        if (kl > 1693278747355L) {
            System.out.println(kl + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
