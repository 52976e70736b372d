// Stand-in for the PagerBottomTabStrip library's icon-and-title tab with a red unread-count badge.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalItemView extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private Drawable defaultDrawable;
    private Drawable checkedDrawable;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        title = new TextView(context);
        column.addView(icon, new LinearLayout.LayoutParams(72, 72));
        column.addView(title);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        badge.setVisibility(View.GONE);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String titleText) {
        defaultDrawable = getContext().getDrawable(drawableRes);
        checkedDrawable = getContext().getDrawable(checkedDrawableRes);
        title.setText(titleText);
        title.setVisibility(titleText.isEmpty() ? View.GONE : View.VISIBLE);
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageDrawable(checked ? checkedDrawable : defaultDrawable);
    }

    @Override
    public void setMessageNumber(int number) {
        badge.setText(number > 99 ? "99+" : String.valueOf(number));
        badge.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
        if (!checked) icon.setImageDrawable(drawable);
    }

    public String getMessageText() {
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}
