/*
 * Reads the encoded information by having the inherited decoder decode numeric data into a new,
 * empty buffer, with 5 as the second argument.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class InformationParser extends AbstractInformationParser {

  public InformationParser(BinaryBitmap image) {
    super(image);
  }

  @Override
  public String parseInformation() throws NotFoundException, FormatException {
    StringBuilder buff = new StringBuilder();
    return getDecoder().decodeNumeric(buff, 5);
  }

}
