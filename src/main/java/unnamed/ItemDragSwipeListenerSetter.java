package unnamed;

/**
 * 拖动、滑动监听设置接口
 */
public interface ItemDragSwipeListenerSetter {
    /**
     * 设置拖动监听
     */
    void setOnItemDragListener(OnItemDragListener itemDragListener);

    /**
     * 设置滑动监听
     */
    void setOnItemSwipeListener(OnItemSwipeListener itemSwipeListener);
}
