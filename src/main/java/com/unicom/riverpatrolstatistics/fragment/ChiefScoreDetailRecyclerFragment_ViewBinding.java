/*
 * Fills the fragment's annotated view fields from a root view and clears them again. The
 * constructor looks up each id and casts the view to its field's type, failing at once if a view
 * is missing or of another class. unbind nulls every field and may run only once. Each field, id
 * and class here must match the @BindView annotation on the fragment, so a newly bound view needs
 * a line in both methods. mBarChart1 is not bound here, because the fragment looks it up itself.
 */
package com.unicom.riverpatrolstatistics.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.unicom.riverpatrolstatistics.R;

public class ChiefScoreDetailRecyclerFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is set to null by unbind, which marks the bindings as
     * cleared.
     */
    private ChiefScoreDetailRecyclerFragment target;

    /**
     * source is the root view searched for every id. All lookups run here, before the fragment
     * uses any bound field, so the fragment's initView can rely on them being set.
     */
    public ChiefScoreDetailRecyclerFragment_ViewBinding(ChiefScoreDetailRecyclerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is another class. The
        // quoted field name is used in that error message.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.llDatePicker = Utils.findRequiredViewAsType(source, R.id.ll_date_picker, "field 'llDatePicker'", LinearLayout.class);
        target.rlFirstScoreTab = Utils.findRequiredViewAsType(source, R.id.rl_first_score_tab, "field 'rlFirstScoreTab'", RelativeLayout.class);
        target.rlSecondScoreTab = Utils.findRequiredViewAsType(source, R.id.rl_second_score_tab, "field 'rlSecondScoreTab'", RelativeLayout.class);
        target.rlThirdScoreTab = Utils.findRequiredViewAsType(source, R.id.rl_third_score_tab, "field 'rlThirdScoreTab'", RelativeLayout.class);
        target.rlFourthScoreTab = Utils.findRequiredViewAsType(source, R.id.rl_fourth_score_tab, "field 'rlFourthScoreTab'", RelativeLayout.class);
        target.rlFifthScoreTab = Utils.findRequiredViewAsType(source, R.id.rl_fifth_score_tab, "field 'rlFifthScoreTab'", RelativeLayout.class);
        target.rlSixthScoreTab = Utils.findRequiredViewAsType(source, R.id.rl_sixth_score_tab, "field 'rlSixthScoreTab'", RelativeLayout.class);
        target.tvFirstMark = Utils.findRequiredViewAsType(source, R.id.tv_first_mark, "field 'tvFirstMark'", TextView.class);
        target.tvSecondMark = Utils.findRequiredViewAsType(source, R.id.tv_second_mark, "field 'tvSecondMark'", TextView.class);
        target.tvThirdMark = Utils.findRequiredViewAsType(source, R.id.tv_third_mark, "field 'tvThirdMark'", TextView.class);
        target.tvFourthMark = Utils.findRequiredViewAsType(source, R.id.tv_fourth_mark, "field 'tvFourthMark'", TextView.class);
        target.tvFifthMark = Utils.findRequiredViewAsType(source, R.id.tv_fifth_mark, "field 'tvFifthMark'", TextView.class);
        target.tvSixthMark = Utils.findRequiredViewAsType(source, R.id.tv_sixth_mark, "field 'tvSixthMark'", TextView.class);
        target.tvFirstScore = Utils.findRequiredViewAsType(source, R.id.tv_first_score, "field 'tvFirstScore'", TextView.class);
        target.tvSecondScore = Utils.findRequiredViewAsType(source, R.id.tv_second_score, "field 'tvSecondScore'", TextView.class);
        target.tvThirdScore = Utils.findRequiredViewAsType(source, R.id.tv_third_score, "field 'tvThirdScore'", TextView.class);
        target.tvFourthScore = Utils.findRequiredViewAsType(source, R.id.tv_fourth_score, "field 'tvFourthScore'", TextView.class);
        target.tvFifthScore = Utils.findRequiredViewAsType(source, R.id.tv_fifth_score, "field 'tvFifthScore'", TextView.class);
        target.tvSixthScore = Utils.findRequiredViewAsType(source, R.id.tv_sixth_score, "field 'tvSixthScore'", TextView.class);
        target.tvFirstScoreType = Utils.findRequiredViewAsType(source, R.id.tv_first_score_type, "field 'tvFirstScoreType'", TextView.class);
        target.tvSecondScoreType = Utils.findRequiredViewAsType(source, R.id.tv_second_score_type, "field 'tvSecondScoreType'", TextView.class);
        target.tvThirdScoreType = Utils.findRequiredViewAsType(source, R.id.tv_third_score_type, "field 'tvThirdScoreType'", TextView.class);
        target.tvFourthScoreType = Utils.findRequiredViewAsType(source, R.id.tv_fourth_score_type, "field 'tvFourthScoreType'", TextView.class);
        target.tvFifthScoreType = Utils.findRequiredViewAsType(source, R.id.tv_fifth_score_type, "field 'tvFifthScoreType'", TextView.class);
        target.tvSixthScoreType = Utils.findRequiredViewAsType(source, R.id.tv_sixth_score_type, "field 'tvSixthScoreType'", TextView.class);
        target.tvChirfAppraisalsLable = Utils.findRequiredViewAsType(source, R.id.tv_chief_appraisals_label, "field 'tvChirfAppraisalsLable'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvEmptyScoreDynamic = Utils.findRequiredViewAsType(source, R.id.tv_empty_score_dynamic, "field 'tvEmptyScoreDynamic'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared, so
        // a repeated call sees null and fails at once.
        ChiefScoreDetailRecyclerFragment target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field becomes null, so the fragment no longer holds views from this
        // hierarchy. After this, fragment code that touches these fields, such as a late response
        // handler, would hit null.
        target.tvDate = null;
        target.llDatePicker = null;
        target.rlFirstScoreTab = null;
        target.rlSecondScoreTab = null;
        target.rlThirdScoreTab = null;
        target.rlFourthScoreTab = null;
        target.rlFifthScoreTab = null;
        target.rlSixthScoreTab = null;
        target.tvFirstMark = null;
        target.tvSecondMark = null;
        target.tvThirdMark = null;
        target.tvFourthMark = null;
        target.tvFifthMark = null;
        target.tvSixthMark = null;
        target.tvFirstScore = null;
        target.tvSecondScore = null;
        target.tvThirdScore = null;
        target.tvFourthScore = null;
        target.tvFifthScore = null;
        target.tvSixthScore = null;
        target.tvFirstScoreType = null;
        target.tvSecondScoreType = null;
        target.tvThirdScoreType = null;
        target.tvFourthScoreType = null;
        target.tvFifthScoreType = null;
        target.tvSixthScoreType = null;
        target.tvChirfAppraisalsLable = null;
        target.rlEmpty = null;
        target.tvScore = null;
        target.tvEmptyScoreDynamic = null;
    }
}
