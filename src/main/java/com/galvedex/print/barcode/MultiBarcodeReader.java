/*
 * Finds each group of three finder patterns in one bitmap and turns each group into a detector
 * result, returning those that succeed. MultiFinderPatternFinder supplies the groups from the
 * image this detector was built on. processFinderPatternInfo, inherited from Detector, converts
 * each group.
 */
package com.galvedex.print.barcode;

import com.galvedex.print.common.BinaryBitmap;
import com.galvedex.print.common.DetectorResult;
import com.galvedex.print.core.DecodeHintType;
import com.galvedex.print.core.NotFoundException;
import com.galvedex.print.core.ReaderException;
import com.galvedex.print.core.ResultPointCallback;
import com.galvedex.print.detector.Detector;
import com.galvedex.print.detector.FinderPatternInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiBarcodeReader extends Detector {

    public static final DetectorResult[] EMPTY_RESULTS = new DetectorResult[0];

    public MultiBarcodeReader(BinaryBitmap bitmap) {
        super(bitmap);
    }

    public final DetectorResult[] decodeMultiple(Map<DecodeHintType,?> hints) throws NotFoundException {

        BinaryBitmap image = getImage();

        // The optional result point callback is read from the hints; with null hints the finder
        // gets a null callback.
        ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        FinderPatternInfo[] results = new MultiFinderPatternFinder(image, resultPointCallback).findMultiple(hints);
        if (results.length == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        List<DetectorResult> detectorResultList = new ArrayList<>();
        for (FinderPatternInfo result : results) {
            try {
                DetectorResult detectorResult = processFinderPatternInfo(result);
                // 成功解码的才会被加入，解码失败的条码直接忽略不加入详细结果
                detectorResultList.add(detectorResult);
            } catch (ReaderException re) {
                // 某个条码解码失败，不影响其他条码解码，继续执行
            }
        }
        // When groups were found but none converted, an empty array is returned instead of
        // throwing, so callers must check the length.
        if (detectorResultList.isEmpty()) {
            return EMPTY_RESULTS;
        } else {
            // Passing the shared zero-length array lets toArray allocate a new array of exactly
            // the list's size.
            return detectorResultList.toArray(EMPTY_RESULTS);
        }
    }
}
