/*
 * Draws a bar series and a line series over the same x positions on one CombinedChart. The
 * constructor keeps the context and chart and styles them once. showCombinedChart hides the chart
 * when there are no bars. Otherwise it sets the x labels, builds bar data on the left axis and
 * line data on the right, fixes the x range around the bars and redraws. Entry i of each series
 * sits at x = i, and the label formatter maps that x back to xAxisValues.
 */
package com.unicom.riverpatrolstatistics.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.unicom.riverpatrolstatistics.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Styles one CombinedChart once in the constructor, as ScoreDetailBarChartManager does for bars.
 * Each showCombinedChart call then replaces the labels, the bars (left axis) and the line (right
 * axis).
 */
public class CombinedChartManager {
    private Context context;
    private CombinedChart combinedChart;

    public CombinedChartManager(Context context, CombinedChart combinedChart) {
        this.context = context;
        this.combinedChart = combinedChart;
        // Styling happens here once, so every later show reuses it.
        initChart();
    }

    /**
     * 显示柱状图和折线图，无数据时隐藏
     */
    public void showCombinedChart(List<String> xAxisValues, List<Float> barChartY, List<Float> lineChartY,
                                  String barName, String lineName, List<GradientColor> gradientColors, int lineColor) {
        // Only the bars decide visibility. A null or empty bar list hides the chart and leaves its
        // previous data in place.
        if (barChartY == null || barChartY.size() == 0) {
            combinedChart.setVisibility(View.GONE);
            return;
        }
        combinedChart.setVisibility(View.VISIBLE);
        // Labels are set before the data, so the formatter refers to the new label list.
        setXAxis(xAxisValues);
        CombinedData data = new CombinedData();
        data.setData(getBarData(barChartY, barName, gradientColors));
        data.setData(getLineData(lineChartY, lineName, lineColor));
        XAxis xAxis = combinedChart.getXAxis();
        // 柱子居中且首尾完整显示
        xAxis.setAxisMinimum(-0.5f);
        // With 4 bars at x 0 to 3, the range runs from -0.5 to 3.5. That leaves half a slot on
        // each side so the 0.5-wide bars are not cut off.
        xAxis.setAxisMaximum(barChartY.size() - 0.5f);
        combinedChart.setData(data);
        // invalidate makes the chart redraw with the new data.
        combinedChart.invalidate();
    }

    private void initChart() {
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setBackgroundColor(Color.WHITE);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(false);
        combinedChart.setDrawBorders(false);
        combinedChart.setDoubleTapToZoomEnabled(false);
        // Together with the next line this allows horizontal pinch zoom only.
        combinedChart.setScaleEnabled(true);
        combinedChart.setScaleYEnabled(false);
        // 折线画在柱子上面
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        Legend l = combinedChart.getLegend();
        // The legend sits outside the plot at the top left and wraps when the series names do not
        // fit on one row.
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextColor(ContextCompat.getColor(context, R.color.text_black));

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Bars start at zero on the left axis. The right axis gets no minimum, so the line may
        // drop below zero.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
    }

    private void setXAxis(final List<String> xAxisValues) {
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        // Granularity 1 keeps labels on whole x values, one per entry.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates x to its slot, and (int) -0.5 is 0, so the padded edge shows
                // the first label. The modulo keeps the index in range, so with 3 labels x 4.0
                // maps to label 1. xAxisValues must not be empty, or the modulo throws.
                return xAxisValues.get((int) value % xAxisValues.size());
            }
        });
    }

    private BarData getBarData(List<Float> barChartY, String barName, List<GradientColor> gradientColors) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < barChartY.size(); i++) {
            // Bar i sits at x = i, matching label i.
            barEntries.add(new BarEntry(i, barChartY.get(i)));
        }
        BarDataSet set = new BarDataSet(barEntries, barName);
        // The library cycles through the gradient list when there are fewer gradients than bars.
        set.setGradientColors(gradientColors);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setValueTextSize(10f);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData barData = new BarData(dataSets);
        // Bars fill half of each x slot, leaving gaps between them and fitting the half-slot
        // padding set in showCombinedChart.
        barData.setBarWidth(0.5f);
        return barData;
    }

    private LineData getLineData(List<Float> lineChartY, String lineName, int lineColor) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < lineChartY.size(); i++) {
            // Line point i shares x = i with bar i. The x range still follows the bar count even
            // if this list is longer or shorter.
            entries.add(new Entry(i, lineChartY.get(i)));
        }
        LineDataSet set = new LineDataSet(entries, lineName);
        // The line, its circles and its value text all use lineColor, so the series reads as one
        // color.
        set.setColor(lineColor);
        set.setCircleColor(lineColor);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setValueTextColor(lineColor);
        set.setValueTextSize(10f);
        // 环比变化可为负，用右轴
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        return new LineData(dataSets);
    }
}
