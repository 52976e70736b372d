/*
 * Keeps a DayDecorator and a DayViewFacade together in final fields set by the constructor.
 */
package unnamed;

public class ValuePair{
    public final DayDecorator first;
    public final DayViewFacade second;
    public ValuePair(DayDecorator first, DayViewFacade second){
        this.first = first;
        this.second = second;
    }
}
