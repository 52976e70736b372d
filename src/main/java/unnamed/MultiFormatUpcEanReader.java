/*
 * Decodes a barcode row by trying a list of UPC/EAN readers in order. The readers are chosen from
 * the POSSIBLE_FORMATS hint, and they share a single start-guard search for the row. An EAN-13
 * result whose first digit is 0 is re-labelled as UPC-A when that format is allowed.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatUpcEanReader extends OneDReader {

  /**
   * Zero-length array used only to give toArray its element type.
   */
  public static final UPCEANReader[] EMPTY_READERS = new UPCEANReader[0];

  public final UPCEANReader[] readers;

  public MultiFormatUpcEanReader(Map<DecodeHintType,?> hints) {
    @SuppressWarnings("unchecked")
    Collection<BarcodeFormat> formats = hints == null ? null :
        (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
    Collection<UPCEANReader> readers = new ArrayList<>();
    if (formats != null) {
      // EAN-13 takes precedence. A UPC-A reader is added only when EAN-13 is not requested,
      // because UPC-A codes come back from the EAN-13 reader and are converted in decodeRow.
      if (formats.contains(BarcodeFormat.EAN_13)) {
        readers.add(new EAN13Reader());
      } else if (formats.contains(BarcodeFormat.UPC_A)) {
          readers.add(new UPCAReader());
        }
      if (formats.contains(BarcodeFormat.EAN_8)) {
        readers.add(new EAN8Reader());
      }
      if (formats.contains(BarcodeFormat.UPC_E)) {
        readers.add(new UPCEReader());
      }
    }
    // With no hints, or hints naming none of these four formats, the default set of EAN-13, EAN-8
    // and UPC-E is used.
    if (readers.isEmpty()) {
      readers.add(new EAN13Reader());
      // UPC-A is covered by EAN-13
      readers.add(new EAN8Reader());
      readers.add(new UPCEReader());
    }
    this.readers = readers.toArray(EMPTY_READERS);
  }

  @Override
  public Result decodeRow(int rowNumber,
                              BitArray row,
                              Map<DecodeHintType,?> hints) throws NotFoundException {

    // The start guard is located once and passed to each reader; if none is found, its
    // NotFoundException leaves this method before any reader runs.
    int[] startGuardPattern = UPCEANReader.findStartGuardPattern(row);

    // The first reader to succeed wins; a ReaderException just moves on to the next reader.
    for (UPCEANReader reader : readers) {
      try {
        Result result = reader.decodeRow(rowNumber, row, startGuardPattern, hints);

        // For example, the EAN-13 text "0123456789012" qualifies and becomes UPC-A "123456789012"
        // once the leading 0 is dropped.
        boolean ean13MayBeUPCA =
            result.getBarcodeFormat() == BarcodeFormat.EAN_13 &&
            result.getText().charAt(0) == '0';

        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> possibleFormats = hints == null ? null : (Collection<BarcodeFormat>) 

            hints.get(DecodeHintType.POSSIBLE_FORMATS);
        // With no hints, or with UPC_A among the allowed formats, the conversion is permitted;
        // otherwise the EAN-13 result is returned as is.
        boolean canReturnUPCA = possibleFormats == null || 

            possibleFormats.contains(BarcodeFormat.UPC_A);

        if (ean13MayBeUPCA && canReturnUPCA) {
          Result rawResult = result;
          result = new Result(rawResult.getText().substring(1),
                                  rawResult.getRawBytes(),
                                  rawResult.getResultPoints(),
                                  BarcodeFormat.UPC_A);
          // Metadata from the EAN-13 result is carried over to the UPC-A result.
          result.putAllMetadata(rawResult.getResultMetadata());
        }
        return result;
      } catch (ReaderException ignored) {
        
      }
    }

    // Reached only when every reader failed on this row.
    throw NotFoundException.getNotFoundInstance();
  }

  @Override
  public void reset() {
    // Clears per-scan state in each reader.
    for (UPCEANReader reader : readers) {
      reader.reset();
    }
  }

}
