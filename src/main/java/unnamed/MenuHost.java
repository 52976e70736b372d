package unnamed;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

/**
 * A host containing methods for managing its {@link MenuProvider} instances.
 */
public interface MenuHost {
    /**
     * Adds a {@link MenuProvider} to this host.
     *
     * @param provider The {@link MenuProvider} to add.
     */
    void addMenuProvider(MenuProvider provider);

    /**
     * Adds a {@link MenuProvider} to this host.
     *
     * @param provider  The {@link MenuProvider} to add.
     * @param owner     The {@link LifecycleOwner} that controls this
     *                  {@link MenuProvider}'s availability.
     */
    void addMenuProvider(MenuProvider provider, LifecycleOwner owner);

    /**
     * Adds a {@link MenuProvider} to this host.
     *
     * @param provider  The {@link MenuProvider} to add.
     * @param owner     The {@link LifecycleOwner} that controls this
     *                  {@link MenuProvider}'s availability.
     * @param state     The {@link Lifecycle.State} to control when the
     *                  {@link MenuProvider} is started/created.
     */
    @SuppressLint("LambdaLast")
    void addMenuProvider(MenuProvider provider,
                         LifecycleOwner owner,
                         Lifecycle.State state);

    /**
     * Removes a {@link MenuProvider} from this host.
     *
     * @param provider The {@link MenuProvider} to remove.
     */
    void removeMenuProvider(MenuProvider provider);

    /**
     * Invalidates the contents of the menu.
     */
    void invalidateMenu();
}
