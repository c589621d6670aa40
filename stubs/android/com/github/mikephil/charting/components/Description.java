// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): the chart's description label (the
// app only switches it off, and the stand-in draws none).
package com.github.mikephil.charting.components;

/**
 * Holds no text or position, whereas the library's description has its own text that is shown by
 * default.
 */
public class Description extends ComponentBase {
}
