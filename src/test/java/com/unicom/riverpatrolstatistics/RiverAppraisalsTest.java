/*
 * Opens the river appraisals screen, waits for its three rows and checks the current month's
 * request and one row's health and problem text. It then sets the year and month wheels in the
 * date dialog directly and confirms. The assertions expect a second request and a date label for
 * the picked month.
 */
package com.unicom.riverpatrolstatistics;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.host.PathGateway;
import com.unicom.host.TestGateway;
import com.unicom.riverpatrolstatistics.activity.RiverAppraisalsRecyclerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.cycle;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.query;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RiverAppraisalsTest {

    @Test
    public void monthsAppraisalsAreListedAndThePickedMonthReloads() throws Exception {
        PathGateway.start();
        RiverAppraisalsRecyclerActivity activity = Robolectric.buildActivity(RiverAppraisalsRecyclerActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestGateway.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // With no month picked yet, the request uses the gateway's current cycle.
        assertEquals(query("cycleTime", cycle()), last("apijob/riverHealth/userRiverHealth"));
        // Layout gives the list bound rows, so the view holder at position 1 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("亚健康", ((TextView) second.findViewById(R.id.tv_health)).getText().toString());
        assertEquals("岸坡杂草", ((TextView) second.findViewById(R.id.tv_water_problem)).getText().toString());

        activity.findViewById(R.id.ll_datePicker).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's view holds two NumberPickers, year first and month second, which are set
        // directly instead of scrolled.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A count of 2 means the initial load plus the reload for the picked month.
        TestGateway.idleUntil(() -> count("apijob/riverHealth/userRiverHealth") == 2);
        // Month value 3 appears zero-padded, as "2024-03" both in the label and in the request.
        assertEquals("2024-03", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(query("cycleTime", "2024-03"), last("apijob/riverHealth/userRiverHealth"));
    }
}
