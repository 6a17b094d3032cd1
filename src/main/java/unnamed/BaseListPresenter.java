/*
 * Shared paging for list presenters: refresh resets currentPage to firstPage and calls the
 * subclass's loadData, whose results come back through renderPage or renderList. The first page
 * replaces the view's data and later pages are appended; currentPage advances only after a
 * non-empty page that is not the last. Messages show as a full error on the first page or as a
 * toast during load-more, and postMessage moves that work onto the main thread.
 */
package unnamed;

import com.syvetor.business.net.NetResponse;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListPresenter<IView extends ListView<Data>, Data> implements Disposable {
    protected IView view;
    protected int firstPage = 1;
    /**
     * Starts at 0, so refresh must run before the first render; otherwise results are appended
     * rather than set.
     */
    protected int currentPage;

    protected List<NetResponse> subscriptions = new ArrayList<>();

    public BaseListPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void dispose() {
        for (NetResponse subscription : subscriptions) {
            NetResponse.cancel(subscription);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void refresh() {
        currentPage = firstPage;
        loadData();
    }

    public abstract void loadData();

    /**
     * 更新页面显示
     *
     * @param totalPage 总页数
     */
    protected void renderPage(int totalPage, List<Data> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (currentPage == firstPage) {
            view.setData(list);
            view.showContent();
        } else {
            view.appendData(list);
            view.hideLoadMore();
        }

        // E.g. with totalPage 3, currentPage 2 moves to 3, and currentPage 3 shows the end.
        if (list.isEmpty()) {
            view.showEnd();
        } else if (currentPage < totalPage) {
            currentPage++;
        } else {
            view.showEnd();
        }
    }

    protected void renderList(List<Data> list) {
        try {
            // Integer.MAX_VALUE means there is no page limit, so only an empty list ends paging.
            renderPage(Integer.MAX_VALUE, list);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 显示结果消息
     */
    protected void showMessage(String message) {
        if (currentPage == firstPage) {
            view.showContent();
            view.showError(message);
        } else {
            view.hideLoadMore();
            view.showToast(message);
        }
    }

    private void showMessageNow(String message) {
        showMessage(message);
    }

    protected void postMessage(String msg) {
        MainThreadHandler.runOnMainThread(() -> {
            showMessageNow(msg);
        });
    }

}
