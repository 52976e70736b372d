/*
 * Wraps another TransformationMethod so that displayed text goes through it first and, once
 * EmojiCompat has loaded, through EmojiCompat processing. Focus changes are forwarded to the
 * wrapped method, and the wrapped instance can be read back.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * 支持 Emoji 的 TransformationMethod，包装原有的 TransformationMethod。
 */
public class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod a;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.a = delegate;
    }

    /**
     * 先交给原有的 TransformationMethod 处理，Emoji 加载完成后再替换其中的 Emoji；编辑模式下原样返回。
     */
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the text is returned untouched, skipping both the wrapped method
        // and emoji processing.
        if (view.isInEditMode()) {
            return source;
        }
        TransformationMethod delegate = this.a;
        if (delegate != null) {
            source = delegate.getTransformation(source, view);
        }
        // If EmojiCompat has not finished loading, or the wrapped method returned null, the
        // delegate's output is shown unprocessed.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(final View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod delegate = this.a;
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * 返回被包装的原始 TransformationMethod。
     */
    public TransformationMethod getOriginalTransformationMethod() {
        return a;
    }
}
