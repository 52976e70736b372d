package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.SpecialEffectsController;

/**
 * Factory for creating {@link SpecialEffectsController} instances.
 */
public interface SpecialEffectsControllerFactory {

    /**
     * Create a SpecialEffectsController for the given {@link ViewGroup}.
     *
     * @param container The container {@link ViewGroup}.
     * @return The SpecialEffectsController for the container.
     */
    SpecialEffectsController createController(ViewGroup container);
}
