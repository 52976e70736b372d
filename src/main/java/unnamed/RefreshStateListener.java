package unnamed;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Called on each refresh transition and given both the previous state and the new state.
 */
public interface RefreshStateListener {
    /**
     * 状态变换监听器
     * @param refreshLayout 刷新布局
     * @param oldState      变换之前的状态
     * @param newState      当前状态
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
