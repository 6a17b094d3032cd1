/*
 * Single-method transport taking one JSON payload per batch.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 把一批统计事件发往服务端
 */
public interface StatSender {
    void send(JSONObject payload);
}
