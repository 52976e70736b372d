/*
 * Decodes a bit array into a bracketed element string: after the inherited compressed GTIN part
 * comes "(393", a digit read from 2 bits and ")", then a three-digit value from bits 50 to 59,
 * then the general-purpose field decoded from bit 60 on.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class AI01393xDecoder extends AI01decoder {

    public AI01393xDecoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        if (getInformation().getSize() < 48) {
            throw NotFoundException.getNotFoundInstance();
        }

        StringBuilder buf = new StringBuilder();

        encodeCompressedGtin(buf, 8);

        int lastAIdigit = getGeneralDecoder().extractNumericValueFromBitArray(48, 2);

        buf.append("(393");
        buf.append(lastAIdigit);
        buf.append(')');

        int firstThreeDigits = getGeneralDecoder().extractNumericValueFromBitArray(50, 10);
        // Zero-pads the value to three digits: 7 fails both checks and becomes 007, while 42 fails
        // only the second check and becomes 042.
        if (firstThreeDigits / 100 == 0) {
            buf.append('0');
        }
        if (firstThreeDigits / 10 == 0) {
            buf.append('0');
        }
        buf.append(firstThreeDigits);

        DecodedInformation generalInformation = getGeneralDecoder().decodeGeneralPurposeField(60, null);
        buf.append(generalInformation.getNewString());

        return buf.toString();
    }

}
