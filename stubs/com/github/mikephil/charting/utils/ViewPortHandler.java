// Stand-in for MPAndroidChart's ViewPortHandler (the library is not served): the chart hands one
// to each IValueFormatter call; this app's formatter does not read it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
