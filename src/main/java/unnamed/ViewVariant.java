/*
 * Fixed set of view variants, each pairing an integer code with border and shadow flags. Only
 * LEGACY has a shadow, and only FIXED lacks a border.
 */
package unnamed;

public class ViewVariant {

  public static final ViewVariant DEFAULT = new ViewVariant(0, true, false);
  @Deprecated public static final ViewVariant LEGACY = new ViewVariant(1, true, true);
  public static final ViewVariant FIXED = new ViewVariant(2, false, false);
  public static final ViewVariant WRAP = new ViewVariant(3, true, false);
  public static final ViewVariant FILL = new ViewVariant(4, true, false);

  public final int code;
  public final boolean hasBorder;
  public final boolean hasShadow;

  /**
   * Listed in code order, so VALUES[code] returns the constant with that code for codes 0 through
   * 4.
   */
  public static final ViewVariant[] VALUES = {DEFAULT, LEGACY, FIXED, WRAP, FILL};

  public ViewVariant(int code, boolean hasBorder, boolean hasShadow) {
    this.code = code;
    this.hasBorder = hasBorder;
    this.hasShadow = hasShadow;
  }
}
