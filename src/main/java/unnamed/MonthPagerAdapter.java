/*
 * Supplies one calendar month view per pager page between a minimum and a maximum day. MonthRange
 * maps a day to a page index by counting whole months from the first month. It maps a page back to
 * the first day of that month.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.threeten.bp.Period;

public class MonthPagerAdapter extends CalendarPagerAdapter<CalendarMonthView> {


    @Override
    public int getItemPosition(CalendarMonthView object) {
        final CalendarDay month = object.getMonth();
        // The page is the month's distance from the first month, so a view keeps its page as long
        // as the range start is unchanged.
        return getRangeIndex().indexOf(month);
    }

    public MonthPagerAdapter(MaterialCalendarView mcv){
        super(mcv);
    }

    @Override
    public CalendarRange createRange(CalendarDay min, CalendarDay max) {
        return new MonthRange(min, max);
    }

    @Override
    public boolean isViewOfType(Object object) {
        return object instanceof CalendarMonthView;
    }

    @Override
    public CalendarMonthView createView(int position) {
        return new CalendarMonthView(mcv, getItem(position), mcv.getFirstDayOfWeek(), viewOption);
    }


    public static class MonthRange implements CalendarRange{

        public final CalendarDay startMonth;
        public final int monthCount;

        public MonthRange(CalendarDay min, CalendarDay max){
            // Starting on day 1 means getItem always returns first-of-month days.
            this.startMonth = CalendarDay.from(min.getYear(), min.getMonth(), 1);
            // The count includes both ends: a min in January and a max in March of the same year
            // give indexOf 2 and three pages.
            monthCount = indexOf(max) + 1;
        }

        @Override
        public int indexOf(CalendarDay day) {
            // Both dates move to day 1 so the day of month cannot cut a month off; toTotalMonths
            // folds years into months.
            return (int) Period.between(startMonth.getDate().withDayOfMonth(1), day.getDate().withDayOfMonth(1)).toTotalMonths();
        }

        @Override
        public int getCount() {
            return monthCount;
        }

        @Override
        public CalendarDay getItem(int position) {
            return CalendarDay.from(startMonth.getDate().plusMonths(position));
        }
    }
}
