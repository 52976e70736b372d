/*
 * Restates the inherited expand methods and adds an integer expanded-component id hint.
 */
package unnamed;

public interface j60 extends k60 {

    @Override
    boolean setExpanded(boolean expanded);

    @Override
    boolean isExpanded();

    void setExpandedComponentIdHint(int id);

    int getExpandedComponentIdHint();
}
