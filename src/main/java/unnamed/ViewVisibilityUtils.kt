/*
 * Each helper sets one property or click listener on the view it is given. The top-level
 * extensions only forward to the object, and the end-drawable pair forwards to DeviceIconHelper.
 */
package unnamed

import android.view.View
import android.widget.TextView

/**
 * View helpers, called by name (ViewVisibilityUtils.gone(v)) or, through the top-level functions below,
 * as extensions (v.gone()).
 */
object ViewVisibilityUtils {
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /**
     * The JvmName keeps this apart from the member extension below, which would otherwise compile
     * to the same onClick(View, Function1) signature.
     */
    @JvmName("onClickOf")
    fun onClick(view: View, block: (View) -> Unit) {
        view.setOnClickListener { block(it) }
    }

    fun click(view: View, block: (View) -> Unit) {
        view.setOnClickListener { block(it) }
    }

    /**
     * Callable only within the object's scope; other callers get the top-level View.onClick.
     */
    fun View.onClick(block: (View) -> Unit) = onClick(this, block)
}

fun View.visible() = ViewVisibilityUtils.visible(this)

fun View.gone() = ViewVisibilityUtils.gone(this)

fun View.invisible() = ViewVisibilityUtils.invisible(this)

fun View.onClick(block: (View) -> Unit) = ViewVisibilityUtils.onClick(this, block)

fun View.click(block: (View) -> Unit) = ViewVisibilityUtils.click(this, block)

fun TextView.setEndDrawableIsShow(isShow: Int) = DeviceIconHelper.setEndDrawableIsShow(this, isShow)

/**
 * Renamed on the JVM because the extension above compiles to the same static signature.
 */
@JvmName("setEndDrawableIsShowOf")
fun setEndDrawableIsShow(view: TextView, isShow: Int) = DeviceIconHelper.setEndDrawableIsShow(view, isShow)
