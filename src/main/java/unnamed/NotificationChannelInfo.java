/*
 * Immutable pair describing one notification channel, fixed at construction.
 */
package unnamed;

/**
 * 通知渠道的 id 与名称
 */
public class NotificationChannelInfo {
    public final String id;
    public final String name;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
