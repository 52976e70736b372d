package unnamed;

/**
 * The model (data source) a BaseViewModel works on; ApiRepository is one.
 */
public class BaseModel {
}
