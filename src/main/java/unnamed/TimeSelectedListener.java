/*
 * Callback that receives a selected time as separate hour, minute and seconds ints.
 */
package unnamed;

public interface TimeSelectedListener {
    void onTimeSelected(int hour, int minute, int seconds);
}
