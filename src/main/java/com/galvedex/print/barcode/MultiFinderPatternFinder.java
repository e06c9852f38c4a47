/*
 * Scans a binary image row by row for runs of dark and light pixels that can be finder patterns,
 * then combines the candidate centers into groups of three that could belong to one square code.
 * findMultiple drives the scan and records candidates through the inherited handlePossibleCenter.
 * findTripleGroups then reads them back through getPossibleCenters, so it depends on the scan
 * having run first. Each accepted triple is ordered by GeometryUtils.orderBestPatterns and wrapped
 * in a FinderPatternInfo.
 */
package com.galvedex.print.barcode;

import com.galvedex.print.common.BinaryBitmap;
import com.galvedex.print.core.DecodeHintType;
import com.galvedex.print.core.GeometryUtils;
import com.galvedex.print.core.NotFoundException;
import com.galvedex.print.core.ResultPointCallback;
import com.galvedex.print.detector.FinderPattern;
import com.galvedex.print.detector.FinderPatternFinder;
import com.galvedex.print.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class MultiFinderPatternFinder extends FinderPatternFinder {

    /**
     * Bounds for the estimated side length of a triple in modules; a triple whose estimate falls
     * outside 9 to 180 is rejected.
     */
    public static final float MAX_TOTAL_RATIO = 180f;
    public static final float MIN_TOTAL_RATIO = 9f;
    /**
     * Two module sizes count as too different only when they differ by more than 0.5 in absolute
     * terms and also by at least 5 percent of the smaller one.
     */
    public static final float MAX_MODULE_DIFF_RATIO = 0.05f;
    public static final float MAX_MODULE_DIFF_ABS = 0.5f;

    public static final FinderPatternInfo[] EMPTY_RESULTS = new FinderPatternInfo[0];
    public static final FinderPattern[] EMPTY_PATTERNS = new FinderPattern[0];
    public static final FinderPattern[][] EMPTY_PATTERN_GROUPS = new FinderPattern[0][];

    public MultiFinderPatternFinder(BinaryBitmap image, ResultPointCallback resultPointCallback) {
        super(image, resultPointCallback);
    }

    /**
     * Builds candidate triples from centers seen at least twice. Fewer than three such centers
     * throws NotFoundException, and exactly three are returned as the single group without any
     * geometric check. With more, every sorted combination i < j < k is tried.
     */
    private FinderPattern[][] findTripleGroups() throws NotFoundException {
        // 从父类FinderPatternFinder中获取所有可能的center点
        List<FinderPattern> allPossibleCenter = new ArrayList<>();
        for (FinderPattern center : getPossibleCenters()) {
            // 中心点是否至少出现了2次
            if (center.getCount() >= 2) {
                allPossibleCenter.add(center);
            }
        }
        int numCenter = allPossibleCenter.size();
        if (numCenter < 3) {
            // Not enough finder patterns
            throw NotFoundException.getNotFoundInstance();
        } else if (numCenter == 3) {
            // 如果刚好有3个中心点符合条件
            // Only one possible combination
            return new FinderPattern[][] {allPossibleCenter.toArray(EMPTY_PATTERNS)};
        } else {
            // 当取3个点而不是2个点来完成组合要保证顺序，我们按模块大小排序
            // Sort by estimated module size to speed up the positioning brute force step
            Collections.sort(allPossibleCenter, new ModuleSizeComparator());
            // Because the list is sorted from largest to smallest module size, module size only
            // falls as an index grows, which lets the size checks below break out of a loop
            // instead of testing every later center.
            List<FinderPattern[]> results = new ArrayList<>();
            // 最外层循环，作为初始访问下标，遍历到倒数第三个元素
            // center1 逐步的改变，遍历所有的可能的中心点
            for (int index1 = 0; index1 < numCenter - 2; index1++) {
                FinderPattern center1 = allPossibleCenter.get(index1);
                if (center1 == null) {
                    continue;
                }
                // 在“周围”的2个中心点然后开始循环
                // center2在center1的下一个开始循环
                for (int index2 = index1 + 1; index2 < numCenter - 1; index2++) {
                    FinderPattern center2 = allPossibleCenter.get(index2);
                    if (center2 == null) {
                        continue;
                    }
                    // 首个定位点判断
                    // center1 块大小与 center2 的块大小
                    float moduleSizeRatio1 = (center1.getEstimatedModuleSize() - center2.getEstimatedModuleSize())
                            / Math.min(center1.getEstimatedModuleSize(), center2.getEstimatedModuleSize());
                    // The ratio is the difference over the smaller size, and with the sort it is
                    // never negative. Sizes 10 and 9.4 differ by 0.6, and 0.6/9.4 is about 0.064,
                    // so the loop breaks; sizes 3 and 2.6 differ by only 0.4 and are kept even
                    // though their ratio is about 0.15.
                    if (Math.abs(center1.getEstimatedModuleSize() - center2.getEstimatedModuleSize()) > MAX_MODULE_DIFF_ABS
                            && moduleSizeRatio1 >= MAX_MODULE_DIFF_RATIO) {
                        // 模块大小相差过大，后面的center2只会更小，结束本轮center2的循环
                        break;
                    }
                    // center3在center2的下一个开始循环，而不是center1
                    for (int index3 = index2 + 1; index3 < numCenter; index3++) {
                        FinderPattern center3 = allPossibleCenter.get(index3);
                        if (center3 == null) {
                            continue;
                        }
                        // 第二个定位点判断
                        float moduleSizeRatio2 = (center2.getEstimatedModuleSize() - center3.getEstimatedModuleSize())
                                / Math.min(center2.getEstimatedModuleSize(), center3.getEstimatedModuleSize());
                        // Same test between center2 and center3; breaking only ends the center3
                        // loop, so the next center2 is still tried.
                        if (Math.abs(center2.getEstimatedModuleSize() - center3.getEstimatedModuleSize()) > MAX_MODULE_DIFF_ABS
                                && moduleSizeRatio2 >= MAX_MODULE_DIFF_RATIO) {
                            break;
                        }
                        FinderPattern[] results0 = new FinderPattern[3];
                        results0[0] = center1;
                        results0[1] = center2;
                        results0[2] = center3;
                        // Ordering fixes which point FinderPatternInfo reports as top-left,
                        // top-right and bottom-left, and the distances below depend on those
                        // roles.
                        GeometryUtils.orderBestPatterns(results0);
                        // 重新封装一层
                        FinderPatternInfo info = new FinderPatternInfo(results0);
                        // dA and dB are the two sides meeting at the top-left corner, and dC is
                        // the diagonal between the other two corners.
                        float dA = GeometryUtils.distance(info.getTopLeft(), info.getBottomLeft());
                        float dC = GeometryUtils.distance(info.getTopRight(), info.getBottomLeft());
                        float dB = GeometryUtils.distance(info.getTopLeft(), info.getTopRight());

                        //  根据距离和模块大小，估计条码模块数量
                        //  公式 (dA + dB) / (center1模块大小 * 2)
                        float estimateTotalRatio = (dA + dB) / (center1.getEstimatedModuleSize() * 2);
                        // Sides of 210 and 210 with a module size of 10 give 21, inside the range;
                        // sides of 60 and 60 give 6 and the triple is skipped.
                        if (estimateTotalRatio > MAX_TOTAL_RATIO || estimateTotalRatio < MIN_TOTAL_RATIO) {
                            continue;
                        }
                        // 第三个定位点判断，长宽概率判断，关系式 width² + height² = length²
                        float moduleSizeRatio3 = Math.abs((dA - dB) / Math.min(dA, dB));
                        // The two sides must match within 10 percent of the shorter one: 200 and
                        // 215 give 15/200 = 0.075 and pass, while 200 and 230 give 0.15 and fail.
                        if (moduleSizeRatio3 >= 0.1f) {
                            continue;
                        }
                        // dB2 is the diagonal a right angle at the top-left would produce. Sides
                        // of 200 and 200 give about 282.8, so a measured dC of 300 (ratio about
                        // 0.061) passes while 320 (about 0.13) fails.
                        float dB2 = (float) Math.sqrt((double) dA * dA + (double) dB * dB);
                        float moduleSizeRatio4 = Math.abs((dC - dB2) / Math.min(dC, dB2));
                        if (moduleSizeRatio4 >= 0.1f) {
                            continue;
                        }
                        // Every triple passing all checks is kept, so one center can appear in
                        // several groups.
                        results.add(results0);
                    }
                }
            }
            // No surviving triple also throws NotFoundException rather than returning an empty
            // array.
            if (results.isEmpty()) {
                throw NotFoundException.getNotFoundInstance();
            } else {
                return results.toArray(EMPTY_PATTERN_GROUPS);
            }
        }
    }

    /**
     * Scans every iSkip-th row, starting at row iSkip - 1, and feeds each complete five-run
     * sequence to handlePossibleCenter before grouping. A 1000-row image gives 3000/388 = 7, so
     * rows 6, 13, 20 and so on are read; a 300-row image gives 2, which is raised to 3. Any
     * TRY_HARDER key in the hints forces a step of 3 whatever the height.
     */
    public final FinderPatternInfo[] findMultiple(Map<DecodeHintType,?> hints) throws NotFoundException {

        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        BinaryBitmap image = getImage();
        int maxI = image.getHeight();
        int maxJ = image.getWidth();
        // 如果不太在乎性能的话，将最小行间隔3换成1就相当于每一行都扫描了
        int iSkip = (3 * maxI) / 388;
        if (iSkip < 3 || tryHarder) {
            iSkip = 3;
        }
        // stateCount holds the lengths of five alternating runs (dark, light, dark, light, dark);
        // currentState is the index of the run being counted, so an odd state means a light run.
        int[] stateCount = new int[5];
        for (int i = iSkip - 1; i < maxI; i += iSkip) {
            // Get a row of black/white values
            //  每行开始扫描都需要重置一下参数
            FinderPatternFinder.clearCounts(stateCount);
            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                if (image.get(j, i)) {
                    // Black pixel
                    if ((currentState & 1) == 1) {
                        // Counting white pixels
                        currentState++;
                    }
                    // A dark pixel ends a light run, so the state moves on first and the pixel
                    // counts toward the new dark run.
                    stateCount[currentState]++;
                } else {
                    // 如果currentState是偶数下标，说明之前什么色块都没有，或者刚扫描完一队中心点
                    // White pixel
                    if ((currentState & 1) == 0) {
                        // Counting black pixels
                        if (currentState == 4) {
                            // A winner?
                            if (FinderPatternFinder.foundPatternCross(stateCount)) {
                                // Yes
                                if (handlePossibleCenter(stateCount, i, j)) {
                                    // Clear state to start looking again
                                    FinderPatternFinder.clearCounts(stateCount); // reset state_values count
                                    currentState = 0;
                                } else {
                                    // A rejected five-run sequence does not clear the counts:
                                    // shiftCounts2 rearranges them and counting resumes in state
                                    // 3, a light run, rather than state 0.
                                    FinderPatternFinder.shiftCounts2(stateCount);
                                    currentState = 3;
                                }
                            } else {
                                FinderPatternFinder.shiftCounts2(stateCount);
                                currentState = 3;
                            }
                        } else {
                            // Move to next state to look for end of the pattern
                            currentState++;
                            // A light pixel after a dark run in state 0 or 2 opens the next light
                            // run and counts itself there.
                            stateCount[currentState]++;
                        }
                    } else {
                        // Counting white pixels
                        stateCount[currentState]++;
                    }
                }
            }
            // A pattern touching the right edge never meets a closing light pixel, so the counts
            // are checked once more at row end with maxJ as the end column.
            if (FinderPatternFinder.foundPatternCross(stateCount)) {
                handlePossibleCenter(stateCount, i, maxJ);
            }
        } // end iretroration through rows

        // Search for groups of finder pattern
        FinderPattern[][] patternGroups = findTripleGroups();
        List<FinderPatternInfo> allPossiblePatternGroups = new ArrayList<>();
        for (FinderPattern[] center : patternGroups) {
            // Each group is ordered and wrapped so callers can read its corners through
            // FinderPatternInfo.
            GeometryUtils.orderBestPatterns(center);
            allPossiblePatternGroups.add(new FinderPatternInfo(center));
        }
        if (allPossiblePatternGroups.isEmpty()) {
            return EMPTY_RESULTS;
        } else {
            return allPossiblePatternGroups.toArray(EMPTY_RESULTS);
        }
    }

    // 按模块大小从大到小排序
    public static final class ModuleSizeComparator implements Comparator<FinderPattern>, Serializable {
        /**
         * Sorts in descending order of estimated module size: sizes 4.0 and 3.5 give a value of
         * -0.5, so the 4.0 pattern comes first. Returning the sign instead of casting the
         * difference keeps fractional differences such as 0.5 from collapsing to 0.
         */
        @Override
        public final int compare(FinderPattern center1, FinderPattern center2) {
            double value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
            return value < 0.0D ? -1 : value > 0.0D ? 1 : 0;
        }
    }
}
