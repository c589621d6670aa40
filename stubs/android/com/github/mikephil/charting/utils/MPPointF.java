// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API): a float point with a small reuse pool.
package com.github.mikephil.charting.utils;

import java.util.ArrayDeque;

public class MPPointF {

    private static final ArrayDeque<MPPointF> POOL = new ArrayDeque<>();

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static synchronized MPPointF getInstance(float x, float y) {
        MPPointF p = POOL.poll();
        if (p == null) p = new MPPointF();
        p.x = x;
        p.y = y;
        return p;
    }

    public static MPPointF getInstance(MPPointF copy) {
        return getInstance(copy.x, copy.y);
    }

    public static synchronized void recycleInstance(MPPointF instance) {
        // This stub quietly drops null, an instance already pooled and any past 64, whereas the
        // library's pool throws on a double recycle.
        if (instance != null && POOL.size() < 64 && !POOL.contains(instance)) POOL.push(instance);
    }
}
