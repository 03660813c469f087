/*
 * Backs a picture-picker grid of at most three cells. A null entry draws the add icon with the
 * delete button hidden, and any other entry loads that image with delete shown. Taps go back to
 * the owner through CallBack: tapping a null cell calls add(), and tapping delete calls del with
 * the cell's position. The adapter only reads mPiclist, so the owner must change the list itself
 * in response.
 */
package com.unicom.commonui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.unicom.basetool.DeviceUtil;
import com.unicom.commonui.R;

import java.util.ArrayList;

public class ImgAddGridAdapter extends BaseAdapter {

    ArrayList<String> mPiclist;
    Activity activity;
    /**
     * Public and nullable; both click handlers check it before calling.
     */
    public CallBack callBack;

    public ImgAddGridAdapter(ArrayList<String> mPiclist, Activity activity,CallBack callBack) {
        this.mPiclist = mPiclist;
        this.activity = activity;
        this.callBack=callBack;
    }

    @Override
    public int getCount() {
        // The cell count is capped at three. For example, a list of five entries shows only
        // indices 0 to 2.
        return mPiclist.size() < 3 ? mPiclist.size() : 3;
    }

    @Override
    public Object getItem(int i) {
        return mPiclist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHold = null;
        if (view == null) {
            view = View.inflate(activity, R.layout.item_img_add_grid, null);
            viewHold = new ViewHolder(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHolder) view.getTag();
        }

        //设置ImageView高度
        ViewGroup.LayoutParams layoutParams = viewHold.image.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Same sizing as the display grid: (screen width - 30dp) / 3, so three cells fill one row.
        layoutParams.height = (dm.widthPixels - DeviceUtil.dp2px(activity, 30)) / 3;
        viewHold.image.setLayoutParams(layoutParams);

        if (mPiclist.get(i) == null) {
            // INVISIBLE rather than GONE keeps the delete area's space, so add cells stay the same
            // size as image cells.
            viewHold.delete.setVisibility(View.INVISIBLE);
            // The error drawable is transparent, so a failed load leaves the cell blank instead of
            // showing a broken image.
            Glide.with(activity).load(com.unicom.commonui.R.mipmap.ib_add_img).asBitmap()
                    .error(com.unicom.commonui.R.color.transparent).into(viewHold.image);
        } else {
            viewHold.delete.setVisibility(View.VISIBLE);
            Glide.with(activity).load(mPiclist.get(i))
                    .asBitmap().error(com.unicom.commonui.R.color.transparent).into(viewHold.image);
        }

        // Listeners are set again on every bind, because a recycled cell may now stand for a
        // different position; each one captures the final i from this call.
        viewHold.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The list is read again at click time, so only a cell whose entry is still
                    // null triggers add; tapping a real image does nothing.
                    if (mPiclist.get(i) == null) {
                        if (callBack != null) {
                            callBack.add();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewHold.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (callBack != null) {
                        // Passes the adapter position, which matches the index in mPiclist because
                        // getCount never reorders entries.
                        callBack.del(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView image;
        @BindView(R.id.fl_delete)
        FrameLayout delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

   /**
    * Implemented by the screen that owns mPiclist: add() asks for a new picture and del(position)
    * asks for one to be removed.
    */
   public interface CallBack {
        void add();
        void del(int position);
    }
}
