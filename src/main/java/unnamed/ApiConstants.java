package unnamed;

public class ApiConstants {
    /**
     * The backend's base URL (ends with "/"): the system property "vallelia.api.url", else the
     * local backend stand-in on its default port.
     */
    public static final String BASE_URL = System.getProperty("vallelia.api.url", "http://localhost:18080/");
}
