/*
 * Shows a list of image addresses as grid cells, one per entry, reusing each inflated cell through
 * a ViewHolder kept in the view's tag. Every cell's image is sized to a third of the screen width,
 * less 30dp, and the picture is loaded through GlideUtils.intoDefault.
 */
package com.unicom.commonui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.util.GlideUtils;
import com.unicom.commonui.R;

import java.util.ArrayList;

public class ImageShowAdapter extends BaseAdapter {

    /**
     * Caller-owned list; the adapter reads it on each call and never changes it, so the list size
     * sets the cell count directly.
     */
    ArrayList<String> mPiclist;
    Activity activity;
    ImgAddGridAdapter.CallBack callBack;

    public ImageShowAdapter(Activity activity, ArrayList<String> mPiclist) {
        this.mPiclist = mPiclist;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mPiclist.size();
    }

    @Override
    public Object getItem(int i) {
        return mPiclist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are stable only while the list order is.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHold = null;
        // A null view means no recycled cell is available, so a fresh layout is inflated and its
        // holder is stored in the tag for later reuse.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_of_image_show, null);
            viewHold = new ViewHolder(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHolder) view.getTag();
        }

        //设置ImageView高度
        ViewGroup.LayoutParams layoutParams = viewHold.image.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080px-wide screen at density 3 gives dp2px(30) = 90, so the height is
        // (1080 - 90) / 3 = 330px.
        layoutParams.height = (dm.widthPixels - DeviceUtil.dp2px(activity, 30)) / 3;
        viewHold.image.setLayoutParams(layoutParams);

        if (mPiclist.get(i) == null) {
            GlideUtils.intoDefault(activity, mPiclist.get(i), viewHold.image);

        } else {
            GlideUtils.intoDefault(activity, mPiclist.get(i), viewHold.image);

        }
        return view;
    }

    /**
     * Holds the cell's ImageView so recycled cells skip the view lookup.
     */
    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface CallBack {
        void add();

        void del(int position);
    }
}
