package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into a view, showing placeholder until it arrives (and if it fails).
 */
public class ImageLoader {

    public static void setImageUri(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
