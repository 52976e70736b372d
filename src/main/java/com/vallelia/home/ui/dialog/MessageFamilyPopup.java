/*
 * Shows a top-aligned popup list of homes for filtering messages, and marks one row as selected
 * with a trailing check drawable. The adapter owns the selected index, which starts at 0, so the
 * first row shows as selected until setSelectPosition or a tap changes it. A tap records the new
 * selection, dismisses the popup, and then forwards the click to the registered listener, if any.
 * setHomeList swaps the rows without resetting the selection, so the stored index then points into
 * the new list.
 */
package com.vallelia.home.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import razerdp.util.animation.TranslationConfig;

/**
 * 筛选家庭消息 Popup
 */

public class MessageFamilyPopup extends BasePopupWindow {

    public MessageFamilyAdapter adapter;
    public List<HomeEntity> homes;
    public OnItemClickListener itemClickListener;

    public MessageFamilyPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_message_family_list);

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

        // 设置从顶部显示
        setAlignBackgroundGravity(Gravity.TOP);
        setAlignBackground(true);

        //初始化 RecyclerView
        initRecyclerView();

    }

    private void initRecyclerView(){
        homes = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.family_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MessageFamilyAdapter(homes);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The callback's own adapter parameter shadows the field, so the outer instance is
                // named explicitly. The popup dismisses here even when no listener is registered.
                MessageFamilyPopup.this.adapter.setmSelectItem(position);
                dismiss();
                if (itemClickListener != null){
                    itemClickListener.onItemClick(adapter,view,position);
                }
            }
        });
    }

    public void setHomeList(List<HomeEntity> homeList){
        homes = homeList;
        adapter.setNewInstance(homes);
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    public void setSelectPosition(int position){
        adapter.setmSelectItem(position);
    }

    // 选择家庭列表适配器
    public class MessageFamilyAdapter
            extends BaseQuickAdapter<HomeEntity, BaseViewHolder> {
        /**
         * Index of the row drawn with the check drawable. It is not clamped, so a value past the
         * end of the list marks no row.
         */
        public int selectedItem = 0;

        public MessageFamilyAdapter(@Nullable List<HomeEntity> data) {
            super(R.layout.message_filter_item, data);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setmSelectItem(int selectItem) {
            selectedItem = selectItem;
            // Rebinds every row so the previously selected row loses its drawable.
            notifyDataSetChanged();
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, HomeEntity home) {
            TextView textView = baseViewHolder.findView(R.id.spaceNameView);
            baseViewHolder.setText(R.id.spaceNameView, home.getSpaceName());

            // getItemPosition looks the entity up in the adapter's data, so the selection is
            // decided by position; for example, selectedItem 2 marks the third home.
            if (getItemPosition(home) == selectedItem){
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getResources().getDrawable(R.mipmap.filter_selected),null);
            }else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }
    }
}
