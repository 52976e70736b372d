package unnamed;

/**
 * With a single abstract method, a lambda can implement this.
 */
public interface Interceptor {

	/**
	 * Intercept event.
	 *
	 * @param event
	 *            event
	 * @return <code>true</code> if intercepted, otherwise <code>false</code>.
	 */

	boolean intercept(InterceptEvent event);

}
