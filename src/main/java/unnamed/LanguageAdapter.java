/*
 * Lists LanguageBean rows in item_language and ticks the row whose language type equals the
 * selected one.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.LanguageBean;

import java.util.List;

/**
 * The languages the app offers; the row of the selected language type is ticked.
 */
public class LanguageAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {
    private String selectLanguage;

    public LanguageAdapter(List<LanguageBean> data) {
        super(R.layout.item_language, data);
    }

    public void setSelectLanguage(String language) {
        selectLanguage = language;
        // Every row is rebound, since any row's tick may change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageBean item) {
        holder.setText(R.id.languageNameText, item.getName());
        // equals is called on the row's type, so while no language is selected (null) no row is
        // ticked.
        holder.setVisible(R.id.languageCheckImage, item.getLanguageType().equals(selectLanguage));
    }
}
