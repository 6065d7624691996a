package app.barcode;

import app.barcode.result.DecodeResult;

import java.util.EnumMap;

public interface BarcodeDecoder {

    /**
     * Declared to throw ReaderException, so callers must handle a failed decode.
     */
    DecodeResult decode(String path, BarcodeFormat format, int width, int height, EnumMap hints) throws ReaderException;

}
