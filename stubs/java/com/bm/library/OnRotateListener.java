package com.bm.library;

/**
 * Stand-in for bm PhotoView's rotate-gesture listener (com.bm.photoview:library, not on Maven
 * Central). The app's copy of the rotate detector (app.zoom.TouchSlopeTracker) only holds one, so
 * it declares no calls.
 */
public interface OnRotateListener {
}
