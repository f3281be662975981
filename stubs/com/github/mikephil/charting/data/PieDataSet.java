// Stand-in for MPAndroidChart's PieDataSet (the library is not served): the slices with their
// colours and the gap drawn between them.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    public final List<PieEntry> entries;
    public final String label;
    public int[] colors = {0xFF888888};
    public float sliceSpace;
    public boolean autoDisableSliceSpacing;
    float valueLinePart2Length;
    float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The gap between slices, in pixels. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    /** Drops the gap for a slice too small to show it. */
    public void setAutomaticallyDisableSliceSpacing(boolean autoDisable) {
        autoDisableSliceSpacing = autoDisable;
    }

    /** Kept for outside value lines, which this stand-in does not draw. */
    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    /** Kept for selected slices, which this stand-in does not draw. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
