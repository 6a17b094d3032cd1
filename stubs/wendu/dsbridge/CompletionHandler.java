// Stand-in for DSBridge 2.x's CompletionHandler (wendu.dsbridge, not served by a registry): how a
// native method answers the page, once (complete) or step by step (setProgressData).
package wendu.dsbridge;

public interface CompletionHandler {

    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
