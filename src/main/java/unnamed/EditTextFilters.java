package unnamed;

import android.text.InputFilter;

/**
 * Input filters for name fields; each drops the typed or pasted characters it does not allow.
 */
public class EditTextFilters {
    /** Drops emoji. */
    public static final InputFilter emojiFilter = keep(cp -> !isEmoji(cp));
    /** Drops white space. */
    public static final InputFilter spaceFilter = keep(cp -> !Character.isWhitespace(cp));
    /** Keeps letters (any script), digits and spaces; drops punctuation and symbols. */
    public static final InputFilter charFilter = keep(cp -> Character.isLetterOrDigit(cp) || cp == ' ');
    /** Drops emoji and line breaks or tabs. */
    public static final InputFilter inputFilter = keep(cp -> !isEmoji(cp) && (cp == ' ' || !Character.isWhitespace(cp)));

    private interface Allowed {
        boolean test(int codePoint);
    }

    private static InputFilter keep(Allowed allowed) {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                if (allowed.test(cp)) {
                    kept.appendCodePoint(cp);
                } else {
                    dropped = true;
                }
                i += Character.charCount(cp);
            }
            return dropped ? kept.toString() : null;
        };
    }

    private static boolean isEmoji(int cp) {
        return Character.getType(cp) == Character.OTHER_SYMBOL || Character.getType(cp) == Character.SURROGATE
                || (cp >= 0x1F000 && cp <= 0x1FAFF) || cp == 0x200D || cp == 0xFE0F;
    }
}
