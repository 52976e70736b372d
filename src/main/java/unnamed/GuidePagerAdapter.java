/*
 * Adapts a list of GuideBean items to item_guide_page views for BaseQuickAdapter, filling the
 * title, the content and, when present, the image of each page.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.GuideBean;

import java.util.List;

/** Pages of the first-run guide: picture, title and text of each GuideBean. */
public class GuidePagerAdapter extends BaseQuickAdapter<GuideBean, BaseViewHolder> {
    public GuidePagerAdapter(List<GuideBean> data) {
        super(R.layout.item_guide_page, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GuideBean item) {
        holder.setText(R.id.tv_guide_title, item.getGuideTitle());
        holder.setText(R.id.tv_guide_content, item.getGuideContent());
        // getGuideImage can be null, and the holder takes an int resource id, so a missing image
        // skips the call instead of failing on unboxing.
        if (item.getGuideImage() != null) {
            holder.setImageResource(R.id.iv_guide_image, item.getGuideImage());
        }
    }
}
