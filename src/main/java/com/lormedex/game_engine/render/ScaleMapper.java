package com.lormedex.game_engine.render;

import com.lormedex.game_engine.MathUtil;

// mapping of positions and depths to screen values
public final class ScaleMapper {
    // the value of the focus and the focus depth
    public int focus, focusDepth;
    // scale factor and scale divisor
    public int scaleFactor, scaleDivisor;

    public ScaleMapper() {reset();}

    /**
     * The defaults are focusDepth 6400, scaleFactor 20 and scaleDivisor 4.
     */
    public final void reset() {
        resetFocus();
        resetScale();
    }

    public final void resetFocus() {
        focus = 0;
        focusDepth = 6400;
    }

    public final void resetScale() {
        scaleFactor = 20;
        scaleDivisor = 4;
    }

    // calculate relative value focus based scale
    public final int scaledDistance(int value) {
        // apply scale
        return (MathUtil.signedShort(value - focus) * scaleDivisor) / 256;
    }

    // calculate scale ratio
    public final int computeRatio(int z, int screenScale) {
        // avoid division by zero
        if (screenScale == 0) {
            // With no screen scale, only the sign of z - focusDepth is kept, clamped to 0xffff or
            // -0xffff.
            if (z == focusDepth) return 0;

            // out of range values
            return (z > focusDepth) ? 0xffff:
                (z < focusDepth) ? -0xffff : 0;
        } else {
            // E.g. z 6464, factor 20 and screenScale 40 give (64 * 20) / 40 = 32.
            return ((z - focusDepth) * scaleFactor) / screenScale;
        }
    }
}
