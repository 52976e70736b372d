/*
 * Factory that builds a RefreshFooter for a given context and RefreshLayout.
 */
package unnamed;

import android.content.Context;

/**
 * 刷新尾部创建器
 */
public interface RefreshFooterFactory {

    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
