package unnamed;

/**
 * Redeclares the nested-scrolling child methods and adds overloads of pre-scroll, scroll, start,
 * stop and has-parent that take an extra int type. Implementers must supply both the type-less and
 * the typed forms.
 */
public interface NestedScrollingChild2 extends NestedScrollingChild {
    @Override
    boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow);

    @Override
    boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow);

    @Override
    boolean startNestedScroll(int axes);

    @Override
    boolean isNestedScrollingEnabled();

    @Override
    void stopNestedScroll();

    @Override
    boolean hasNestedScrollingParent();

    @Override
    boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed);

    @Override
    boolean dispatchNestedPreFling(float velocityX, float velocityY);

    /**
     * Same as the inherited pre-scroll dispatch, plus a type argument whose meaning is left to
     * implementers and callers.
     */
    boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type);

    boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type);

    boolean startNestedScroll(int axes, int type);

    @Override
    void setNestedScrollingEnabled(boolean enabled);

    boolean hasNestedScrollingParent(int type);

    void stopNestedScroll(int type);
}
