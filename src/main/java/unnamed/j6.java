/*
 * Passes float keyframes to the superclass and builds its animation from inherited field a.
 */
package unnamed;

import java.util.List;

public class j6 extends fc<Float, Float> {


    public j6(List<tu0<Float>> keyframes) {
        super(keyframes);
    }

    @Override public pc<Float, Float> createAnimation() {
        return new c80(a);
    }
}
