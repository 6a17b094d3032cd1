/*
 * Declares a gate where recorded events fill a set of remembered keys that evaluate later checks,
 * scoring 0 or 5, with TAG as a decoded label shared by implementers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface RewardGate {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断事件是否命中名单中已记录的 key
     *
     * @return 0 或 5
     */
    int evaluate(String eventId, String placementId, String userId,
                 boolean watchedFull, boolean claimedOnce);

    void onEvent(String rewardEventId, String dispatcherId, String scope);

    /**
     * 记录或移除已记录的 key
     */
    void recordEvent(String eventId, String userId,
                     String placementId, int amount, String ts);
}
