/*
 * Receives whether the fetched cdid is valid, together with the cdid itself.
 */
package unnamed;

/**
 * cdid 获取结果回调
 */
public interface CdidCallback {
    void onResult(boolean valid, String cdid);
}
