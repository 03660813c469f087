/*
 * Tests the screens reached from the mine page: the list of own marks and snapshots, the new-mark
 * form and the settings. setUp signs in through the inherited helper before each test. The user's
 * position comes from a system property on LocationClient, which clearTrack removes after each
 * test so it cannot leak into the next one. rows waits until the list adapter has data, and pick
 * chooses an item in the latest list dialog and then confirms the picker.
 */
package com.unicom.huzhouriver3.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.unicom.baseui.dialoglikeios.ChoiceDialogLikeIos;
import com.unicom.eventmodule.ScreenTest;
import com.unicom.host.TestGateway;
import com.unicom.huzhouriver3.R;
import com.unicom.huzhouriver3.activity.StartAndLoginTest;
import com.unicom.huzhouriver3.activity.user.LoginActivity;
import com.unicom.huzhouriver3.activity.user.PasswordChangeActivity;
import com.unicom.huzhouriver3.model.mine.ComponentBean;
import com.unicom.huzhouriver3.model.mine.FreeShootInfoBean;
import com.unicom.usercenter.UserCenterTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.unicom.host.PathGateway.count;
import static com.unicom.host.PathGateway.last;
import static com.unicom.host.PathGateway.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the mine page opens: the own marks and snapshots, a new mark, the settings.
 */
public class MineScreensTest extends ScreenTest {
    private static final String MARK = "apibase/reach/component/mark";

    @Before
    public void setUp() throws Exception {
        signIn("river", "330500000000", "湖州市");
    }

    @After
    public void clearTrack() {
        System.clearProperty(LocationClient.TRACK_PROPERTY);
    }

    private static List<?> rows(MarkRiverActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list fills only after the gateway reply, so the wait comes first. The adapter is
        // cast to BaseQuickAdapter to read its data list.
        TestGateway.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private MarkRiverActivity openList(int from) {
        // from picks the list's mode: 1 lists marks, and 3 lists snapshots and hides the add
        // button. userId 7 is sent to the gateway as "7".
        Bundle extras = extras("from", from);
        extras.putLong("userId", 7);
        return open(MarkRiverActivity.class, extras);
    }

    @Test
    public void theOwnMarksAndSnapshotsAreListedAndANewMarkStartsWhereTheUserIs() throws Exception {
        // "30.8,120.1" is read as latitude then longitude, as the lat and lon extras of the
        // new-mark intent show.
        System.setProperty(LocationClient.TRACK_PROPERTY, "30.8,120.1");
        on("apibase/reach/component/ownList", "[{\"name\":\"1号闸\",\"type\":\"闸站\",\"subType\":\"水闸\"}]");
        on("apibase/freeshoot/freeShootList", "[{\"objectName\":\"青山河\",\"tag\":\"垃圾\"}]");
        MarkRiverActivity marks = openList(1);
        assertEquals("1号闸", ((ComponentBean) rows(marks).get(0)).getName());
        assertEquals("7", last("apibase/reach/component/ownList").get("userId"));
        click(marks, R.id.tv_right);
        Intent mark = started();
        assertEquals(MarkRiverInfoActivity.class.getName(), mark.getComponent().getClassName());
        assertEquals(30.8, mark.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.1, mark.getDoubleExtra("lon", 0), 1e-9);

        MarkRiverActivity snapshots = openList(3);
        assertEquals("垃圾", ((FreeShootInfoBean) rows(snapshots).get(0)).getTag());
        assertEquals(View.GONE, snapshots.findViewById(R.id.tv_right).getVisibility());
    }

    private static void pick(int index) {
        // Choosing an item alone does not take effect; confirmPicker must follow.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        confirmPicker();
    }

    @Test
    public void aMarkNeedsNameTypeAndPictureThenIsPostedWithThem() throws Exception {
        // Type 1 has subtypes 11 and 12, and type 2 has none. So pick(0) then pick(1) selects type
        // 1 with subtype 12.
        on("apibase/reach/component/typeList", "{\"typeList\":[{\"id\":1,\"name\":\"闸站\",\"subList\":"
                + "[{\"id\":11,\"name\":\"水闸\"},{\"id\":12,\"name\":\"泵站\"}]},{\"id\":2,\"name\":\"堤防\",\"subList\":[]}]}");
        on("apipatrol/patrolRiver/findNeighRiver", "{\"list\":[{\"id\":31,\"name\":\"青山河\"}]}");
        on(MARK, "{}");
        Bundle extras = extras("lon", 120.1, "lat", 30.8);
        MarkRiverInfoActivity screen = open(MarkRiverInfoActivity.class, extras);
        // The form is used only after the type list was requested and the loading dialog is gone.
        TestGateway.idleUntil(() -> count("apibase/reach/component/typeList") > 0 && !ShadowDialog.getLatestDialog().isShowing());
        GridView grid = screen.findViewById(R.id.gv_img);
        // The add cell is the grid's last child, and it is ready once its image holds a bitmap.
        Callable<Boolean> addCellShown = () -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(
                grid.getChildCount() - 1).findViewById(R.id.iv_img)).getDrawable() instanceof BitmapDrawable;
        TestGateway.idleUntil(addCellShown);
        assertTrue("the add cell shows its picture", addCellShown.call());
        // The form checks the name first, then the type, then the picture.
        click(screen, R.id.tv_right);
        assertEquals("河道部件名称为必填项，请重新填写!", toast());
        ((EditText) screen.findViewById(R.id.et_part_name)).setText("1号泵站");
        click(screen, R.id.tv_right);
        assertEquals("河道部件类型为必选项，请重新选择!", toast());

        click(screen, R.id.tv_type);
        pick(0);
        pick(1);
        // another type, which has no subtypes, drops the subtype picked for the first one
        click(screen, R.id.tv_type);
        pick(1);
        click(screen, R.id.tv_right);
        // Type 2 has no subtype, so the type check fails again until a type with its subtype is
        // chosen.
        assertEquals("河道部件类型为必选项，请重新选择!", toast());
        click(screen, R.id.tv_type);
        pick(0);
        pick(1);
        assertEquals("泵站", text(screen, R.id.tv_type));
        click(screen, R.id.tv_right);
        assertEquals("图片为必填项，请上传图片!", toast());

        click(screen, R.id.tv_select);
        TestGateway.idleUntil(ScreenTest::pickerShown);
        // The neighbouring rivers are looked up with the latitude from the extras, and picking the
        // first one sets reachId 31.
        Map<String, String> near = last("apipatrol/patrolRiver/findNeighRiver");
        assertEquals("30.8", near.get("latitude"));
        pick(0);
        assertEquals("青山河", text(screen, R.id.tv_select));

        addPicture(screen);
        ((EditText) screen.findViewById(R.id.et_info)).setText("新建");
        click(screen, R.id.tv_right);
        // A successful post finishes the screen, so the wait covers both the request and the
        // finish.
        TestGateway.idleUntil(() -> count(MARK) > 0 && screen.isFinishing());
        Map<String, String> form = last(MARK);
        assertEquals("1号泵站", form.get("name"));
        assertEquals("1", form.get("typeId"));
        assertEquals("12", form.get("subTypeId"));
        assertEquals("31", form.get("reachId"));
        assertEquals("http://gateway/p.jpg", form.get("pictures"));
        assertEquals("120.1", form.get("longitude"));
        assertEquals("上报成功！", toast());
    }

    @Test
    public void theSettingsOpenThePasswordChangeAndLogOutAfterAsking() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Bundle());
        click(settings, R.id.tv_password_change);
        assertEquals(PasswordChangeActivity.class.getName(), started().getComponent().getClassName());
        // Logging out asks first. Confirming opens the login screen and clears the saved profile.
        click(settings, R.id.tv_logout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChoiceDialogLikeIos);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), StartAndLoginTest.next());
        assertNull(UserCenterTool.getInstance(RuntimeEnvironment.getApplication()).getUserProfile());
    }
}
