/*
 * Renders percentage slices into one MPAndroidChart PieChart. The constructor stores the context
 * and chart and applies fixed styling once. After that, every showSolidPieChart call builds a
 * fresh data set from parallel lists and swaps it in.
 */
package com.unicom.riverpatrolstatistics.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.unicom.riverpatrolstatistics.R;

import java.util.ArrayList;

/**
 * Styles one PieChart once in the constructor, as ScoreDetailBarChartManager does for bars. Each
 * showSolidPieChart call then replaces the slices.
 */
public class PieChartManager {
    private Context context;
    private PieChart pieChart;

    public PieChartManager(Context context, PieChart pieChart) {
        this.context = context;
        this.pieChart = pieChart;
        initChart();
    }

    /**
     * 实心饼图：percents 与 labels 同序，一项一块；颜色按序循环使用
     */
    public void showSolidPieChart(ArrayList<Integer> colors, ArrayList<Float> percents, ArrayList<String> labels) {
        // Null or empty percents hide the chart and return before any data is set, so an earlier
        // data set stays attached but is not seen.
        if (percents == null || percents.size() == 0) {
            pieChart.setVisibility(View.GONE);
            return;
        }
        pieChart.setVisibility(View.VISIBLE);
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < percents.size(); i++) {
            // labels must hold at least as many items as percents, or get(i) throws; any extra
            // labels are ignored.
            entries.add(new PieEntry(percents.get(i), labels.get(i)));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(1f);
        PieData data = new PieData(dataSet);
        data.setValueTextSize(12f);
        data.setValueTextColor(ContextCompat.getColor(context, R.color.white));
        // 数值已是百分数
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The text comes from float concatenation: 25.5f becomes "25.5%" and 30f becomes
                // "30.0%".
                return value + "%";
            }
        });
        pieChart.setData(data);
        pieChart.invalidate();
    }

    private void initChart() {
        pieChart.getDescription().setEnabled(false);
        // Percent mode stays off, so the chart draws the values as given and the formatter only
        // appends the sign.
        pieChart.setUsePercentValues(false);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setRotationEnabled(false);

        Legend l = pieChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextColor(ContextCompat.getColor(context, R.color.text_black));
    }
}
