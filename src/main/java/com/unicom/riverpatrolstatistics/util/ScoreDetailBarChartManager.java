/*
 * Shows one series of float values as bars in an MPAndroidChart BarChart, with a string label
 * under each bar. The constructor applies fixed styling once: no description or Y axes, Y scaling
 * off, and a legend at the top left that shows only the series name as bold text. showBarChart
 * then either hides the chart for null or empty data, or sets the X axis labels, builds a single
 * data set and limits the view to eight bars at a time. setXAxis runs before setData, and the
 * visible range is set after it.
 */
package com.unicom.riverpatrolstatistics.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.unicom.riverpatrolstatistics.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailBarChartManager {
    private Context context;
    private BarChart barChart;
    /**
     * The constructor styles the chart at once, so the chart must already be inflated when this
     * manager is created.
     */
    public ScoreDetailBarChartManager(Context context,BarChart barChart) {
        this.context = context;
        this.barChart = barChart;
        initChart();
    }

    /**
     * 显示柱状图，无数据时隐藏
     *
     * @param barChartY   数据
     */
    public void showBarChart(final List<String> xAxisValues, List<Float> barChartY, String barName, int barColor, List<GradientColor> gradientColors) {
        // Null or empty data hides the chart and leaves its earlier data and axis settings as they
        // were.
        if (barChartY == null || barChartY.size() == 0){
            barChart.setVisibility(View.GONE);
            return;
        }
        barChart.setVisibility(View.VISIBLE);
        setXAxis(xAxisValues);
        setData(barChartY, barName, barColor,gradientColors);
        // Setting both minimum and maximum to 8 fixes the window at eight bar slots wide, so
        // longer series are scrolled sideways. These calls follow setData, which has just fixed
        // the X range they scale against.
        barChart.setVisibleXRangeMinimum(8);   //最小缩放量
        barChart.setVisibleXRangeMaximum(8);   //最大缩放量
    }


    private void initChart() {
        //禁止双击放大
        barChart.setDoubleTapToZoomEnabled(false);

        // With scaling on but Y scaling off below, pinch zoom only stretches the X direction.
        barChart.setScaleEnabled(true);
        //禁止在y轴上缩放
        barChart.setScaleYEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        YAxis rightAxis = barChart.getAxisRight();

        Description description = barChart.getDescription();
        description.setEnabled(false);

        barChart.setBackgroundColor(Color.WHITE);//设置内部区域的背景颜色
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        //设置为true,则禁止对其highlight满栈柱形,如果为false,则高亮显示的柱形将会改变成满栈柱形
        barChart.setHighlightFullBarEnabled(false);

        barChart.setDrawBorders(false);//设置是否在一个图标的范围周围显示线条

        //设置图表的标注
        Legend l = barChart.getLegend();
        l.setWordWrapEnabled(true);//当配置项大于一行的时候是否折行显示

        l.setFormSize(10);// set the size of the legend forms/shapes
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置标题的垂直对其方式
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//设置标题的水平对齐方式
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置标题的布列方式
        l.setDrawInside(false);//设置标题是否放在图表内部
        // With no form and zero space between form and text, the legend reduces to the data set
        // name, shown as a bold title.
        l.setForm(Legend.LegendForm.NONE);  // none标注图形

        l.setTextSize(16f);
        l.setTypeface(Typeface.DEFAULT_BOLD);
        l.setTextColor(ContextCompat.getColor(context ,R.color.text_black));

        l.setFormToTextSpace(0f);//标注与标题文字之间的间距
        l.setYOffset(0f);

        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawGridLines(false);

        // The left axis minimum is taken from the data again, though both Y axes are then hidden.
        leftAxis.resetAxisMinimum();

        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
    }

    /**
     * 设置X轴
     */
    private void setXAxis(final List<String> xAxisValues) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(context , R.color.riverpatrolstatistics_score_detail_chart_text));
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // This asks for one label fewer than there are names, e.g. 5 names give a count of 4.
        // Forcing is off, so the library may still place labels at other steps.
        xAxis.setLabelCount(xAxisValues.size() - 1, false);
        // The formatter keeps a reference to xAxisValues, so later changes to that list change the
        // labels. The list must not be empty, because the lookup divides by its size.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is cut to an int and wrapped by the list size. With 3 names,
                // value 4 gives index 1 and value -0.5 gives index 0.
                return xAxisValues.get((int) value % xAxisValues.size());
            }
        });
        barChart.invalidate();
    }

    /**
     * 设置数据
     */
    private void setData(List<Float> barChartY, String barName, int barColor,List<GradientColor> gradientColors) {
        //柱子上的数据
        ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
        //每一根柱子的数据源
        for (int i = 0; i < barChartY.size(); i++) {
            // Bar i sits at x = i, so it lines up with label xAxisValues.get(i).
            barEntries.add(new BarEntry(i, barChartY.get(i)));
        }

        BarDataSet set1;

        set1 = new BarDataSet(barEntries, barName);


        set1.setDrawIcons(false);

        // 有渐变色时使用渐变色，否则使用单一颜色
        if (gradientColors != null) {
            set1.setGradientColors(gradientColors);
        } else {
            set1.setColor(barColor);
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // Values are not drawn on the bars, so the value text size below has no visible effect.
        set1.setDrawValues(false);
        data.setValueTextSize(10f);

        //设置柱的宽度
        data.setBarWidth(0.5f);

        XAxis xAxis = barChart.getXAxis();
        // With bar width 0.5 and 4 bars, the axis runs from -0.5 to 3.5. Each bar is then centred
        // on an integer with half a unit of margin at both ends.
        xAxis.setAxisMinimum(0 -0.5f);
       /* 如果想满屏显示，最小值是-0.5，最大值是count - 0.5。*/
        xAxis.setAxisMaximum(barChartY.size() - 0.5f);

        barChart.setData(data);

    }

}
