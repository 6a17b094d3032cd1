/*
 * Result callback: success carries the parsed UserInfo, failure a message.
 */
package unnamed;

public interface UserInfoCallback {

    void onSuccess(UserInfo userInfo);

    void onFailure(String msg);
}
