/*
 * A full-width popup listing rivers, whose choice reaches other code as a SelectRiverEvent on the
 * default EventBus. Tapping a row stores that river and posts it, tapping the root view posts
 * whatever was stored last, and the arrow only closes the popup. The list's height is set from its
 * row count, up to eight rows. popOutShadow dims the owning activity's window until the popup is
 * dismissed.
 */
package com.unicom.fourchaosmodule.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.unicom.basetool.DeviceUtil;
import com.unicom.fourchaosmodule.adapter.fourChaos.RiverRecyclerAdapter;
import com.unicom.fourchaosmodule.bean.PatrolRiverPo;
import com.unicom.fourchaosmodule.bean.event.SelectRiverEvent;
import com.unicom.region.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RiverRecyclerPopupWindow extends PopupWindow
{

    private Activity activity;

    /**
     * 布局
     */
    private View mMenuView;

    /**
     * 箭头图标
     */
    private ImageView ivArrow;

    /**
     * 列表
     */
    private RecyclerView rvList;

    /**
     * recyclerView 的Adapter
     */
    private RiverRecyclerAdapter mAdapter;

    /**
     * Last river tapped; null until a row is clicked, and kept for later root clicks.
     */
    private PatrolRiverPo patrolRiverPo;


    public RiverRecyclerPopupWindow(Activity activity, List<PatrolRiverPo> list)
    {
        super(activity);
        this.activity = activity;
        // 获取LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // 实例化布局对象
        mMenuView = inflater.inflate(R.layout.person_popup_list, null);
        // initView must come first to find rvList, and initRecyclerView must run before setData
        // because setData uses the adapter it creates.
        initView();
        // 设置视图
        this.setContentView(mMenuView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background set, so the popup takes key input and a touch outside it
        // closes it.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(this.activity, R.color.white));
        setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning false lets the touch go on to the root's click, which closes the popup
                // with the pick.
                return false;
            }
        });

        initRecyclerView();
        setData(list);
    }

    private void initView() {
        ivArrow = (ImageView) mMenuView.findViewById(R.id.iv_arrow);
        rvList = (RecyclerView) mMenuView.findViewById(R.id.rv_list);

        mMenuView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Posts the stored river, which may be null or an earlier pick, then closes.
                doneSelect();
            }
        });

        ivArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes without posting any event.
                dismiss();
            }
        });
    }

    public void setData(List<PatrolRiverPo> list)
    {
        mAdapter.setNewData(list);
        updateRecyclerViewHeight();
    }

    private void doneSelect()
    {
        EventBus.getDefault().post(new SelectRiverEvent(patrolRiverPo));
        dismiss();
    }

    private void initRecyclerView()
    {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(manager);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        rvList.addItemDecoration(itemDecoration);
        mAdapter = new RiverRecyclerAdapter();
        rvList.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Stored before doneSelect so the posted event carries this row's river.
                patrolRiverPo = (PatrolRiverPo) adapter.getData().get(position);
                doneSelect();
            }

        });

    }

    /**
     * 根据数据的多少 调整recyclerView的高度
     */
    private void updateRecyclerViewHeight()
    {
        // Guards a call made before initRecyclerView has created the adapter.
        if (mAdapter == null)
        {
            return;
        }
        int height = 0;
        int itemHeight = 0;
        int count = mAdapter.getItemCount();
        // At most eight rows are counted, so with more rows the list keeps the eight-row height.
        if (count > 8)
        {
            count = 8;
        }
        for (int i = 0; i < count; i++)
        {
            itemHeight = DeviceUtil.dp2px(activity, 45);
            height += itemHeight;
        }

        ViewGroup.LayoutParams params = rvList.getLayoutParams();
        int line = DeviceUtil.dp2px(activity, 1);
        // Rows are 45dp each plus 1dp per divider between them. 3 rows give 137dp, and 12 rows are
        // capped to 8 and give 367dp. 0 rows give 0, because max keeps the divider count from
        // going negative.
        params.height = height + Math.max(count - 1, 0) * line;
        rvList.setLayoutParams(params);
    }

    /**
     * 菜单 window 出现是背景阴影效果
     *
     * @param activity 引用的activity
     */
    public void popOutShadow(final Activity activity)
    {
        // 设置背景透明度
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        // Setting this listener replaces any dismiss listener set before, and on dismiss it puts
        // the window back to full opacity.
        this.setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }
}
