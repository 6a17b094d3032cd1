/*
 * Builds a VipgiftRefreshRecyclerView in code inside an Activity, records every refresh and
 * load-more callback in two lists, and forces measure and layout at 480 by 800 so the RecyclerView
 * binds rows. One test drives pull-to-refresh through autoRefresh and finishRefresh, then disables
 * refresh. The other lets the list reach its end to trigger load-more, then moves the footer
 * through more data, failure and no-more-data. Both listeners pass the list itself, which the
 * tests check by identity.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A refresh list as a screen uses it: pull-to-refresh through the app's header, the empty view while
 * loading, and the load-more row at the end of the list with its loading, end and failed states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipgiftRefreshRecyclerViewTest {

    private VipgiftRefreshRecyclerView list;
    /**
     * Each refresh callback appends the layout it came from, so the size counts calls; loads does
     * the same for load-more.
     */
    private final List<VipgiftRefreshLayout> refreshes = new ArrayList<>();
    private final List<VipgiftRefreshLayout> loads = new ArrayList<>();

    /**
     * A minimal BaseQuickAdapter whose rows use the platform simple list item, a single TextView,
     * so convert can cast itemView directly.
     */
    private static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Adapter(List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.itemView).setText(item);
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Created with an empty attribute set, and onFinishInflate is called by hand because no
        // XML inflation happens here.
        list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate();
        list.setOnVipgiftRefreshListener(refreshes::add);
        list.setOnVipgiftLoadMoreListener(loads::add);
        // Added as content with fixed 480 by 800 params, matching the measure specs used in
        // settle.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
    }

    /**
     * Runs posted work, lays the list out at the fixed size, then idles again for work the layout
     * posted, such as the load-more fired by reaching the end.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshShowsLoadingUntilFinished() {
        Adapter adapter = new Adapter(new ArrayList<>());
        // With no data, the loading indicator checked below is part of the list's empty view.
        list.setAdapter(adapter);
        settle();

        list.autoRefresh();
        // autoRefresh enters Refreshing synchronously and calls the listener once, passing the
        // list.
        assertEquals(RefreshState.Refreshing, list.getState());
        assertEquals(1, refreshes.size());
        assertSame(list, refreshes.get(0));
        View loading = list.getRecyclerView().findViewById(R.id.base_empty_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        list.finishRefresh();
        assertEquals(RefreshState.None, list.getState());
        // finishRefresh returns the state to None and hides the loading view.
        assertEquals(View.GONE, loading.getVisibility());
        list.setEnableRefresh(false);
        // With refresh disabled, autoRefresh must not call the listener again, so the count stays
        // 1.
        list.autoRefresh();
        assertEquals(1, refreshes.size());
    }

    @Test
    public void reachingTheEndLoadsMoreThenShowsEndOrFailure() {
        Adapter adapter = new Adapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        list.setAdapter(adapter);
        settle();
        // The first layout already reaches the end of three rows, so load-more fires once without
        // scrolling.
        assertEquals(1, loads.size());
        assertSame(list, loads.get(0));
        // The count is 4: the three items plus the load-more footer row.
        assertEquals(4, adapter.getItemCount());

        adapter.getData().addAll(Arrays.asList("d", "e"));
        adapter.notifyDataSetChanged();
        // finishLoadMore after adding two items re-arms load-more, so the next layout reaching the
        // new end fires it a second time.
        list.finishLoadMore();
        settle();
        assertEquals(2, loads.size());

        // The message passed to showLoadMoreFail must appear in tv_fail_prompt, with the fail view
        // visible.
        list.showLoadMoreFail("network down");
        settle();
        TextView fail = list.getRecyclerView().findViewById(R.id.tv_fail_prompt);
        assertEquals("network down", fail.getText().toString());
        assertEquals(View.VISIBLE, list.getRecyclerView().findViewById(R.id.load_more_load_fail_view).getVisibility());

        // showNoMoreData switches the footer to its end view and hides the fail view, so the two
        // states never show together.
        list.showNoMoreData();
        settle();
        assertEquals(View.VISIBLE, list.getRecyclerView().findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, list.getRecyclerView().findViewById(R.id.load_more_load_fail_view).getVisibility());
    }
}
