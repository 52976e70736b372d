package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;

/**
 * <p>The main class which implements QR Code decoding -- as opposed to locating and extracting
 * the QR Code from an image.</p>
 *
 */
public final class QrCodeDecoder {

  public final ReedSolomonDecoder reedSolomonDecoder;

  public QrCodeDecoder() {
    // QR codes use Reed-Solomon over GF(256), so this one decoder serves every block of every
    // symbol.
    reedSolomonDecoder = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256);
  }

  /**
   * <p>Convenience method that can decode a QR Code represented as a 2D array of booleans.</p>
   *
   * @param image booleans representing white/black QR Code modules
   * @return text and bytes encoded within the QR Code
   * @throws ChecksumException if error correction fails
   * @throws FormatException if the QR Code cannot be decoded
   */
  public DecoderResult decode(boolean[][] image) throws ChecksumException, FormatException {
    return decode(image, null);
  }

  /**
   * Decodes a QR Code represented as a 2D array of booleans.
   * Takes an optional map of hints.
   *
   * @param image booleans representing white/black QR Code modules
   * @param hints Map of hints
   * @return text and bytes encoded within the QR Code
   * @throws ChecksumException if error correction fails
   * @throws FormatException if the QR Code cannot be decoded
   */
  public DecoderResult decode(boolean[][] image, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException {
    return decode(BitMatrix.parse(image), hints);
  }

  /**
   * <p>Decodes a QR Code represented as a {@link BitMatrix}.</p>
   *
   * @param bits booleans representing white/black QR Code modules
   * @return text and bytes encoded within the QR Code
   * @throws ChecksumException if error correction fails
   * @throws FormatException if the QR Code cannot be decoded
   */
  public DecoderResult decode(BitMatrix bits) throws ChecksumException, FormatException {
    return decode(bits, null);
  }

  /**
   * <p>Decodes a QR Code represented as a {@link BitMatrix}.</p>
   *
   * @param bits booleans representing white/black QR Code modules
   * @param hints decoding hints that should be used to influence decoding
   * @return text and bytes encoded within the QR Code
   * @throws ChecksumException if error correction fails
   * @throws FormatException if the QR Code cannot be decoded
   */
  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {

    // Construct a parser
    com.google.zxing.qrcode.decoder.a parser = new com.google.zxing.qrcode.decoder.a(bits);
    // Only the first attempt's failure is kept, and it is rethrown if the retry also fails.
    FormatException fe = null;
    ChecksumException ce = null;
    try {
      return decode(parser, hints);
    } catch (FormatException e) {
      fe = e;
    } catch (ChecksumException e) {
      ce = e;
    }

    // The retry reuses the same parser. A success here is tagged with QRCodeDecoderMetaData(true).
    try {

      // Second attempt with the parser reconfigured
      parser.e();
      parser.f(true);

      parser.d();
      parser.c();

      parser.a();

      yw result = null;
      DecoderResult secondResult = decode(parser, hints);
      secondResult.setOther(new QRCodeDecoderMetaData(true));
      return secondResult;

    } catch (FormatException | ChecksumException e) {
      // Throw the exception from the original reading
      if (fe != null) {
        // Exactly one of fe and ce is non-null here because the first attempt either returned or
        // caught one. The format error wins.
        throw fe;
      }
      throw ce;
    }
  }

  private DecoderResult decode(com.google.zxing.qrcode.decoder.a parser, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {
    Version version = parser.d();
    ErrorCorrectionLevel ecLevel = parser.c().c();

    // Read codewords
    byte[] codewords = parser.b();

    // Separate into data blocks
    DataBlock[] dataBlocks = DataBlock.getDataBlocks(codewords, version, ecLevel);

    // Count total number of data bytes
    int totalBytes = 0;
    // Only data codewords are counted, because the error-correction codewords are dropped after
    // correction.
    for (DataBlock dataBlock : dataBlocks) {
      totalBytes += dataBlock.getNumDataCodewords();
    }
    byte[] resultBytes = new byte[totalBytes];
    int resultOffset = 0;

    // Error-correct and copy data blocks together into a stream of bytes
    for (DataBlock dataBlock : dataBlocks) {
      byte[] codewordBytes = dataBlock.getCodewords();
      int numDataCodewords = dataBlock.getNumDataCodewords();
      // The block is corrected in place before its first numDataCodewords bytes are copied out.
      correctErrors(codewordBytes, numDataCodewords);
      // Blocks are concatenated in order. For example, blocks holding 15 and 16 data bytes fill
      // offsets 0-14 and then 15-30.
      for (int i = 0; i < numDataCodewords; i++) {
        resultBytes[resultOffset++] = codewordBytes[i];
      }
    }

    // Decode the contents of that stream of bytes
    return DecodedBitStreamParser.decode(resultBytes, version, ecLevel, hints);
  }

  /**
   * <p>Given data and error-correction codewords received, possibly corrupted by errors, attempts to
   * correct the errors in-place using Reed-Solomon error correction.</p>
   *
   * @param codewordBytes data and error correction codewords
   * @param numDataCodewords number of codewords that are data bytes
   * @throws ChecksumException if error correction fails
   */
  private void correctErrors(byte[] codewordBytes, int numDataCodewords) throws ChecksumException {
    int numCodewords = codewordBytes.length;
    // First read into an array of ints
    int[] codewordsInts = new int[numCodewords];
    for (int i = 0; i < numCodewords; i++) {
      // The mask maps signed bytes to 0..255. For example, (byte) 0xC3 is -61 and becomes 195.
      codewordsInts[i] = codewordBytes[i] & 0xFF;
    }
    // Everything past the data is error correction. For example, 26 codewords with 16 data bytes
    // leave 10 EC codewords.
    int numECCodewords = codewordBytes.length - numDataCodewords;
    try {
      reedSolomonDecoder.decode(codewordsInts, numECCodewords);
    } catch (ReedSolomonException ignored) {
      // A Reed-Solomon failure is reported as ChecksumException, which lets the caller attempt the
      // second read.
      throw ChecksumException.getChecksumInstance();
    }
    // Copy back into array of bytes -- only the data bytes are copied
    for (int i = 0; i < numDataCodewords; i++) {
      // Only data bytes are written back, so the EC bytes in codewordBytes keep their uncorrected
      // values.
      codewordBytes[i] = (byte) codewordsInts[i];
    }
  }

}
