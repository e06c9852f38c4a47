/*
 * Finds several barcodes in one bitmap by decoding the whole image with the delegate Reader, then
 * recursively decoding the strips left of, above, right of and below each symbol it finds. Results
 * go into one shared list in the order they are found. A result is skipped when its text matches
 * an earlier one, and its points are shifted into full-image coordinates using the offsets passed
 * down the recursion. An empty list at the end becomes NotFoundException.
 */
package com.galvedex.print.multi;

import com.galvedex.print.core.BinaryBitmap;
import com.galvedex.print.core.DecodeHintType;
import com.galvedex.print.core.GeometryUtils;
import com.galvedex.print.core.NotFoundException;
import com.galvedex.print.core.Reader;
import com.galvedex.print.core.ReaderException;
import com.galvedex.print.core.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多码识别器实现（递归切割）。
 * <p>
 * 先调用 delegate 解码整幅图，再对识别结果四周剩余的区域递归解码，
 * 最终合并所有内容不重复的结果。
 * </p>
 */
public final class MultiDecoder implements Reader2 {

    /**
     * Zero-length array handed to toArray, which then allocates an array of the right size and
     * type.
     */
    public static final Result[] EMPTY_RESULTS = new Result[0];
    /** 结果四周剩余空间达到该像素数才继续切割 */
    public static final int SPLIT_MARGIN = 100;
    /** 递归层数上限 */
    public static final int MAX_DEPTH = 4;

    public final Reader delegate;

    public MultiDecoder(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        // Starts at depth 0 with zero offsets because the full image is its own coordinate frame.
        decodeRecursive(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(EMPTY_RESULTS);
    }

    /**
     * @param image         当前待解码（可能为原图或某个子区域）
     * @param hints         原始解码提示，子区域解码时沿用
     * @param out           结果收集容器
     * @param offsetX       当前子图左上角在原图坐标系中的 X 偏移
     * @param offsetY       当前子图左上角在原图坐标系中的 Y 偏移
     * @param depth         当前递归深度
     */
    private void decodeRecursive(BinaryBitmap image, Map<DecodeHintType,?> hints,
                                 List<Result> out, int offsetX, int offsetY, int depth) {
        if (depth > MAX_DEPTH) {
            return;
        }
        final Result result;
        try {
            // Any ReaderException ends this branch with no result and no further splitting.
            result = delegate.decode(image, hints);
        } catch (ReaderException re) {
            return;
        }

        // 去重：已经识别到的相同内容不再加入结果
        boolean duplicate = false;
        for (Result existing : out) {
            if (existing.getText().equals(result.getText())) {
                duplicate = true;
                break;
            }
        }
        if (!duplicate) {
            // Only the first result for a given text is kept, but the splitting below still runs
            // for duplicates.
            out.add(offsetResult(result, offsetX, offsetY));
        }

        // Without points there is no bounding box, so the branch stops after recording the result.
        GeometryUtils[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();

        // The box starts inverted (min at the image size, max at 0) so the first non-null point
        // sets all four bounds; the points are in this sub-image's own coordinates.
        float minX = width;
        float minY = height;
        float maxX = 0;
        float maxY = 0;

        for (GeometryUtils p : points) {
            if (p == null) {
                continue;
            }
            float x = p.getX();
            float y = p.getY();
            if (x < minX) minX = x;
            if (y < minY) minY = y;
            if (x > maxX) maxX = x;
            if (y > maxY) maxY = y;
        }

        // 结果的左/上/右/下方各自剩余空间足够时，分别对该区域递归解码
        if (minX > SPLIT_MARGIN) {
            // Left and top crops begin at (0,0), so the offsets pass through unchanged.
            decodeRecursive(image.crop(0, 0, (int) minX, height),
                    hints, out, offsetX, offsetY, depth + 1);
        }
        if (minY > SPLIT_MARGIN) {
            decodeRecursive(image.crop(0, 0, width, (int) minY),
                    hints, out, offsetX, offsetY, depth + 1);
        }
        if (maxX < width - SPLIT_MARGIN) {
            int startX = (int) maxX;
            decodeRecursive(image.crop(startX, 0, width - startX, height),
                    hints, out, offsetX + startX, offsetY, depth + 1);
        }
        if (maxY < height - SPLIT_MARGIN) {
            int startY = (int) maxY;
            decodeRecursive(image.crop(0, startY, width, height - startY),
                    hints, out, offsetX, offsetY + startY, depth + 1);
        }
    }

    /**
     * 将子图解码结果中的坐标点加上偏移，映射回原图坐标系。
     * 子图可能经过裁剪，因此坐标需要加上裁剪左上角的偏移量。
     */
    public static Result offsetResult(Result source, int offsetX, int offsetY) {
        GeometryUtils[] points = source.getResultPoints();
        // A null points array returns the same source object, not a copy.
        if (points == null) {
            return source;
        }
        GeometryUtils[] shifted = new GeometryUtils[points.length];
        for (int i = 0; i < points.length; i++) {
            GeometryUtils p = points[i];
            if (p == null) {
                // Null entries stay null at the same index in the new array.
                continue;
            }
            shifted[i] = new GeometryUtils(p.getX() + offsetX, p.getY() + offsetY);
        }

        Result r = new Result(source.getText(), source.getRawBytes(),
                source.getNumBits(), shifted, source.getBarcodeFormat(),
                source.getTimestamp());
        // Metadata is copied separately because the constructor takes only the fields listed
        // above.
        r.putAllMetadata(source.getResultMetadata());
        return r;
    }
}
