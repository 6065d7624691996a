/*
 * Declares one decode call that takes a path, an expected format, a size and a hint map, and
 * returns a ZXing Result or throws ReaderException.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.EnumMap;

public interface BarcodeDecoder {

    Result decode(String path, BarcodeFormat format, int width, int height, EnumMap hints) throws ReaderException;

}
