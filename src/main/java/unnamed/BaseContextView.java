/*
 * A view type that adds nothing beyond passing its context to ContextComponent.
 */
package unnamed;

import android.content.Context;

public class BaseContextView extends ContextComponent {
    public BaseContextView(Context context) {
        super(context);

    }
}
