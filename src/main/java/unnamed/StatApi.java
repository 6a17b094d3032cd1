/*
 * Callers pass an event name with a JSON payload; flush forces upload.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件入口：记录一条事件，或把缓存中的事件立即上传
 */
public interface StatApi {
    void record(String eventName, JSONObject data);

    void flush();
}
