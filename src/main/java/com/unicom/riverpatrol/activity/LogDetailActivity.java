/*
 * Shows one patrol log read-only: its river, its text, four groups of checkboxes, a photo grid and
 * a list of playable audio clips. The log id comes from the launching intent. getListData sends
 * the detail request, and successResult, called back through GWResponseListener, fills the views.
 * Each issue field is a string of digit codes that the update methods turn into checkbox states.
 * Audio URLs are prepared on an IO thread to read their lengths before the list is shown on the
 * main thread. Playback keeps at most one MediaPlayer in mMediaPlayer, and the isPlay flags in
 * audioList mirror which row is playing.
 */
package com.unicom.riverpatrol.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.unicom.basetool.CommonUtils;
import com.unicom.commonui.activity.ImgRecyclerGridAndListActivity;
import com.unicom.commonui.adapter.RecordAudioRecyclerAdapter;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.huzhouriver3.R;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.riverpatrol.model.LogItemDataResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LogDetailActivity extends ImgRecyclerGridAndListActivity implements GWResponseListener{

    /**
     * Log id taken from the intent's "id" extra and sent as the request parameter.
     */
    private String id;
    @BindView(R.id.btn_photo)
    Button btnPhoto;
    @BindView(R.id.btn_audio)
    Button btnAudio;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
//  日志信息条目
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    //河湖巡查:巡查内容
    @BindView(R.id.cb_water_body_normal)
    CheckBox cbWaterBodyNormal;
    @BindView(R.id.cb_water_body_floating_garbage)
    CheckBox cbWaterBodyFloatingGarbage;
    @BindView(R.id.cb_water_body_siltation)
    CheckBox cbWaterBodySiltation;
    @BindView(R.id.cb_water_body_obstacle)
    CheckBox cbWaterBodyObstacle;
    @BindView(R.id.cb_water_body_smell_or_color)
    CheckBox cbWaterBodySmellOrColor;
    @BindView(R.id.cb_water_body_refuse_water_grass)
    CheckBox cbWaterBodyRefuseWaterGrass;

    //河湖巡查:涉河活动巡查内容
    @BindView(R.id.cb_wading_activities_normal)
    CheckBox cbWadingActivitiesNormal;
    @BindView(R.id.cb_wading_activities_encroachment_waters)
    CheckBox cbWadingActivitiesEncroachmentWaters;
    @BindView(R.id.cb_wading_activities_solid_waste)
    CheckBox cbWadingActivitiesSolidWaste;
    @BindView(R.id.cb_wading_activities_sand_mining)
    CheckBox cbWadingActivitiesSandMining;
    @BindView(R.id.cb_wading_activities_electric_poisonous_fish)
    CheckBox cbWadingActivitiesElectricPoisonousFish;
    @BindView(R.id.cb_wading_activities_garbage_accumulation)
    CheckBox cbWadingActivitiesGarbageAccumulation;

    //河湖巡查:水利工程设施巡查内容
    @BindView(R.id.cb_hydraulic_structure_normal)
    CheckBox cbHydraulicStructureNormal;
    // 堤防水闸设施错乱
    @BindView(R.id.cb_hydraulic_structure_dykes_sluice_facilities_disorder)
    CheckBox cbHydraulicStructureDykesSluiceFacilitiesDisorder;
    // 坝体、堤防（河道护坡）等损坏裂缝
    @BindView(R.id.cb_hydraulic_structure_damage_cracking)
    CheckBox cbHydraulicStructureDamageCracking;
    //保护范围未经批准建有建筑物或设施
    @BindView(R.id.cb_hydraulic_structure_illegal_building)
    CheckBox cbHydraulicStructureIllegalBuilding;
    //岸坡（护坡）不完整
    @BindView(R.id.cb_hydraulic_structure_incomplete_bank)
    CheckBox cbHydraulicStructureIncompleteBank;
    //进出口排污排涝设施
    @BindView(R.id.cb_hydraulic_structure_outfall)
    CheckBox cbHydraulicStructureOutfall;

    //河湖巡查:其他巡查内容
    @BindView(R.id.cb_others_normal)
    CheckBox cbOthersNormal;
    @BindView(R.id.cb_others_sign_damaged)
    CheckBox cbOthersSignDamaged;
    @BindView(R.id.cb_others_sign_missing)
    CheckBox cbOthersSignMissing;
    @BindView(R.id.cb_others_sign_update)
    CheckBox cbOthersSignUpdate;
    //企业污染异常
    @BindView(R.id.cb_others_enterprise_pollution_abnormality)
    CheckBox cbOthersEnterprisePollutionAbnormality;
    //养殖场异常
    @BindView(R.id.cb_others_livestock_farm_abnormality)
    CheckBox cbOthersLivestockFarmAbnormality;
    //排污异常
    @BindView(R.id.cb_others_abnormal_sewage)
    CheckBox cbOthersAbnormalSewage;

    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * The player currently in use, or null when nothing plays; startPlaying sets it and
     * stopPlaying releases and clears it.
     */
    private MediaPlayer mMediaPlayer = null;

    /**
     * The base list holds only the audio clips of one log, so pull-to-refresh here and load-more
     * below are both turned off.
     */
    @Override
    public boolean isShowRefresh() {
        return false;
    }

    @Override
    public boolean isShowLoadMore() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry an extras bundle, or getExtras() returns null and this
        // line throws. The id is read before super.onCreate so it is already set when base-class
        // setup runs.
        id = getIntent().getExtras().getString("id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return com.unicom.riverpatrol.R.layout.activity_log_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlaying releases any active player and clears the keep-screen-on flag, so a clip
        // playing when the screen closes does not keep running.
        stopPlaying();
    }

    /**
     * 获取巡查日志详情
     */
    public void getLogDetail(String id){
        // "" + id sends the text "null" when id is null. The response comes back to successResult
        // or errorResult under the same api path, because this activity is passed as the listener.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", ""+id);
        NetworkServiceUtil.getInstance().getApiService().commonGet(this, params,
                LogItemDataResp.class, "apipatrol/patrolLog/logDetail");
    }

    /**
     * 更新巡查内容的UI显示
     */
    private void updatePatrolContentView(LogItemDataResp data){
        // Each of the four fields is a string of digit codes for one checkbox group, and each
        // group is updated on its own.
        String waterQuality = data.getWaterQuality();
        String activity = data.getActivity();
        String building = data.getBuilding();
        String other = data.getOther();

        // 巡查内容(河湖水质)
        updateWaterQualityView(waterQuality);

        // 巡查内容(涉河活动)
        updateActivityView(activity);

        // 巡查内容(水利工程设施)
        updateBuildingView(building);

        // 巡查内容(其他)
        updateOtherView(other);
    }

    /** 巡查内容(河湖水质) */
    private void updateWaterQualityView(String waterQuality){
        // Codes are matched by character, not by position. A null or empty value, or any value
        // containing "1", means normal: only the normal box is checked and every other code is
        // ignored, so "12" shows as normal. Otherwise each digit 2 to 6 checks its own box; for
        // example "25" checks floating garbage and smell or color and unchecks the rest.
        if(TextUtils.isEmpty(waterQuality) || waterQuality.contains("1")) {// 正常
            cbWaterBodyNormal.setChecked(true);
            cbWaterBodyFloatingGarbage.setChecked(false);
            cbWaterBodySiltation.setChecked(false);
            cbWaterBodyObstacle.setChecked(false);
            cbWaterBodySmellOrColor.setChecked(false);
            cbWaterBodyRefuseWaterGrass.setChecked(false);
        }else{// 有问题
            cbWaterBodyNormal.setChecked(false);
            // 水面漂浮物
            if(waterQuality.contains("2")){
                cbWaterBodyFloatingGarbage.setChecked(true);
            }else{
                cbWaterBodyFloatingGarbage.setChecked(false);
            }
            // 淤积
            if(waterQuality.contains("3")){
                cbWaterBodySiltation.setChecked(true);
            }else{
                cbWaterBodySiltation.setChecked(false);
            }
            // 障碍物
            if(waterQuality.contains("4")){
                cbWaterBodyObstacle.setChecked(true);
            }else{
                cbWaterBodyObstacle.setChecked(false);
            }
            // 异味或颜色异常
            if(waterQuality.contains("5")){
                cbWaterBodySmellOrColor.setChecked(true);
            }else{
                cbWaterBodySmellOrColor.setChecked(false);
            }
            // 垃圾水草
            if(waterQuality.contains("6")){
                cbWaterBodyRefuseWaterGrass.setChecked(true);
            }else{
                cbWaterBodyRefuseWaterGrass.setChecked(false);
            }
        }
        // 只能查看巡查结果，不可操作
        cbWaterBodyNormal.setEnabled(false);
        cbWaterBodyFloatingGarbage.setEnabled(false);
        cbWaterBodySiltation.setEnabled(false);
        cbWaterBodyObstacle.setEnabled(false);
        cbWaterBodySmellOrColor.setEnabled(false);
        cbWaterBodyRefuseWaterGrass.setEnabled(false);
    }

    /** 巡查内容(涉河活动) */
    private void updateActivityView(String activity){
        // Same rule as the water-quality group: empty or containing "1" is normal, otherwise
        // digits 2 to 6 each check one activity box; for example "34" checks solid waste and sand
        // mining.
        if(TextUtils.isEmpty(activity) || activity.contains("1")) {// 正常
            cbWadingActivitiesNormal.setChecked(true);
            cbWadingActivitiesEncroachmentWaters.setChecked(false);
            cbWadingActivitiesSolidWaste.setChecked(false);
            cbWadingActivitiesSandMining.setChecked(false);
            cbWadingActivitiesElectricPoisonousFish.setChecked(false);
            cbWadingActivitiesGarbageAccumulation.setChecked(false);
        }else{// 有问题
            cbWadingActivitiesNormal.setChecked(false);
            // 侵占河道
            if(activity.contains("2")){
                cbWadingActivitiesEncroachmentWaters.setChecked(true);
            }else{
                cbWadingActivitiesEncroachmentWaters.setChecked(false);
            }
            // 乱扔固废
            if(activity.contains("3")){
                cbWadingActivitiesSolidWaste.setChecked(true);
            }else{
                cbWadingActivitiesSolidWaste.setChecked(false);
            }
            // 私挖乱采
            if(activity.contains("4")){
                cbWadingActivitiesSandMining.setChecked(true);
            }else{
                cbWadingActivitiesSandMining.setChecked(false);
            }
            // 电鱼毒鱼
            if(activity.contains("5")){
                cbWadingActivitiesElectricPoisonousFish.setChecked(true);
            }else{
                cbWadingActivitiesElectricPoisonousFish.setChecked(false);
            }
            // 垃圾堆积
            if(activity.contains("6")){
                cbWadingActivitiesGarbageAccumulation.setChecked(true);
            }else{
                cbWadingActivitiesGarbageAccumulation.setChecked(false);
            }
        }

        // 只能查看巡查结果，不可操作
        cbWadingActivitiesNormal.setEnabled(false);
        cbWadingActivitiesEncroachmentWaters.setEnabled(false);
        cbWadingActivitiesSolidWaste.setEnabled(false);
        cbWadingActivitiesSandMining.setEnabled(false);
        cbWadingActivitiesElectricPoisonousFish.setEnabled(false);
        cbWadingActivitiesGarbageAccumulation.setEnabled(false);
    }

    /** 巡查内容(水利工程设施) */
    private void updateBuildingView(String building){
        // Same rule for the facilities group; for example "6" alone leaves normal unchecked and
        // checks only the outfall box.
        if(TextUtils.isEmpty(building) || building.contains("1")) {// 正常
            cbHydraulicStructureNormal.setChecked(true);
            cbHydraulicStructureDykesSluiceFacilitiesDisorder.setChecked(false);
            cbHydraulicStructureDamageCracking.setChecked(false);
            cbHydraulicStructureIllegalBuilding.setChecked(false);
            cbHydraulicStructureIncompleteBank.setChecked(false);
            cbHydraulicStructureOutfall.setChecked(false);
        }else{// 有问题
            cbHydraulicStructureNormal.setChecked(false);
            // 堤防水闸设施错乱
            if(building.contains("2")){
                cbHydraulicStructureDykesSluiceFacilitiesDisorder.setChecked(true);
            }else{
                cbHydraulicStructureDykesSluiceFacilitiesDisorder.setChecked(false);
            }
            // 损坏裂缝
            if(building.contains("3")){
                cbHydraulicStructureDamageCracking.setChecked(true);
            }else{
                cbHydraulicStructureDamageCracking.setChecked(false);
            }
            // 未经批准建有建筑物或设施
            if(building.contains("4")){
                cbHydraulicStructureIllegalBuilding.setChecked(true);
            }else{
                cbHydraulicStructureIllegalBuilding.setChecked(false);
            }
            // 岸坡不完整
            if(building.contains("5")){
                cbHydraulicStructureIncompleteBank.setChecked(true);
            }else{
                cbHydraulicStructureIncompleteBank.setChecked(false);
            }
            // 排污排涝设施
            if(building.contains("6")){
                cbHydraulicStructureOutfall.setChecked(true);
            }else{
                cbHydraulicStructureOutfall.setChecked(false);
            }
        }

        // 只能查看巡查结果，不可操作
        cbHydraulicStructureNormal.setEnabled(false);
        cbHydraulicStructureDykesSluiceFacilitiesDisorder.setEnabled(false);
        cbHydraulicStructureDamageCracking.setEnabled(false);
        cbHydraulicStructureIllegalBuilding.setEnabled(false);
        cbHydraulicStructureIncompleteBank.setEnabled(false);
        cbHydraulicStructureOutfall.setEnabled(false);
    }

    /** 巡查内容(其他) */
    private void updateOtherView(String other){
        // In this group digits 2 to 7 map to six issue boxes; for example "57" checks enterprise
        // pollution and abnormal sewage. The normal branch sets only the normal box and the three
        // sign boxes.
        if(TextUtils.isEmpty(other) || other.contains("1")) {// 正常
            cbOthersNormal.setChecked(true);
            cbOthersSignDamaged.setChecked(false);
            cbOthersSignMissing.setChecked(false);
            cbOthersSignUpdate.setChecked(false);
        }else{// 有问题
            cbOthersNormal.setChecked(false);
            // 生态告示牌破损
            if(other.contains("2")){
                cbOthersSignDamaged.setChecked(true);
            }else{
                cbOthersSignDamaged.setChecked(false);
            }
            // 生态告示牌缺失
            if(other.contains("3")){
                cbOthersSignMissing.setChecked(true);
            }else{
                cbOthersSignMissing.setChecked(false);
            }
            // 生态告示牌内容更新
            if(other.contains("4")){
                cbOthersSignUpdate.setChecked(true);
            }else{
                cbOthersSignUpdate.setChecked(false);
            }
            //企业污染异常
            if(other.contains("5")){
                cbOthersEnterprisePollutionAbnormality.setChecked(true);
            }else{
                cbOthersEnterprisePollutionAbnormality.setChecked(false);
            }
            //养殖场异常
            if(other.contains("6")){
                cbOthersLivestockFarmAbnormality.setChecked(true);
            }else{
                cbOthersLivestockFarmAbnormality.setChecked(false);
            }
            //排污异常
            if(other.contains("7")){
                cbOthersAbnormalSewage.setChecked(true);
            }else{
                cbOthersAbnormalSewage.setChecked(false);
            }
        }

        // 只能查看巡查结果，不可操作
        cbOthersNormal.setEnabled(false);
        cbOthersSignDamaged.setEnabled(false);
        cbOthersSignMissing.setEnabled(false);
        cbOthersSignUpdate.setEnabled(false);
        cbOthersEnterprisePollutionAbnormality.setEnabled(false);
        cbOthersLivestockFarmAbnormality.setEnabled(false);
        cbOthersAbnormalSewage.setEnabled(false);
    }

    /**
     * 设置录音时长
     */
    private void setAudioTime(final String audioStrs){
        // Runs on an IO thread (see successResult), because prepare() is synchronous and blocks
        // until the source is ready. The value is a comma-separated list of URLs, and each one
        // becomes a bean appended to audioList in split order.
        String[] audios = audioStrs.split(",");
        for (int i=0;i<audios.length;i++){
            Logger.i("音频"+i+"---"+audios[i]+"---时间：");
            // A separate throwaway player per clip, used only to read its length.
            MediaPlayer mediaPlayer = new MediaPlayer();
            long duration = 0;
            try {
                mediaPlayer.setDataSource(audios[i]);
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration();
            }catch (Exception e){
                // A failing clip is only logged here; it is still turned into a bean below.
                e.printStackTrace();
            }
            RecordAudioBean bean = new RecordAudioBean();
            // The same URL serves as both the playback path and the displayed name.
            bean.setFilePath(audios[i]);
            bean.setName(audios[i]);
            bean.setIsPlay(0);
            // getDuration is in milliseconds. It is read only once prepare succeeded; a clip that
            // cannot be opened or prepared keeps 0.
            bean.setTime(duration);
            // Released whether or not prepare succeeded, so no per-clip player outlives this loop.
            mediaPlayer.release();
            // Added even when prepare failed, so the row still appears, with length 0.
            audioList.add(bean);
        }
    }

    /**
     * This creates a new player on every call without touching the previous instance, so the
     * caller has to stop the old one first. A clip that cannot be opened or prepared leaves no
     * player.
     */
    private void startPlaying(RecordAudioBean item) {
        // setDataSource parses the stored path as a Uri and resolves it with the activity context.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(item.getFilePath()));
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            Log.e("TAG", "prepare() failed");
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        // When a clip ends, every row is reset to not playing, the list is redrawn and the player
        // is released. The next tap on any row then starts from a clean state.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                for(int k=0;k<audioList.size();k++){
                    audioList.get(k).setIsPlay(0);
                }
                getCurListAdapter().notifyDataSetChanged();
                stopPlaying();
            }
        });
        // The screen stays on while a clip plays; stopPlaying clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void stopPlaying() {
        // With no player, only the screen flag is cleared, so a repeated call changes nothing
        // more.
        if(mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public String getNewTitle() {
        return "日志详情";
    }

    @Override
    public BaseQuickAdapter getListAdapter() {
        return new RecordAudioRecyclerAdapter(false);
    }

    @Override
    public void listItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Tapping a child view or the whole row both go through playAudio with the tapped bean and
        // its position.
        RecordAudioBean bean = (RecordAudioBean) baseQuickAdapter.getData().get(position);
        playAudio(bean,position);
    }

    @Override
    public void listItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RecordAudioBean bean = (RecordAudioBean) baseQuickAdapter.getData().get(position);
        playAudio(bean,position);
    }

    private void playAudio(RecordAudioBean bean, int pos){
        // isPlay 0 means idle and 1 means playing; any other value starts the clip directly.
        // Example: row 0 is playing and row 2 is tapped. Row 2 is 0, so the row-0 player is
        // stopped and row 2 starts, and the loop below sets row 2 to 1 and row 0 to 0.
        if(bean.getIsPlay() == 0) {//未播放
            if(mMediaPlayer!=null){
                stopPlaying();
            }
            startPlaying(bean);
        }else if(bean.getIsPlay() == 1){//正在播放
            if(mMediaPlayer!=null){
                stopPlaying();
            }
        }else{
            startPlaying(bean);
        }
        // pos indexes both the adapter data and audioList, so the two must hold the same items in
        // the same order. Only the tapped row flips its flag (not to 1 when its clip left no
        // player) and every other row is reset to 0, so at most one row is marked as playing.
        int curIsPlay = audioList.get(pos).getIsPlay();
        for(int k=0;k<audioList.size();k++){
            if(k==pos){
                if(curIsPlay == 0 && mMediaPlayer != null){
                    audioList.get(pos).setIsPlay(1);
                }else{
                    audioList.get(pos).setIsPlay(0);
                }
            }else{
                audioList.get(k).setIsPlay(0);
            }
        }
        getCurListAdapter().notifyDataSetChanged();
    }

    @Override
    public void getListData() {
        // The loading dialog shown here is hidden in successResult or errorResult for the detail
        // path. With no network only a toast appears and no request is sent.
        if (CommonUtils.isNetworkEnable(this)) {
            showLoadDialog();
            getLogDetail(id);
        } else {
            Toast.makeText(getContext(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        // Responses for any other api path are ignored, and the dialog stays as it is.
        if (apiPath.equals("apipatrol/patrolLog/logDetail")) {
            hideLoadDialog();
            LogItemDataResp data = (LogItemDataResp) result;
            // String concatenation shows the text "null" when a field is null.
            tvLocation.setText(""+data.getOwnRiver());
            tvInfo.setText(""+data.getLogContent());

            updatePatrolContentView(data);

            String logPic = data.getLogPic();
            if (!TextUtils.isEmpty(logPic)) {
                // Comma-separated picture URLs are appended to the base class's imgUris and the
                // grid is filled. With no pictures the grid is not touched.
                String[] picStrs = logPic.split(",");
                for(int i=0;i<picStrs.length;i++){
                    imgUris.add(picStrs[i]);
                }
                doSucGrid(imgUris);
            }
            final String audioStrs = data.getLogAudio();
            if(!TextUtils.isEmpty(audioStrs)){
                // subscribeOn moves setAudioTime onto an IO thread and observeOn delivers the
                // result on the main thread, where the list is filled from audioList. Their order
                // in the chain does not change this.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        setAudioTime(audioStrs);
                        e.onNext(true);
                        e.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                doSucList(audioList,10000);
                            }
                        });
            }
        }
    }

    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        if (apiPath.equals("apipatrol/patrolLog/logDetail")) {
            // Only the loading dialog is closed; the views keep their layout defaults and no
            // message is shown.
            hideLoadDialog();
        }
    }
}
