/*
 * Turns a 12- or 13-digit EAN-13 string into 95 bar modules, where true marks a dark module.
 * encode first brings the input to 13 digits with a valid check digit. It then writes the start
 * guard, six left digits, the centre guard, six right digits and the end guard into one array,
 * from left to right. Each appendPattern call returns its width, so pos always points at the next
 * free module.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;

import java.util.Collection;
import java.util.Collections;

/**
 * Encodes EAN-13 contents as an array of 95 modules.
 */
public final class EAN13Writer extends UPCEANWriter {

  @Override
  public boolean[] encode(String contents) {
    int length = contents.length();
    switch (length) {
      // For 12 digits the standard check digit is computed and appended as text. For example,
      // 400638133393 weights to 89, which gives check 1 and contents 4006381333931.
      case 12:
        // No check digit present, calculate it and add it
        int check;
        try {
          check = UPCEANReader.getStandardUPCEANChecksum(contents);
        } catch (FormatException fe) {
          throw new IllegalArgumentException(fe);
        }
        contents += check;
        break;
      case 13:
        try {
          if (!UPCEANReader.checkStandardUPCEANChecksum(contents)) {
            throw new IllegalArgumentException("Contents do not pass checksum");
          }
        } catch (FormatException ignored) {
          throw new IllegalArgumentException("Illegal contents");
        }
        break;
      default:
        throw new IllegalArgumentException(
            "Requested contents should be 12 or 13 digits long, but got " + length);
    }

    // Rejects non-digit characters before the table lookups below, where Character.digit would
    // otherwise return -1 and index out of range.
    OneDimensionalCodeWriter.checkNumeric(contents);

    int firstDigit = Character.digit(contents.charAt(0), 10);
    int parities = EAN13Reader.FIRST_DIGIT_ENCODINGS[firstDigit];
    // 95 = 3 start guard + 6 × 7 left + 5 centre + 6 × 7 right + 3 end modules.
    boolean[] result = new boolean[95];
    int pos = 0;

    pos += OneDimensionalCodeWriter.appendPattern(result, pos, UPCEANReader.START_END_PATTERN, true);

    // The first digit is encoded in the parities of the left-hand digits;
    // a set parity bit selects the second half of the pattern table (index + 10).
    for (int i = 1; i <= 6; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      // Bit 5 of parities covers digit 1, and bit 0 covers digit 6.
      if ((parities >> (6 - i) & 1) == 1) {
        digit += 10;
      }
      pos += OneDimensionalCodeWriter.appendPattern(result, pos, UPCEANReader.L_AND_G_PATTERNS[digit], false);
    }

    pos += OneDimensionalCodeWriter.appendPattern(result, pos, UPCEANReader.MIDDLE_PATTERN, false);

    for (int i = 7; i <= 12; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += OneDimensionalCodeWriter.appendPattern(result, pos, UPCEANReader.L_PATTERNS[digit], true);
    }
    OneDimensionalCodeWriter.appendPattern(result, pos, UPCEANReader.START_END_PATTERN, true);

    return result;
  }

  @Override
  public Collection<BarcodeFormat> getSupportedFormats() {
    return Collections.singleton(BarcodeFormat.EAN_13);
  }

}
