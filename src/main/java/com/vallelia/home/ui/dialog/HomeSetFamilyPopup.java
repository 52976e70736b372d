/*
 * Shows a top-sliding popup that lists homes through data binding, with a title that acts as the
 * entry to home details. The constructor inflates the layout, sets an empty list on the adapter,
 * and then wires the title; setDataList replaces the rows afterwards. A row tap forwards the
 * adapter, view and position to the registered OnItemClickListener2, and a title tap forwards the
 * view. Each dismisses the popup only when its listener is set, so with no listener a tap leaves
 * it open.
 */
package com.vallelia.home.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import unnamed.HomeItemBinding;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.OnItemClickListener2;
import razerdp.util.animation.TranslationConfig;
import unnamed.ViewClickListener;

/**
 *  家庭设置Popup
 */
public class HomeSetFamilyPopup extends BasePopupWindow {

    public HomeSetFamilyAdapter adapter;
    public List<HomeEntity> homes;
    public OnItemClickListener2 adapterClickListener;
    public ViewClickListener startFamilyDetailListener;

    public HomeSetFamilyPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_family_list);

        setShowAnimation(AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow()
        );

        setDismissAnimation(AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss()
        );

        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(true);

        //初始化 RecyclerView
        initRecyclerView();

        //初始化 事件
        initEvent();
    }

    private void initEvent(){
        TextView title = findViewById(R.id.title);
        // Title taps go to startFamilyDetailListener, separate from the row clicks handled by the
        // adapter.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startFamilyDetailListener != null){
                    startFamilyDetailListener.onClick(v);
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView(){
        homes = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.family_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter and homes share the same empty list until setDataList replaces both.
        adapter = new HomeSetFamilyAdapter(homes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (adapterClickListener != null){
                    // Here adapter is the callback's parameter, which is the adapter the click
                    // came from.
                    adapterClickListener.onItemClick(adapter,view,position);
                    dismiss();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<HomeEntity> homeList){
        homes = homeList;
        if (homes != null){
            adapter.setNewInstance(homes);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAdapterClickListener(OnItemClickListener2 listener){
        adapterClickListener = listener;
    }
    public void setStartFamilyDetailListener(ViewClickListener listener){
        startFamilyDetailListener = listener;
    }

    // 选择家庭列表适配器
    public class HomeSetFamilyAdapter
            extends BaseQuickAdapter<HomeEntity, BaseDataBindingHolder<HomeItemBinding>> {

        public HomeSetFamilyAdapter(@Nullable List<HomeEntity> data) {
            super(R.layout.item_family_info, data);

        }

        @Override
        public void convert(@NonNull BaseDataBindingHolder<HomeItemBinding> holder,
                               HomeEntity home) {

            // getDataBinding is null when the item layout yields no binding, and such rows are
            // left as inflated.
            HomeItemBinding binding = holder.getDataBinding();
            if (binding != null) { //绑定布局
                binding.setHomeEntity(home);
                binding.executePendingBindings();
            }

        }
    }
}
