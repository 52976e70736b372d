/*
 * Shows a paged list of system messages and marks a message read when it is tapped. initData sets
 * the refresh listener first, which starts autoRefresh, and then the adapter. The adapter wraps
 * viewModel.messageList directly, so loaded pages appear once the messagesLoadedEvent observer
 * calls notifyDataSetChanged. Load-more asks for pageIndex, which the view model moves on after
 * each response.
 */
package com.vallelia.home.ui.messages;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.MessageSystemEntity;

import unnamed.AppViewModelFactory;
import unnamed.SystemMessageAdapter;
import unnamed.SystemMessageBinding;
import androidx.lifecycle.Observer;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.lifecycle.ViewModelProviders;

public class SystemMessageActivity extends BaseActivity<SystemMessageBinding, SystemMessageViewModel> {
    private SystemMessageAdapter mSystemMessageAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public void initData() {
        super.initData();
        // autoRefresh runs before the adapter exists. onRefresh skips the notify while the adapter
        // is null, and the messagesLoadedEvent observer needs a response to arrive first.
        initRefreshView();
        initRecyclerView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uiEvents.messagesLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The same event ends both refresh and load-more, so both indicators are closed
                // here.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (viewModel.messageList.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }
                // Needed because the adapter shares messageList, and the view model added the rows
                // without notifying the adapter.
                mSystemMessageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public SystemMessageViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SystemMessageViewModel.class);
    }

    private void initRecyclerView() {
        // The adapter shares the view model's list instead of copying it; every change to
        // messageList must be followed by a notify call.
        mSystemMessageAdapter = new SystemMessageAdapter(viewModel.messageList);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mSystemMessageAdapter);

        mSystemMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row is marked read locally and redrawn right away, without waiting for the
                // read request to answer.
                MessageSystemEntity message = viewModel.messageList.get(position);
                viewModel.requestMessageSetRead(message.getMessageId());
                message.setIsRead(1);
                mSystemMessageAdapter.notifyItemChanged(position);
            }
        });
    }

    private void initRefreshView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for 20 rows of the page after the last one loaded, since pageIndex was
                // already moved on.
                viewModel.requestMessagePageListGet(viewModel.pageIndex.get(), 20);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The clear is made visible before the request, when the adapter exists, so old
                // rows do not stay on screen.
                viewModel.messageList.clear();//清除缓存数据
                if (mSystemMessageAdapter != null) {
                    mSystemMessageAdapter.notifyDataSetChanged();
                }
                viewModel.pageIndex.set(1);
                viewModel.requestMessagePageListGet(viewModel.pageIndex.get(), 20);
                // The indicator is closed after 2000 ms even if no response comes; the observer
                // closes it sooner.
                refreshLayout.finishRefresh(2000);

            }
        });
        binding.refreshLayout.autoRefresh();
    }
}
