package unnamed;

import java.util.regex.Pattern;

/**
 * Format checks of account input.
 */
public class RegexUtils {
    /** 11 digits starting with 1. */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /** 8 to 16 visible ASCII characters, at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,16}$");

    public static boolean isMobileSimple(CharSequence input) {
        return matches(MOBILE_SIMPLE, input);
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    public static boolean isPassword(CharSequence input) {
        return matches(PASSWORD, input);
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && pattern.matcher(input).matches();
    }
}
