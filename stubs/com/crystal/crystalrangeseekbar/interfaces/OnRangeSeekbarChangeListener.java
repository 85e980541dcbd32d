// A stand-in for Crystal Range Seekbar's OnRangeSeekbarChangeListener (the library is not served):
// told the selected range of a CrystalRangeSeekbar.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
