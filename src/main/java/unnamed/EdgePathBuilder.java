/*
 * Draws an edge as one straight ShapePath line to (edgeSize, 0); the deprecated overload passes
 * half of edgeSize as transitionEdge.
 */
package unnamed;

public class EdgePathBuilder {
  @Deprecated
  public void getEdgePath(float edgeSize, float centerOffset, ShapePath shapePath) {
    getEdgePath(edgeSize, edgeSize / 2f, centerOffset, shapePath);
  }

  public void getEdgePath(
      float edgeSize, float transitionEdge, float centerOffset, ShapePath shapePath) {
    shapePath.lineTo(edgeSize, 0);
  }

  public boolean isLineEdge() {
    return false;
  }
}
