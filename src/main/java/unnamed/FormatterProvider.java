/*
 * Abstract source of ThreeTen DateTimeFormatters built from date and time styles, a chronology and
 * a locale; create returns a SimpleFormatterProvider.
 */
package unnamed;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public abstract class FormatterProvider {
    public static FormatterProvider create() {
        return new SimpleFormatterProvider();
    }

    public abstract DateTimeFormatter getFormatter(FormatStyle date, FormatStyle time, org.threeten.bp.chrono.b chronology, Locale locale);

    public Locale[] getAvailableLocales() {
        // The base class cannot list locales and throws, so subclasses that support this must
        // override it.
        throw new UnsupportedOperationException();
    }
}
