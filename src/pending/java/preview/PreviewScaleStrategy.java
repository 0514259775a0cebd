/*
 * Scores how well a preview size matches a requested size, and computes where the preview lands
 * relative to the requested area, using one of three rules chosen by the mode set at construction.
 * Mode 0 works from previewSize.scaleCrop, mode 1 from previewSize.scaleFit, and any other mode
 * compares the raw sizes. Higher scores are better, and 0 marks a preview with a non-positive
 * dimension. No mode guards requestedSize, so a zero requested dimension makes the float divisions
 * produce infinity or NaN.
 */
package preview;

import app.ui.dialogs.Size;

import android.graphics.Rect;
import android.util.Log;

/**
 * --- Preview scaling strategies ---
 */
public final class PreviewScaleStrategy extends PreviewSizeStrategy {
    /**
     * Values 0 and 1 pick the crop and fit rules. Every other value falls to the unscaled rule in
     * computeScale and to the full requested rectangle in computeCropRect.
     */
    public final int mode;

    public PreviewScaleStrategy(int strategyIndex) {
        mode = strategyIndex;
    }

    @Override
    public final float computeScale(Size previewSize, Size requestedSize) {
        switch (mode) {
            // scored against the cropped scale of the preview
            case 0: {
                if (previewSize.width > 0 && previewSize.height > 0) {
                    Size widthAlignScale = previewSize.scaleCrop(requestedSize);
                    // An upscale factor f above 1 is penalized as (1/f)^1.1, so f = 2 scores about
                    // 0.47, while f at or below 1 scores f itself, which makes an exact scale of 1
                    // the best. The alignment term is 1/(w+h)^2 of the scaled-to-requested ratios,
                    // which is 0.25 when the scaled size equals the requested one.
                    float
                            widthAlignUpscaleFactor = widthAlignScale.width * 1f / previewSize.width,
                            widthUpscale = widthAlignUpscaleFactor > 1 ? (float) Math.pow(1f / widthAlignUpscaleFactor, 1.1) : widthAlignUpscaleFactor,
                            widthDiffAlign = widthAlignScale.width * 1f / requestedSize.width,
                            heightDiffAlign = widthAlignScale.height * 1f / requestedSize.height,
                            alignDiffScore = 1f / (widthDiffAlign + heightDiffAlign) / (widthDiffAlign + heightDiffAlign);
                    return widthUpscale * alignDiffScore;
                }
                return 0;
            }
            // scored against the fitted scale of the preview
            case 1: {
                if (previewSize.width > 0 && previewSize.height > 0) {
                    Size areaAlignScale = previewSize.scaleFit(requestedSize);
                    // Uses the same upscale penalty, but the ratios are requested over scaled and
                    // the alignment term is 1/(w*h)^3, which is 1 when the fitted size equals the
                    // requested one.
                    float
                            areaAlignUpscaleFactor = areaAlignScale.width * 1f / previewSize.width,
                            widthUpscale = areaAlignUpscaleFactor > 1 ? (float) Math.pow(1f / areaAlignUpscaleFactor, 1.1) : areaAlignUpscaleFactor,
                            widthDiffAlign = requestedSize.width * 1f / areaAlignScale.width,
                            heightDiffAlign = requestedSize.height * 1f / areaAlignScale.height,
                            alignDiffScore = 1f / (widthDiffAlign * heightDiffAlign) / (widthDiffAlign * heightDiffAlign) / (widthDiffAlign * heightDiffAlign);
                    return widthUpscale * alignDiffScore;
                }
                return 0;
            }
            // unscaled: penalizes size and aspect differences
            default: {
                if (previewSize.width <= 0 || previewSize.height <= 0) {
                    return 0;
                }
                // Each factor is folded to at least 1, so a preview twice as large costs the same
                // as one half as large.
                float widthFactor = previewSize.width * 1f / requestedSize.width,
                        heightFactor = previewSize.height * 1f / requestedSize.height;
                if (widthFactor < 1) widthFactor = 1f / widthFactor;
                if (heightFactor < 1) heightFactor = 1f / heightFactor;
                // For example, a 640x480 preview against 1280x720 has factors 2 and 1.5, giving
                // 1/3. A 1920x1080 preview has factors 1.5 and 1.5, giving about 0.44.
                float areaEditCrit = 1f / widthFactor / heightFactor;
                float aspectPreview = previewSize.width * 1f / previewSize.height,
                        aspectRequested = requestedSize.width * 1f / requestedSize.height;
                float aspectEditCrit = aspectPreview / aspectRequested;
                if (aspectEditCrit < 1f)
                    aspectEditCrit = 1f / aspectEditCrit;

                // Continuing that example, aspects 1.333 and 1.778 fold to 1.333, whose cube 2.37
                // gives 0.42, for a total of about 0.14. The 1920x1080 preview keeps 0.44 because
                // its aspect matches exactly.
                float aspectEditScore = 1f / aspectEditCrit / aspectEditCrit / aspectEditCrit;
                return aspectEditScore * areaEditCrit;
            }
        }
    }

    @Override
    public final Rect computeCropRect(Size previewSize, Size requestedSize) {
        switch (mode) {
            case 0: {
                Size width = previewSize.scaleCrop(requestedSize);
                Log.i("j", "Preview: " + previewSize + "; Scaled: " + width + "; Want: " + requestedSize);
                // Half the overflow on each axis centers the scaled size over the requested area.
                // For example, scaled 1400x800 against requested 1280x720 gives ext 60, ey 40 and
                // Rect(-60, -40, 1340, 760). Integer division drops an odd leftover pixel, and a
                // scaled size smaller than the request gives negative offsets.
                int ext = (width.width - requestedSize.width) / 2;
                int ey = (width.height - requestedSize.height) / 2;
                return new Rect(-ext, -ey, width.width - ext, width.height - ey);
            }
            case 1: {
                Size width = previewSize.scaleFit(requestedSize);
                Log.i("j", "Preview: " + previewSize + "; Scaled: " + width + "; Want: " + requestedSize);
                // Applies the same centering as mode 0, this time to the fitted size.
                int ext = (width.width - requestedSize.width) / 2;
                int ey = (width.height - requestedSize.height) / 2;
                return new Rect(-ext, -ey, width.width - ext, width.height - ey);
            }
            case 2: {
                return new Rect(0, 0, requestedSize.width, requestedSize.height);
            }
        }
        // Reached for any mode other than 0, 1 and 2, and gives the same full requested rectangle
        // as mode 2.
        return new Rect(0, 0, requestedSize.width, requestedSize.height);
    }
}
