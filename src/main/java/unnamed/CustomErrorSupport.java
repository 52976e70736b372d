package unnamed;

/**
 * Reports whether the subscriber supplied its own onError handler.
 */
public interface CustomErrorSupport {
    /**
     * If has custom onError when subscribe.
     *
     * @return true  yes
     */
    boolean hasCustomOnError();
}
