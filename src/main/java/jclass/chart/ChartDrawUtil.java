package jclass.chart;

/*
* Helper routine that computes the stacked values of each series.
*/
public class ChartDrawUtil
{
static void calcStackingInfo(double[] signedUsedSoFar, double[] raw_usedSoFar,
    double[] total, double[][] values, int first, int last,
    ChartDataViewSeries[] series, boolean percent, double skipValue,
    MinMax range, JCAxis moveAxis)
{
    int numUseSeries;

    numUseSeries = series.length;
    for (int pt = first; pt <= last && numUseSeries != 0; pt++) {
        int i = pt-first;

        raw_usedSoFar[i] = signedUsedSoFar[i] = 0.0;
        if (percent) {
            total[i] = 0.0;
            for (int j = 0; j < numUseSeries; j++) {
                double val = series[j].getY(pt);
                // For percent stacking, total is the sum of absolute values of included series,
                // whether or not they are showing. Non-positive values are left out on a log axis.
                if (val!=skipValue && ( val > 0.0 || !moveAxis.isLogarithmic ) ) {
                    if (percent && series[j].isIncluded) {
                        total[i] += Math.abs(val);
                    }
                    if (!series[j].isShowing);
                }
            }
            /* avoid /0 exception */
            if (total[i] == 0.0) {
                // An all-zero or all-skipped column divides by 1, so its percentages come out as 0
                // instead of NaN.
                total[i] = 1.0;
            }
        }
        for (int j = 0; j < series.length; j++) {
            // Hidden or excluded series get skipValue, so they neither stack nor draw.
            if (!series[j].isIncluded ||! series[j].isShowing) {
            values[j][i] = skipValue;
            continue;
            }
            double val = series[j].getY(pt);
            if (val==skipValue || ( val <= 0.0 && moveAxis.isLogarithmic ))
            {
                values[j][i] = skipValue;
                continue;
            }

            // Negative and positive values stack apart from zero. For example, series values 3, -2
            // and 4 give 3, -2 and 7; as percentages with total 9 they give 33.3, -22.2 and 77.8.
            boolean neg = (val < 0);
            if (neg) {
                raw_usedSoFar[i] += Math.min(0.0, val);
                values[j][i] = percent ?
                    raw_usedSoFar[i] / total[i] *100
                    :  raw_usedSoFar[i]  ;

                if (values[j][i] > range.max) {
                }
            } else {
                signedUsedSoFar[i] += Math.max(0.0, val);
                values[j][i] = percent ?
                signedUsedSoFar[i] / total[i] * 100  :
                signedUsedSoFar[i] ;

                if( values[j][i] < range.min  ) {
                }
            } /* neg */
        } /* j */
    } /* pt */
}

}
