/*
 * Binds each RecordAudioBean to item_record_audio, choosing the icon by isPlay and rounding the
 * clip's length to whole seconds.
 */
package com.unicom.commonui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.unicom.commonui.R;
import com.unicom.commonui.model.RecordAudioBean;

/**
 * Voice clips: play state, length in seconds and, when showDelete, a delete button (child click
 * on ib_delete).
 */
public class RecordAudioRecyclerAdapter extends BaseQuickAdapter<RecordAudioBean, BaseViewHolder> {
    private boolean showDelete;

    public RecordAudioRecyclerAdapter(boolean showDelete) {
        super(R.layout.item_record_audio);
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordAudioBean item) {
        helper.setImageResource(R.id.iv_play, item.getIsPlay() == 1 ? R.drawable.commonui_ic_audio_playing : R.drawable.commonui_ic_audio);
        // Rounds ms to the nearest second: 1499 ms shows 1″ and 1500 ms shows 2″.
        helper.setText(R.id.tv_time, (item.getTime() + 500) / 1000 + "″");
        helper.setGone(R.id.ib_delete, showDelete);
        // The click is registered even when the button is hidden; the owner's child-click listener
        // handles ib_delete.
        helper.addOnClickListener(R.id.ib_delete);
    }
}
