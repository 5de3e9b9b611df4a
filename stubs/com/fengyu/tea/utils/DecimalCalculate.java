// Stand-in for an app-internal utility class whose source is not in this tree: BigDecimal division.
package com.fengyu.tea.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalCalculate {

    /** v1 / v2 rounded HALF_UP to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
