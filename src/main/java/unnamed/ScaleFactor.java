/*
 * Mutable pair of horizontal and vertical scale factors, with both defaulting to 1.0.
 */
package unnamed;

public class ScaleFactor {
    public float scaleX; // X軸方向の拡大率
    public float scaleY; // Y軸方向の拡大率

    // Constructors
    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // 拡大率を再設定
    public void set(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // default constructer
    public ScaleFactor() {
        this( 1.0f, 1.0f );
    }

    // 拡大率を比較する
    public boolean equals(float scaleX, float scaleY) {
        return this.scaleX == scaleX &&
               this.scaleY == scaleY;
    }

    public float getScaleX() { return this.scaleX;}
    public float getScaleY() { return this.scaleY;}

    // 文字列に変換
    @Override
    public String toString() {
        // E.g. scaleX 2.0 and scaleY 1.5 give "2.0x1.5".
        return getScaleX() + "x" + getScaleY();  // 例: "1.0x1.0"
    }
}
