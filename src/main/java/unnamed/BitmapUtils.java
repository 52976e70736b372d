package unnamed;

import android.graphics.Bitmap;

/**
 * Shrinks a picked or photographed image before it is uploaded as an icon.
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 480;

    /** Scales the bitmap down so that its longer side is at most 480 px; smaller ones are kept. */
    public static Bitmap compressImage(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_SIDE) return bitmap;
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
