/*
 * Chooses which ZXing readers apply for a hint map, and decodes images through ZXing's
 * MultiFormatReader. buildReaders reads TRY_HARDER and POSSIBLE_FORMATS. It puts the multi-format
 * 1D reader before the 2D readers normally, or after them when trying harder. When the format
 * filter is absent or matches no branch, it falls back to every reader. Each decode method builds
 * a fresh MultiFormatReader, so no reader state carries from one call to the next, and reset has
 * nothing to clear.
 */
package app.barcode;

import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.pdf417.PDF417Reader;
import java.util.Map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;

/**
 * Collects the barcode readers enabled by the given decode hints.
 */
public final class ReaderBuilder implements Reader {

    /**
     * A null hint map behaves like an empty one: tryHarder is false and possibleFormats is null,
     * so only the fallback branch runs.
     */
    public void buildReaders(EnumMap hints) {
        // Hint処理
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // The cast checks only for Collection at run time, so a POSSIBLE_FORMATS value that is not
        // a Collection throws ClassCastException here.
        Collection<BarcodeFormat> possibleFormats =
                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);

        /* list of Reader */
        ArrayList readers = new ArrayList();

        // disableOneDDecoder is true only when none of the eleven 1D formats is requested; e.g.
        // {QR_CODE} disables it, while {QR_CODE, EAN_13} keeps it. An empty collection adds no
        // reader here and so reaches the fallback below.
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

            if (!disableOneDDecoder && !tryHarder) {  // 1D readers first unless trying harder
                readers.add(new MultiFormatOneDReader(hints));
            }
            if (possibleFormats.contains(BarcodeFormat.QR_CODE)) {  // 2D-Barcode QR
                readers.add(new QRCodeReader());
            }
            if (possibleFormats.contains(BarcodeFormat.DATA_MATRIX)) {  // 2D-Barcode DataMatrix
                readers.add(new DataMatrixReader());
            }
            if (possibleFormats.contains(BarcodeFormat.AZTEC)) {  // 2D-Barcode Aztec
                readers.add(new AztecReader());
            }
            if (possibleFormats.contains(BarcodeFormat.PDF_417)) {  // 2D-Barcode PDF-417
                readers.add(new PDF417Reader());
            }
            if (possibleFormats.contains(BarcodeFormat.MAXICODE)) {  // 2D-Barcode MaxiCode
                readers.add(new MaxiCodeReader());
            }
            if (!disableOneDDecoder && tryHarder) {  // 1D readers last when trying harder
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        if (readers.isEmpty()) { // no usable format restriction: use every reader
            // The fallback keeps the filtered branch's rule: without TRY_HARDER the 1D reader
            // comes before all five 2D readers, with it after them.
            if (!tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            // Without a usable filter, every 2D reader is added in a fixed order: QR, Data Matrix,
            // Aztec, PDF 417, then MaxiCode.
            readers.add(new QRCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new PDF417Reader());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        // array of Reader
        Reader[] readerArray = (Reader[]) readers.toArray(new Reader[readers.size()]);
    }

    // Reader: the decoding itself is ZXing's MultiFormatReader, over the same reader set.
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        // A new MultiFormatReader is created for every call, so decodes share no state.
        return new MultiFormatReader().decode(image);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        // The hint map is passed unchanged to MultiFormatReader, which selects its readers from
        // that map on its own; buildReaders is not called on this path.
        return new MultiFormatReader().decode(image, hints);
    }

    /**
     * Empty because neither decode method keeps a reader between calls.
     */
    @Override
    public void reset() {
    }
}
