/*
 * RecyclerView adapter for item_recyclerview_home rows. It binds each HomeEntity through data
 * binding and then picks a rounded wallpaper image from the number embedded in the entity's
 * wallpaper name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.vallelia.home.entity.HomeEntity;

import java.util.List;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class HomeWallpaperAdapter extends BaseQuickAdapter<HomeEntity, BaseDataBindingHolder<ItemHomeBinding>> {

    /**
     * Holds only the bitmap decoded for the most recently bound row; each convert call overwrites
     * it.
     */
    public Bitmap wallpaperBitmap;

    public HomeWallpaperAdapter(List<HomeEntity> data) {
        super(R.layout.item_recyclerview_home, data);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemHomeBinding> holder, HomeEntity item) {
        // A null binding leaves the row untouched, with neither data nor image set.
        ItemHomeBinding dataBinding = holder.getDataBinding();
        if(dataBinding != null){
            dataBinding.setHomeEntity(item);
            // Applies the entity's bindings at once instead of on the next frame, so they are in
            // place before the image is set by hand below.
            dataBinding.executePendingBindings();

            // An empty or null name clears the image view so a recycled row shows nothing stale.
            if(!TextUtils.isEmpty(item.getWallPaper())){
                // Zero is the fallback that selects the default image.
                int wallpaper = 0;
                try {
                    // Removes the text "wallpaper" and parses the rest. For example, "wallpaper3"
                    // gives 3. A bare "wallpaper" leaves an empty string, which throws
                    // NumberFormatException, so wallpaper stays 0.
                    wallpaper = Integer.parseInt(item.getWallPaper().replace("wallpaper", ""));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // unknown numbers select the default image
                switch (wallpaper){
                    case 1:
                        wallpaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.wallpaper_1);
                        break;
                    case 2:
                        wallpaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.wallpaper_2);
                        break;
                    case 3:
                        wallpaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.wallpaper_3);
                        break;
                    case 4:
                        wallpaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.wallpaper_4);
                        break;
                    case 0:
                    default:
                        wallpaperBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.wallpaper);
                }
                // The bitmap is wrapped so it can be drawn with corners rounded by 13 pixels.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), wallpaperBitmap);
                drawable.setCornerRadius(13.0f);
                dataBinding.wallpaperImage.setImageDrawable(drawable);
            } else {
                dataBinding.wallpaperImage.setImageDrawable(null);
            }
        }
    }
}
