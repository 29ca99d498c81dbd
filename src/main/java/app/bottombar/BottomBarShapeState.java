/*
 * Adds five public float measurements to an EdgeTreatment; each starts at zero and nothing here
 * reads them.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomBarShapeState extends EdgeTreatment implements Cloneable {
  public float fabMargin;

  public float roundedCornerRadius;

  public float cradleRadius;

  public float horizontalOffset;

  public float cradleVerticalOffset;
}
