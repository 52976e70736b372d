/*
 * Shows the spaces in a reorderable list with a footer row that opens NewFamilyActivity. Tapping
 * the subtitle toggles an edit mode. Entering it removes the item click listener, enables dragging
 * and removes the footer. Leaving it restores all three and posts the current order of
 * viewModel.spaces to the server as spaceId and spaceOrder pairs. The list is reloaded on each
 * resume and redrawn when spacesChanged fires.
 */
package com.vallelia.home.ui.family;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;
import unnamed.FamilySettingFragmentBinding;
import com.google.gson.Gson;
import unnamed.AppViewModelFactory;
import unnamed.FamilySettingAdapter;

public class FamilySettingActivity extends BaseActivity<FamilySettingFragmentBinding, FamilySettingViewModel> {

    private FamilySettingAdapter mAdapter;

    /**
     * Tracks edit mode; it starts false, so item taps open the detail screen until the subtitle is
     * tapped.
     */
    private boolean isEdit = false;

    private View mFooterView;

    private Gson gson = new Gson();

    private void initRvFamilySetting() {
        // 1、设置 RecyclerView 的布局管理器为 LinearLayoutManager
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Fades the picked-up row from white to light grey over 300 ms; onItemDragEnd runs
                // the reverse fade.
                ValueAnimator animator = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        viewHolder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                    }
                });
                animator.setDuration(300);
                animator.start();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Reverses the start animation, fading from grey back to white over the same 300
                // ms.
                ValueAnimator animator = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        viewHolder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                    }
                });
                animator.setDuration(300);
                animator.start();
            }
        };
        // The adapter is built over viewModel.spaces, the same list the save step reads when edit
        // mode ends.
        mAdapter = new FamilySettingAdapter(viewModel.spaces);
        mAdapter.getDraggableModule().setOnItemDragListener(listener);
        // Inflated against the RecyclerView without attaching it, then added by the adapter as a
        // footer; it is kept in a field because edit mode removes and re-adds this same view.
        mFooterView = getLayoutInflater().inflate(R.layout.item_family_setting_footer, binding.recyclerView, false);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NewFamilyActivity.class);
            }
        });
        mAdapter.addFooterView(mFooterView);
        binding.recyclerView.setAdapter(mAdapter);

        // Uses a fresh listener from getItemClickListener, the same source used to restore clicks
        // when edit mode ends.
        mAdapter.setOnItemClickListener(getItemClickListener());
    }

    @Override
    public void initData() {
        super.initData();
        initRvFamilySetting();

        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a space created from the footer's screen appears on return.
        viewModel.requestSpaceList();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_family_setting;
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public FamilySettingViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(FamilySettingViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // Redraws every row after requestSpaceList refills spaces.
        viewModel.spacesChanged.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private OnItemClickListener getItemClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped space under "homeEntity", the same key FamilyManagerActivity
                // uses for FamilyDetailActivity.
                bundle.putParcelable("homeEntity", viewModel.spaces.get(position));
                startActivity(FamilyDetailActivity.class, bundle);
            }
        };
    }

    private void initEvent() {
        binding.subtitleView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    binding.subtitleView.setText(getString(2131755548));
                    binding.titleView.setVisibility(View.GONE);
                    isEdit = true;
                    // Dropping the click listener while editing stops a tap during sorting from
                    // opening the detail screen.
                    mAdapter.setOnItemClickListener(null);
                    mAdapter.getDraggableModule().setDragEnabled(true);
                    // The add row is hidden while editing and only comes back when edit mode ends.
                    mAdapter.removeFooterView(mFooterView);
                } else {
                    binding.subtitleView.setText(getString(2131755657));
                    binding.titleView.setVisibility(View.VISIBLE);
                    isEdit = false;
                    mAdapter.setOnItemClickListener(getItemClickListener());
                    mAdapter.getDraggableModule().setDragEnabled(false);
                    mAdapter.addFooterView(mFooterView);
                    // 拖动排序后的空间列表
                    List<HomeEntity> datas = viewModel.spaces;

                    // 按列表顺序写入每个空间的 spaceOrder
                    JSONArray jsonArray = new JSONArray();

                    // The list index becomes spaceOrder; with spaces A, B, C in that order after
                    // dragging, the body is A with order 0, B with order 1 and C with order 2.
                    for (int i = 0; i < datas.size(); i++) {
                        JSONObject item = new JSONObject();
                        try {
                            item.put("spaceId", datas.get(i).getSpaceId());
                            item.put("spaceOrder", i);
                            jsonArray.put(item);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Sends the array as a JSON request body; the save is sent only when leaving
                    // edit mode, not on each drag.
                    RequestBody requestBody = RequestBody.create(jsonArray.toString(), MediaType.parse("application/json"));
                    viewModel.requestSpaceListSort(requestBody);
                }
                // Runs in both branches so every row redraws in the new mode.
                mAdapter.setEditState(isEdit);
                mAdapter.notifyDataSetChanged();
            }
        });

    }
}
