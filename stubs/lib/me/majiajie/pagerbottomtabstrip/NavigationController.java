// Stand-in for the PagerBottomTabStrip library's controller: holds the tab items of a PageNavigationView,
// marks the selected one and tells the listeners about taps and setSelect calls.
package me.majiajie.pagerbottomtabstrip;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final LinearLayout bar;
    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    NavigationController(LinearLayout bar, List<BaseTabItem> items) {
        this.bar = bar;
        this.items = new ArrayList<>();
        for (BaseTabItem item : items) addCustomItem(this.items.size(), item);
        setSelect(0);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) return;
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) items.get(i).setChecked(i == index);
        for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) {
            if (old == index) l.onRepeat(index); else l.onSelected(index, old);
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public void removeItem(int index) {
        bar.removeView(items.remove(index));
        if (selected >= items.size()) selected = items.size() - 1;
    }

    public void addCustomItem(int index, BaseTabItem item) {
        items.add(index, item);
        bar.addView(item, index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(v -> setSelect(items.indexOf(item)));
    }
}
