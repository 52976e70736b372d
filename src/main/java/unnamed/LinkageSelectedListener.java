/*
 * Callback that receives three selected values, each passed as a plain Object.
 */
package unnamed;

public interface LinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
