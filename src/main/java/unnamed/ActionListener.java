/*
 * Callbacks for selecting an item, retrying, and showing a toast message, plus a decoded key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ActionListener {

    String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onItemSelected(ItemAction item);

    void onRetry();

    void showToast(String message);
}
