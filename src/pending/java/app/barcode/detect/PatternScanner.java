package app.barcode.detect;

import geometry.PatternPoint;

import java.util.ArrayList;
import java.util.Arrays;

import bitmap.BitMatrix;

/**
 * Scans a binary image for the start and stop guard patterns of a barcode and
 * collects the corner points where they were found.
 */
public abstract class PatternScanner {
    /**
     * Slots of the eight-point result that receive the four corners found for the start guard.
     */
    public static final int[] topOrder = { 0, 4, 1, 5 };
    /** Slots of the eight-point result that receive the four corners found for the stop guard. */
    public static final int[] bottomOrder = { 6, 2, 7, 3 };

    /**
     * Relative bar and space widths of the start guard.
     */
    public static final int[] startGuard = {8, 1, 1, 1, 1, 1, 1, 3};
    /** Relative bar and space widths of the stop guard. */
    public static final int[] endGuard = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Returns a list holding at most one eight-point array. It is empty when the image has no rows
     * or when neither guard is found.
     */
    public static ArrayList detectPatterns(BitMatrix image) {
        final ArrayList patterns = new ArrayList<>();

        final int height = image.height;
        if (height > 0) {
            final PatternPoint[] points = new PatternPoint[8];
            final int width = image.width;

            // The start guard is searched from the top-left pixel of the image.
            final PatternPoint[] topPoints = getPatternPoints(image, height, width, 0, 0, startGuard);
            for (int i = 0; i < 4; i++) {
                points[topOrder[i]] = topPoints[i];
            }

            /* Search for the stop guard starting at the top right corner of the start guard. */
            int recursiveStart = 0;
            int recursiveStartX = 0;
            // Slot 4 is the top-right corner of the start guard. If the start guard was not found,
            // the stop guard search starts at (0, 0).
            if (points[4] != null) {
                recursiveStartX = (int) points[4].x;
                recursiveStart = (int) points[4].y;
            }
            final PatternPoint[] bottomPoints = getPatternPoints(image, height, width, recursiveStart, recursiveStartX, endGuard);
            for (int i = 0; i < 4; i++) {
                points[bottomOrder[i]] = bottomPoints[i];
            }

            // getPatternPoints fills either all four corners or none. So slot 0 is set only when
            // the start guard was found, and slot 3 only when the stop guard was found.
            if (points[0] != null || points[3] != null) {
                patterns.add(points);
            }
        }

        return patterns;
    }

    /**
     * Scan line for a specific pattern and return the left and right edges of the pattern
     * if found or null if not found.
     *
     * @param matrix the image to search on.
     * @param beginX the X value where scanning should begin.
     * @param y the Y value of the line to scan.
     * @param width limit scanning to this width.
     * @param pattern represents the pattern to look for
     * @param counters represents temporary pattern sequencing data used internally
     * @return array containing leftX and rightX values or null when not found.
     */
    public static int[] findGuardPattern(BitMatrix matrix, int beginX, int y, int width, int[] pattern, int[] counters) {

        /* Make shadow array that is filled with zeros */
        Arrays.fill(counters, 0, counters.length, 0);

        /* how many set pixels we've stepped over so far */
        int whiteSeen = 0;
        int x = beginX;

        /* Step left over set pixels, at most three, to find the left edge. */
        while (matrix.get(x, y) && x > 0) {
            // Steps back over at most three set pixels, and never past column 0, so the scan can
            // begin slightly left of beginX.
            if (whiteSeen++ >= 3) {
                break;
            }
            x--;
        }

        final int patternLength = pattern.length;
        boolean isWhite = false;
        int counterPosition = 0;
        int patternStart = x;

        /* Iterate through pixels */
        for (; x < width; x++) {
            // Even counter positions count set pixels and odd positions count unset pixels. A
            // pixel that matches the current run's colour extends that run.
            if (matrix.get(x, y) ^ isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // A run of the other colour closes the last slot. If the window matches, the
                    // current x is the first pixel after the pattern.
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, x};
                    }
                    // On a miss, the first bar and space are dropped and the window slides by two
                    // runs. This keeps counter 0 on a set-pixel run. For example, counters
                    // {3,1,...} move patternStart right by 4.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        /* Found guard pattern at the right edge of the scanned width. */
        if (counterPosition == patternLength - 1 && patternVariance(counters, pattern) < 0.42f) {
            // The loop ended with x == width, so the last scanned column is x - 1.
            return new int[]{patternStart, x - 1};
        }
        return null;
    }

    /**
     * Scan image for a specific pattern vertically to find the top and bottom limits.
     * Note that this scan is honed in on a left and right x boundary.
     */
    public static PatternPoint[] getPatternPoints(BitMatrix matrix, int height, int width, int beginY, int startX, int[] pattern) {
        final PatternPoint[] edgePoints = new PatternPoint[4];
        int y = beginY;
        int[] leftRightPositions = null;
        final int[] counters = new int[pattern.length];

        /* Find the initial start position for the guard pattern */
        while (y < height) {
            leftRightPositions = findGuardPattern(matrix, startX, y, width, pattern, counters);
            if (leftRightPositions != null) {
                // Found the pattern, now let's just go backwards a few to make sure we've got the top.
                while (y > 0) {
                    final int testY = y - 1;
                    final int[] nextLR = findGuardPattern(matrix, startX, testY, width, pattern, counters);
                    if (nextLR == null) {
                        break;
                    }
                    leftRightPositions = nextLR;
                    y = testY;
                }
                edgePoints[0] = new PatternPoint(leftRightPositions[0], (float) y);
                edgePoints[1] = new PatternPoint(leftRightPositions[1], (float) y);
                break;
            }
            // Jump ahead five rows at a time.
            y += 5;
        }
        // At this point we have the starting coordinates of the barcode
        final int startY = y;
        // Now look for the end of it.
        y++;

        int missedTarget = 0;
        if (leftRightPositions != null) {
            // The edges are rebuilt from the stored corners so that the downward scan starts from
            // the top row's edges.
            leftRightPositions = new int[]{(int) edgePoints[0].x, (int) edgePoints[1].x};

            /* Scan forwards from the first detected pattern and find the last pattern. */
            while (y < height) {
                final int[] nextLR = findGuardPattern(matrix, leftRightPositions[0], y, width, pattern, counters);
                // A row counts only if both edges stay within 4 pixels of the previous row. Later
                // rows may drift gradually, because leftRightPositions follows each accepted row.
                if (nextLR == null || Math.abs(leftRightPositions[0] - nextLR[0]) >= 5
                        || Math.abs(leftRightPositions[1] - nextLR[1]) >= 5) {
                    // Up to 26 consecutive missed rows are tolerated before the bottom is taken as
                    // reached.
                    if (missedTarget > 25) {
                        break;
                    } else {
                        missedTarget++;
                        y++;
                    }
                } else {
                    leftRightPositions = nextLR;
                    y++;
                    missedTarget = 0;
                }
            }
            // Backs out the trailing misses and the last increment, so y is the last matching row.
            // For example, a match at row 50 followed by 26 misses breaks at y = 77, and 77 - 27 =
            // 50.
            y -= missedTarget + 1;
            edgePoints[2] = new PatternPoint(leftRightPositions[0], (float) y);
            edgePoints[3] = new PatternPoint(leftRightPositions[1], (float) y);
        }

        // Guards shorter than 10 rows are discarded. If nothing was found, y - startY is 1, which
        // also clears the result.
        if (y - startY < 10) {
            Arrays.fill(edgePoints, null);
        }

        return edgePoints;
    }

    /**
     * Determine how closely a set of observed counts of runs of black/white
     * values matches a given target pattern. This is reported as the ratio of
     * the total variance from the expected pattern proportions across all
     * pattern elements, to the total width of the observed runs.
     *
     * @param counters observed counters
     * @param pattern expected pattern
     * @return ratio of total variance between counters and pattern compared to total counted width
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        // counters and pattern must have the same length, since pattern is indexed up to
        // counters.length.
        final int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;

        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }

        // The start guard sums to 17 units and the stop guard to 18, so at least that many pixels
        // are needed.
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this
            // is too small to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / (float) patternLength;
        // For example, 34 pixels against a 17-unit pattern give a unit width of 2. Any single run
        // may then differ by at most 1.6 pixels.
        float maxIndividualVariance = 0.8f * unitBarWidth;
        float totalVariance = 0.0f;

        for (int x = 0; x < numCounters; x++) {
            float counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // The result is the summed deviation per pixel. Callers accept values below 0.42.
        return totalVariance / total;
    }
}
