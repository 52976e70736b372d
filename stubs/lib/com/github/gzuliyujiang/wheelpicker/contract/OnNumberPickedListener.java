// Stand-in for AndroidPicker's number-picked callback: the position in the range and the number there.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    void onNumberPicked(int position, Number item);
}
