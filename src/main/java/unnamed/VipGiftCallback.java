/*
 * Result callback: success carries the VipGiftBean, failure a message.
 */
package unnamed;

public interface VipGiftCallback {

    void onSuccess(VipGiftBean vipGiftBean);

    void onFailure(String msg);
}
