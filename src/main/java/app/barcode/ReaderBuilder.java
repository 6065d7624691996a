package app.barcode;

import app.barcode.datamatrix.DataMatrixReader;
import app.barcode.maxicode.MaxiCodeReader;
import app.barcode.oned.HintedOneDReader;
import app.barcode.qrcode.QrCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;

/**
 * Collects the barcode readers enabled by the given decode hints.
 */
public final class ReaderBuilder implements BarcodeReader {

    /**
     * Hints may be null, which means no try-harder and no format filter. TRY_HARDER counts by key
     * presence alone, so a mapped false value still enables it.
     */
    public void buildReaders(EnumMap hints) {
        // Hint処理
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // The mapped value must be a Collection; its elements are assumed to be BarcodeFormat.
        Collection<BarcodeFormat> possibleFormats =
                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);

        /* list of Reader */
        ArrayList readers = new ArrayList();

        // A filter that names none of the formats checked below leaves readers empty, so the full
        // set further down is used instead.
        if (possibleFormats != null) {
            // decoder判定
            boolean disableOneDDecoder = !possibleFormats.contains(BarcodeFormat.UPC_A) &&
                    !possibleFormats.contains(BarcodeFormat.UPC_E) &&
                    !possibleFormats.contains(BarcodeFormat.EAN_13) &&
                    !possibleFormats.contains(BarcodeFormat.EAN_8) &&
                    !possibleFormats.contains(BarcodeFormat.CODABAR) &&
                    !possibleFormats.contains(BarcodeFormat.CODE_39) &&
                    !possibleFormats.contains(BarcodeFormat.CODE_93) &&
                    !possibleFormats.contains(BarcodeFormat.CODE_128) &&
                    !possibleFormats.contains(BarcodeFormat.ITF) &&
                    !possibleFormats.contains(BarcodeFormat.RSS_14) &&
                    !possibleFormats.contains(BarcodeFormat.RSS_EXPANDED);

            // The 1D reader is added once, either here or at the end, never both.
            if (!disableOneDDecoder && !tryHarder) {  // 1D readers first unless trying harder
                readers.add(new HintedOneDReader(hints, 3));
            }
            if (possibleFormats.contains(BarcodeFormat.QR_CODE)) {  // 2D-Barcode QR
                readers.add(new QrCodeReader());
            }
            if (possibleFormats.contains(BarcodeFormat.DATA_MATRIX)) {  // 2D-Barcode DataMatrix
                readers.add(new DataMatrixReader());
            }
            if (possibleFormats.contains(BarcodeFormat.AZTEC)) {  // 2D-Barcode Aztec
                readers.add(new ReaderBuilder());
            }
            if (possibleFormats.contains(BarcodeFormat.PDF_417)) {  // 2D-Barcode PDF-417
                readers.add(new ReaderBuilder());
            }
            if (possibleFormats.contains(BarcodeFormat.MAXICODE)) {  // 2D-Barcode MaxiCode
                readers.add(new MaxiCodeReader());
            }
            if (!disableOneDDecoder && tryHarder) {  // 1D readers last when trying harder
                readers.add(new HintedOneDReader(hints, 3));
            }
        }
        if (readers.isEmpty()) { // no usable format restriction: use every reader
            if (!tryHarder) {
                readers.add(new HintedOneDReader(hints, 3));
            }
            // Without a usable filter, every 2D reader is added in a fixed order: QR, Data Matrix,
            // two ReaderBuilder entries, then MaxiCode.
            readers.add(new QrCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new ReaderBuilder());
            readers.add(new ReaderBuilder());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new HintedOneDReader(hints, 3));
            }
        }
        // array of Reader
        BarcodeReader[] readerArray = (BarcodeReader[]) readers.toArray(new BarcodeReader[readers.size()]);
    }

}
