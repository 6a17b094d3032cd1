package unnamed;

import java.util.List;

/**
 * A paged list screen, driven by {@link BaseListPresenter}.
 */
public interface ListView<D> {
    void setData(List<D> data);

    void appendData(List<D> data);

    void showContent();

    void hideLoadMore();

    void showEnd();

    void showError(String message);

    void showToast(String message);
}
