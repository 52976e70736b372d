// Stand-in for AndroidPicker's item formatter: turns a wheel item into the text it shows.
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
