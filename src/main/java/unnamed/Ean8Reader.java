/*
 * Decodes the eight digits in the middle of an EAN-8 row: four digits before the middle guard,
 * then four after it. Each digit is appended to the caller's builder. The method returns the row
 * offset just past the last digit it read.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;

/**
 * Reads the "EAN-8" barcode format.
 * 此实现是 “EAN-8” 条形码格式阅读器。
 */
public final class Ean8Reader extends UPCEANReader {

    // 用于存放解码过程中读取到的线和空格的宽度（即长度）
    public final int[] counters = new int[4];

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder result)
            throws NotFoundException {

        // The counters array is an instance field reused on every call, so it is zeroed first to
        // drop widths left from an earlier row.
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];

        for (int x = 0; x < 4 && rowOffset < end; x++) {
            // bestMatch 为最佳匹配结果
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, L_PATTERNS);
            result.append((char) ('0' + bestMatch));//添加到result
            // The four widths decodeDigit measured add up to the digit's full width, so adding
            // them moves rowOffset to the start of the next digit.
            for (int counter : counters) {//计算需要偏移的宽度
                rowOffset += counter;
            }
        }

        // 跳过中间的保护模式
        int[] middleRange = UPCEANReader.findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN);
        // Decoding resumes at the guard's end offset, so the guard bars are never read as digits.
        rowOffset = middleRange[1];

        for (int x = 0; x < 4 && rowOffset < end; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, rowOffset, L_PATTERNS);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) rowOffset += counter;
        }

        return rowOffset;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_8;
    }

}
