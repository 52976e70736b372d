/*
 * Exposes a Drawable's alpha as an Integer Property named drawableAlphaCompat, reading and writing
 * it directly through getAlpha and setAlpha.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    
    /**
     * Only instance, since the constructor is private.
     */
    @NonNull
    public static final Property<Drawable, Integer> INSTANCE = new DrawableAlphaProperty();
    
    @NonNull
    public final WeakHashMap<Drawable, Integer> alphas;
    
    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        alphas = new WeakHashMap<>();
    }
    
    @Override
    public Integer get(Drawable drawable) {
        return drawable.getAlpha();
    }
    
    @Override
    public void set(Drawable drawable, Integer value) {
        // Unboxes value, so a null Integer throws NullPointerException.
        drawable.setAlpha(value);
    }
}
