/*
 * Scores an event 5 only for a whitelisted user whose key recordEvent has stored today, and only
 * with sampleRate percent probability; otherwise it scores 0. configure must run first: until it
 * gets a non-empty whitelist, evaluate and recordEvent return early. recordEvent adds the user key
 * for category 20001 with the expected token and removes it otherwise. Both paths empty the key
 * set when the day of month changes, and outcomes are reported to RateLimitHub.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RewardGateImpl implements RewardGate {

    private final int triggerCode = 20001;
    /**
     * Decoded once per instance; recordEvent requires placementId to equal it before a key can be
     * added.
     */
    private final String expectedToken = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Percent compared with Random.nextInt(100): 0 or below never passes, and 100 or above always
     * passes.
     */
    private int sampleRate;
    private List<String> whitelist;

    private int dayOfMonth = -1;
    /**
     * Holds raw user ids recorded today; as a HashSet, repeat records of one user keep a single
     * entry.
     */
    private Set<String> seenKeys = new HashSet<>();  // 本地缓存

    private boolean enabled = false;

    public RewardGateImpl() {
    }

    public void configure(int sampleRate1, List<String> whitelist) {

        long start = System.currentTimeMillis();

        this.sampleRate = sampleRate1;
        this.whitelist = whitelist;

        // A null or empty list leaves the gate disabled, so evaluate returns 0 and recordEvent
        // does nothing.
        this.enabled = whitelist != null && whitelist.size() > 0;

        String listStr = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});

        // Reports the applied rate, the list text and the enabled state as one string; listStr
        // uses a decoded fallback when the list is null.
        RateLimitHub.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sampleRate1)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(listStr)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))

                .append(enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))

                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))

                .toString());

        long end = System.currentTimeMillis() - start;

        if (end > 1693278747149L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int evaluate(String eventId, String placementId, String userId, boolean watchedFull, boolean claimedOnce) {

        long start = System.currentTimeMillis();

        // 1. 总开关
        if (!enabled) {
            long end = System.currentTimeMillis() - start;

            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;             // 没有名单就不启用
        }


        // 2. 场景判断
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(placementId)) {

            long end = System.currentTimeMillis() - start;
            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }


        if (watchedFull || claimedOnce) {
            long end = System.currentTimeMillis() - start;

            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }


        // 3. 必须有用户 ID
        if (TextUtils.isEmpty(userId)) {
            long end = System.currentTimeMillis() - start;
            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }


        // 4. 名单命中
        if (whitelist == null || !whitelist.contains(userId)) {

            long end = System.currentTimeMillis() - start;
            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }

        // 5. 跨天则清空记录
        resetIfNewDay();


        // 6. 是否已记录过该事件
        String key = normalizeKey(userId);
        // evaluate only reads seenKeys, so a user becomes eligible only after recordEvent has
        // added them on the current day.
        if (seenKeys.contains(key)) {

            // 已记录过，按采样率判断
            if (new Random().nextInt(100) < sampleRate) {

                // The draw passed: with sampleRate 30, draws 0 to 29 reach this line, about 30
                // percent of calls, and the event id is reported before returning 5.
                RateLimitHub.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId);

                long end = System.currentTimeMillis() - start;
                if (end > 1693278747149L) {

                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 5;
            } else {

                // The draw failed; the miss is reported with the event id and the method falls
                // through to return 0.
                RateLimitHub.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId);
            }


            long end = System.currentTimeMillis() - start;
            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return 0;
        }


        long end = System.currentTimeMillis() - start;
        if (end > 1693278747149L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 0;
    }


    @Override
    public void onEvent(String rewardEventId, String userId, String origin) {

        // Takes no action on the event beyond the timing block.
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;
        if (end > 1693278747149L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void recordEvent(String eventId, String userId, String reward, int category, String placementId) {

        long start = System.currentTimeMillis();

        // A disabled gate records nothing, so seenKeys stays empty until configure enables it.
        if (!enabled) {
            long end = System.currentTimeMillis() - start;
            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }


        // 场景判断
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(reward)) {

            long end = System.currentTimeMillis() - start;
            if (end > 1693278747149L) {

                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            return;
        }


        // Clearing runs before the add or remove, so the first record on a new day starts from an
        // empty set.
        resetIfNewDay();


        // Only category 20001 combined with placementId equal to expectedToken adds a key; any
        // other pair removes it, so category 20002 for a recorded user erases that user's key.
        if (category == 20001 && expectedToken.equals(placementId)) {

            // add returns false for a key already present, so a repeat record is not reported
            // again.
            if (seenKeys.add(normalizeKey(userId))) {

                RateLimitHub.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + userId + "   " + eventId);
            }

        } else {

            // remove returns false when the key is absent, so nothing is reported for users who
            // were never recorded.
            if (seenKeys.remove(normalizeKey(userId))) {

                RateLimitHub.getInstance().report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + userId + "   " + eventId + category + "  " + placementId);
            }
        }

        long end = System.currentTimeMillis() - start;
        if (end > 1693278747149L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares only the day-of-month number: a stored 14 with today 15 clears the set and stores
     * 15, while the first call only stores today.
     */
    private void resetIfNewDay() {

        long start = System.currentTimeMillis();

        int todayDayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (dayOfMonth == -1) {
            dayOfMonth = todayDayOfMonth;
        } else if (dayOfMonth != todayDayOfMonth) {
            seenKeys.clear();
            dayOfMonth = todayDayOfMonth;
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1693278747149L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument unchanged, so keys are raw user ids and matching is exact and
     * case-sensitive.
     */
    private String normalizeKey(String rewardEventId) {

        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis() - start;
        if (end > 1693278747149L) {

            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardEventId;
    }
}
