/*
 * Lists five wallpaper entries horizontally, highlights the index passed in by the launching
 * intent, and titles the page by wallpaper type. Tapping an entry opens WallpaperApplyActivity
 * with that index and type through a result launcher. An OK result from that page is handed
 * unchanged to this page's caller, and then this page closes, so the chosen data travels back two
 * screens.
 */
package com.vallelia.home.ui.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.home.R;
import com.vallelia.home.enums.WallpaperType;

import java.util.ArrayList;
import java.util.List;

import unnamed.WallpaperAdapter;
import unnamed.WallpaperListBinding;

/**
 *  壁纸设置列表页面
 */
public class WallpaperListActivity extends BaseActivity<WallpaperListBinding, WallpaperListViewModel> {
    /**
     *  房间和全家都共用了此页面
     *  在initParam方法赋值，initData方法用这个值判断房间和全家
     */
    private int wallpaperType;
    /**
     * 默认点亮的壁纸位置
     * 在initParam方法赋值，adapter需要用这个值
     */
    private int wallpaperPosition;

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires;
     * any result other than RESULT_OK leaves this page open.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent=result.getData();
                // Passes the apply page's data on as this page's own result without reading it.
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        }
    });

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wallpaper_list;
    }

    /**
     * 初始化壁纸列表的adapter
     */
    private void initRoomWallpaperAdapter(){
        List<Integer> wallpaperList=new ArrayList<>();
        // Items are just the indexes 0 to 4, so a clicked position equals its item value.
        for (int i=0;i<5;i++){
            wallpaperList.add(i);
        }
        WallpaperAdapter wallpaperAdapter=new WallpaperAdapter(wallpaperList);
        wallpaperAdapter.setCheckPosition(wallpaperPosition);
        binding.wallpaperRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        binding.wallpaperRecycler.setAdapter(wallpaperAdapter);
        //adapter点击事件
        wallpaperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The tapped index and the current type are the only extras the apply page gets
                // from here.
                bundle.putInt("position",position);
                bundle.putInt("wallpaperType",wallpaperType);
                Intent intent=new Intent(WallpaperListActivity.this, WallpaperApplyActivity.class);
                intent.putExtras(bundle);
                launcher.launch(intent);
            }
        });
    }

    @Override
    public int initVariableId() {
        return 7;
    }

    @Override
    public void initData() {
        initRoomWallpaperAdapter();
        // A type matching neither FAMILY nor ROOM leaves the title as the layout set it.
        if(wallpaperType==WallpaperType.FAMILY.getWallpaperType()){
            binding.titleView.setText(getString(R.string.title_family_room_wallpaper));
        }else if(wallpaperType==WallpaperType.ROOM.getWallpaperType()){
            binding.titleView.setText(getString(R.string.title_room_wallpaper));
        }
    }

    /**
     * 此方法用于获取上个页面传递的参数
     */
    @Override
    public void initParam() {
        Bundle bundle=getIntent().getExtras();
        // Without extras both fields keep their default 0, and a missing key also reads as 0, so
        // the first entry is highlighted.
        if(bundle!=null){
            wallpaperType=bundle.getInt("wallpaperType",0);
            wallpaperPosition=bundle.getInt("wallpaperPosition",0);
        }
    }
}
