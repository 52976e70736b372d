/*
 * Gives access to the DrawerToggleDelegate an implementer offers.
 */
package unnamed;

public interface DrawerToggleProvider {
    public DrawerToggleDelegate getDrawerToggleDelegate();
}
