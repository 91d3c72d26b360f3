/*
 * Shows system notifications in a list with pull-to-refresh and load-more, and opens the screen
 * that matches each notification. Index 0 of the list holds a null placeholder, restored on every
 * fresh load, with real messages after it. SystemMessagePresenter fetches pages for the account
 * type stored in UserPrefs and reports back through the listener callbacks: onResultAt replaces or
 * appends a page, and onResult marks the selected row. Most completion callbacks post an IntHolder
 * event so the parent screen fetches the system unread count again.
 */
package com.cyteren.employ.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.SystemMessageBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.message.MessageLoveActivity;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.ui.message.JobHelpActivity;
import com.cyteren.employ.ui.message.adapter.SystemMessageAdapter;
import com.cyteren.employ.ui.message.callback.StatusCallbacks;
import com.cyteren.employ.ui.message.model.IntHolder;
import com.cyteren.employ.ui.message.presenter.SystemMessagePresenter;
import com.cyteren.employ.ui.mine.craftsman.ui.LookedActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.NotSuitActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.interview.InterviewedActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.ReceivedResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.concern.MyConcernActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.fans.MyFansActivity;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.view.custromview.SwipeItemLayout;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageFragment extends BaseFragment implements SelectionListeners.ItemSelectListener, StatusCallbacks.ActionListener {

    private List<SystemMessageBean> messages = new ArrayList<>();
    /**
     * Row last opened; onResult updates that row, and a removal resets it to 0, the placeholder.
     */
    private int selectedPosition;
    @BindView(R.id.rv_system_message)
    RecyclerView rv_system_message;
    @BindView(R.id.sv_system_refresh)
    SpringView sv_system_refresh;

    private SystemMessageAdapter adapter;
    private SystemMessagePresenter presenter;
    /**
     * Account type from UserPrefs; picks which set of detail screens openMessageDetail uses, where
     * only 0 and 1 open anything.
     */
    private int messageType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        sv_system_refresh.setType(SpringView.Type.FOLLOW);
        sv_system_refresh.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                // Offset 0 asks for the first page, which onResultAt treats as a full replace.
                presenter.loadMessages(messageType, 0);
            }

            @Override
            public void onLoadMore() {
                // Passes the index of the last row as the offset; since index 0 is the
                // placeholder, this equals the number of real messages, e.g. placeholder plus 20
                // messages gives 20.
                presenter.loadMessages(messageType, messages.size() - 1);
            }
        });
        sv_system_refresh.setHeader(new SpringHeader(getActivity()));
        sv_system_refresh.setFooter(new SpringFooter(getActivity()));
    }


    @Override
    protected void initListeners() {
        messageType = UserPrefs.getInstance().getType();
        // The adapter must exist before the presenter starts loading, since results call
        // adapter.notifyDataSetChanged().
        initRecyclerView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new SystemMessagePresenter(getActivity(), this);
        presenter.loadMessages(messageType, 0);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_system_message.setLayoutManager(layoutManager);
        SwipeItemLayout.SwipeItemDecoration decoration = new SwipeItemLayout.SwipeItemDecoration(getActivity());
        rv_system_message.addItemDecoration(decoration);
        // Placeholder at index 0; real messages start at index 1, so adapter positions index
        // straight into this list.
        messages.add(null);
        adapter = new SystemMessageAdapter(getActivity(), messages, this);
        rv_system_message.setAdapter(adapter);
        adapter.setItemClickListener(new SystemMessageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getActivity(), JobHelpActivity.class));
            }
        });
    }

    @Override
    public void onItemChecked(int position) {
        selectedPosition = position;
        // Only real message rows can come through here, because the placeholder at index 0 is
        // null.
        int id = messages.get(position).getId();
        // The row's displayed state changes only when onResult arrives; navigation starts right
        // away.
        presenter.markRead(id);
        openMessageDetail(position);
    }

    private void openMessageDetail(int position) {
        final int type = messages.get(position).getType();
        // Switches on account type, then on message type; each type appears in one if per case at
        // most, so at most one activity starts, and unlisted types open nothing.
        switch (messageType) {
            case 0:
                if (type == 1) {
                    startActivity(new Intent(getActivity(), LookedActivity.class));
                }
                if (type == 2 || type == 4) {
                    startActivity(new Intent(getActivity(), InterviewedActivity.class));
                }
                if (type == 3) {
                    startActivity(new Intent(getActivity(), NotSuitActivity.class));
                }
                if (type == 12) {
                    startActivity(new Intent(getActivity(), MessageLoveActivity.class));
                }
                if (type == 13) {
                    startActivity(new Intent(getActivity(), MyFansActivity.class));
                }
                if (type == 14 || type == 15 || type == 16) {
                    startActivity(new Intent(getActivity(), MyConcernActivity.class));
                }
                break;
            case 1:
                if (type == 2 || type == 4 || type == 8 || type == 9) {
                    // Fully qualified because the craftsman classes with the same simple names are
                    // imported.
                    startActivity(new Intent(getActivity(), com.cyteren.employ.ui.mine.enterprise.ui.interview.InterviewedActivity.class));
                }
                if (type == 3) {
                    startActivity(new Intent(getActivity(), com.cyteren.employ.ui.mine.enterprise.ui.NotSuitActivity.class));
                }
                if (type == 5) {
                    startActivity(new Intent(getActivity(), ReceivedResumeActivity.class));
                }
                if (type == 6 || type == 7 || type == 10 || type == 11) {
                    startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class));
                }
                if (type == 12) {
                    startActivity(new Intent(getActivity(), MessageLoveActivity.class));
                }
                if (type == 13) {
                    startActivity(new Intent(getActivity(), MyFansActivity.class));
                }
                if (type == 14 || type == 15 || type == 16) {
                    startActivity(new Intent(getActivity(), MyConcernActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResult(BaseResult<Object> baseResult) {
        // The bounds check covers a list that shrank or was reloaded since the row was chosen; the
        // placeholder at 0 yields null and changes nothing.
        SystemMessageBean message = selectedPosition < messages.size() ? messages.get(selectedPosition) : null;
        if (message != null) {
            message.setStatus(0);
            messages.set(selectedPosition, message);
        }
        adapter.notifyDataSetChanged();
        // Makes MessageFragment fetch the system unread count again.
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void onResultAt(BaseResult<Object> baseResult, int size) {
        // Unchecked cast: data is expected to hold a List<SystemMessageBean>.
        List<SystemMessageBean> data = (List<SystemMessageBean>) baseResult.data;
        // size 0 marks a first-page load, so the list is rebuilt as placeholder plus page; a
        // refresh returning 5 items gives 6 rows, and any other size appends.
        if (size == 0) {
            messages.clear();
            messages.add(null);
            if (data != null && data.size() > 0) {
                messages.addAll(data);
            }
        } else {
            if (data != null && data.size() > 0) {
                messages.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
        // The result can arrive after the views are unbound, when this field is null.
        if (sv_system_refresh != null) {
            sv_system_refresh.finishRefreshAndLoadMore();
        }
    }

    @Override
    public void onCancel() {
        if (sv_system_refresh != null) {
            sv_system_refresh.finishRefreshAndLoadMore();
        }
    }

    @Override
    public void onClear() {
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void onComplete() {
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void onItemRemoved(int position) {
        // Resetting to the placeholder index means the later onResult from markRead finds null and
        // changes no row.
        selectedPosition = 0;
        int id = messages.get(position).getId();
        presenter.markRead(id);
        presenter.delete(id);
        // The local row is removed at once without waiting for the presenter's results.
        messages.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new presenter and loads from offset 0; MessageFragment calls this on each switch to
     * this tab.
     */
    public void reload() {
        initPresenter();
    }

    @Override
    public void onSubmitted(BaseResult<Object> baseResult) {
        EventBus.getDefault().post(new IntHolder(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
