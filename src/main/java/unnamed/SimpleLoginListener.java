/*
 * Default ActionListener: hands a selected item to the main service, ignores retry, and shows
 * messages as toasts using the application context.
 */
package unnamed;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;

/**
 * ActionListener 的默认实现：登录结果交给服务端，提示以 toast 显示
 */
public class SimpleLoginListener implements ActionListener {

    @Override
    public void onItemSelected(ItemAction item) {
        // A null item is dropped without anything being posted.
        if (item != null) {
            ServiceLocator.getInstance().getMainService().postItem(item);
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.show(AppHelper.getApplication(), message);
    }
}
