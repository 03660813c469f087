/*
 * Runs an on-site water patrol screen. It shows a map with the user's position, the water bodies
 * assigned to the user and the nearby one chosen for patrol, and it records a GPS track while a
 * patrol runs. Location updates from a LocationClient move the position, redraw the distance line
 * to the selected river and, during a patrol, extend the static track list; compass sensors supply
 * the heading. Starting a patrol sets the static clocks and isGoing. Stopping needs more than 300
 * seconds, then uploads the track or stores it through TrackInfoDao. Every network answer arrives
 * in successResult or errorResult, routed by its API path string.
 */
package com.unicom.riverpatrol.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.Gson;
import com.unicom.basetool.CommonUtils;
import com.unicom.basetool.DeviceUtil;
import com.unicom.baseui.BaseFragment;
import com.unicom.baseui.dialoglikeios.DialogClickListener;
import com.unicom.baseui.widget.WaterView;
import com.unicom.commonui.util.NetworkServiceUtil;
import com.unicom.commonui.widget.CustomHeaderAndFooterPicker;
import com.unicom.eventmodule.activity.EventReportActivity;
import com.unicom.eventmodule.model.NeighRiverResp;
import com.unicom.eventmodule.model.PatrolRiverPo;
import com.unicom.network.open.listener.GWResponseListener;
import com.unicom.network.utils.GToast;
import com.unicom.riverpatrol.R;
import com.unicom.riverpatrol.RiverPatrolGlobal;
import com.unicom.riverpatrol.activity.LogReportActivity;
import com.unicom.riverpatrol.activity.OfflineRecyclerActivity;
import com.unicom.riverpatrol.adapter.RiverProgressAdapter;
import com.unicom.riverpatrol.greendao.gen.TrackInfoDao;
import com.unicom.riverpatrol.model.AssesmentBean;
import com.unicom.riverpatrol.model.LanLngFromInfo;
import com.unicom.riverpatrol.model.PatrolTrackResp;
import com.unicom.riverpatrol.model.PersonLogStatisticsDataResp;
import com.unicom.riverpatrol.model.RiverProgress;
import com.unicom.riverpatrol.model.TrackInfo;
import com.unicom.riverpatrol.model.WaterBodyDetailData;
import com.unicom.riverpatrol.model.event.GrantedLocationPermissionEvent;
import com.unicom.riverpatrol.model.event.RequestLocationPermissionEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements GWResponseListener so that one pair of callbacks, successResult and errorResult,
 * receives the answers to every request this fragment sends with itself as the listener.
 */
public class OnsiteRiverPatrolFragment extends BaseFragment implements GWResponseListener {
    /**
     * Cleared by the first usable location update, which is the only update that starts the nearby
     * water-body lookup by itself.
     */
    private boolean isFirstLocation = true;
    public static final String TAG = "INSPECT_FRAGMENT_TAG";
    // 开始坐标
    double mLatitude;
    /**
     * Last reported position, written by MyLocationListener and read by event reports, nearby
     * lookups and the distance line; both stay 0.0 until the first update.
     */
    double mLongitude;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_progress_statistics)
    TextView tvProgressStatistics;
    @BindView(R.id.rl_circle)
    RelativeLayout rlCircle;
    @BindView(R.id.rl_progress_statistics)
    RelativeLayout rlProgressStatistics;
    @BindView(R.id.frame_task)
    RelativeLayout frameTask;
    @BindView(R.id.ib_change)
    Button ibChange;
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.tab_lake)
    TextView tabLake;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.btn_inspect)
    Button mBtnInspect;
    @BindView(R.id.btn_handle_question)
    Button mBtnHandleQuestion;
    @BindView(R.id.btn_log)
    Button mbtnLog;
    @BindView(R.id.menu_multiple_actions)
    FloatingActionsMenu menuMultipleActions;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_uunlocated)
    LinearLayout llUunlocated;
    @BindView(R.id.tv_unlocated)
    TextView tvUnlocated;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.waterview)
    WaterView waterview;
    @BindView(R.id.tab_river)
    TextView tabRiver;
    @BindView(R.id.tab_micro_water_bodies)
    TextView tabMicroWaterBodies;

    /**
     * Wall-clock start of the running patrol, already corrected by diffTime; static like the track
     * and the elapsed start, so the three values stay consistent with each other.
     */
    private static long startTimeMillis;

    /**
     * Formatted times, track JSON and kilometre string for the patrol being submitted;
     * commitRiverPatrolRecord fills them before the upload or the offline save reads them.
     */
    private String startTime;
    private String endTime;
    private String latitudeLongitude;
    private String totalMileage;

    /**
     * Screen size in pixels, set in initView before initMap so the map-loaded callback can place
     * the scale bar and compass relative to the right and bottom edges.
     */
    private int height;
    private int width;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener;
    /**
     * Track of the running patrol in gcj02 coordinates, the type set on the location option. It is
     * cleared when a patrol starts, after a successful upload and after an offline save.
     */
    private static ArrayList<LatLng> gcj02List = new ArrayList<>();

    /**
     * Static, so the patrol flag is shared by every instance in the process and survives
     * recreation of this fragment, as do the patrol's start times and track.
     */
    public static boolean isGoing = false;
    private String riverName = "";
    /**
     * SystemClock.elapsedRealtime at patrol start, also used as the chronometer base. The
     * duration, the five-minute rule and the one-hour automatic submit all measure from it.
     */
    private static long startElapsedRealtime;

    private String lakeName = "";
    private String microWaterName = "";

    /**
     * Nearby water bodies of the current category from the last findNeighRiver answer; replaced as
     * a whole on each answer and never null after one.
     */
    private List<PatrolRiverPo> mPatrolRiverList = new ArrayList<>();
    /**
     * Selected id per category, kept apart so switching tabs preserves each category's pick; an
     * empty string means nothing is selected.
     */
    private String riverId = "";
    private String lakeId = "";
    private String microWaterId = "";
    /**
     * Sent unchanged as the distance parameter of every nearby lookup.
     */
    private String searchDistance = "4";

    private RiverProgressAdapter mRiverProgressAdapter;

    /**
     * greenDAO access, used here only to store a patrol offline.
     */
    private TrackInfoDao dao;
    /**
     * Set by a reset or location tap; the next nearby-lookup answer for the river category opens
     * the picker and clears the flag.
     */
    private boolean isReset = false;
    /**
     * Water-body category: 0 river, 1 lake, 3 micro water body. It decides which name and id pair
     * each request and report uses.
     */
    private int requestCategory = 0;

    /**
     * Category name put into the toasts; the tab switches change it together with requestCategory.
     */
    private String toastStr = "河道";
    private boolean isMapShow = false;
    private SensorManager mSensorManager;
    /**
     * Compass azimuth in degrees from the sensor listener, read by the next location update as the
     * map arrow's direction.
     */
    private double degree = 0;

    private boolean isFirstGetPatrolProgress = true;
    private boolean isLocationFailAlreadyCheckPermission = false;

    public static OnsiteRiverPatrolFragment newInstance() {
        return new OnsiteRiverPatrolFragment();
    }

    /**
     * Minimum patrol length in seconds. Example: more than 300 * 1000 = 300000 ms must pass, and
     * the toast shows 300 / 60 = 5 minutes.
     */
    public static final int RIVER_PATROL_MIN_SECOND = 300;
    /**
     * Time of the last accepted upload attempt, used by the one-second guard in
     * isRightButtonClickable.
     */
    private long lastClickTime;
    /**
     * Clock offset in milliseconds, subtracted from System.currentTimeMillis when a patrol starts.
     * It is read from preferences in onCreateView and again at each start, defaulting to 0.
     */
    private Long diffTime;

    /**
     * Copies the map style asset and sets its path, and reads the stored clock offset, all before
     * calling the base onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setMapCustomFile(getContext(), "custom_config_0321.json");
        diffTime = PreferenceManager.getDefaultSharedPreferences(getContext()).getLong("diffTime", 0L);
        setNeedOnBus(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.onsite_river_patrol_fragment;
    }

    /**
     * Order matters here. The screen size must be known before initMap registers the map-loaded
     * callback, and the map object exists only after initMap, so setMyLocationEnabled follows it.
     * The last three calls request the water-body outlines, patrol progress and assessment; their
     * answers arrive in successResult.
     */
    @Override
    protected void initView(View contentView) {
        height = DeviceUtil.getScreenH(getContext());
        width = DeviceUtil.getScreenW(getContext());

        mRecy.setLayoutManager(new LinearLayoutManager(getContext()));

        mRiverProgressAdapter = new RiverProgressAdapter();
        mRecy.setAdapter(mRiverProgressAdapter);

        dao = RiverPatrolGlobal.getInstance().getSession().getTrackInfoDao();

        MapView.setMapCustomEnable(true);

        initMap();

        mBaiduMap.setMyLocationEnabled(true);

        getUserAllReach();

        getPatrolTrackProgress();

        getAssesment();

        setListener(contentView);
    }

    /**
     * Wires the three buttons and the two floating-menu actions. The inspect button reports with
     * commitType 3; the question button and the event action use 0. Only the log action checks for
     * a selection first; the log button opens the report even when the current category has no id.
     */
    private void setListener(View contentView) {
        mBtnInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startEventReportActivity(3);
            }
        });

        mBtnHandleQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEventReportActivity(0);
            }
        });

        mbtnLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLogReportActivity();
            }
        });

        // Each floating-menu action is looked up by id and given its icon here, and each collapses
        // the menu after it acts.
        final View eventReportAction = contentView.findViewById(R.id.action_event_report);
        eventReportAction.setBackground(getResources().getDrawable(R.mipmap.ic_event));
        eventReportAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEventReportActivity(0);
                menuMultipleActions.collapse();
            }
        });

        final View logReportAction = contentView.findViewById(R.id.action_log_report);
        logReportAction.setBackground(getResources().getDrawable(R.mipmap.ic_log));
        logReportAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHasSelectedriverOrLakeOrMicroWater()) {
                    showToast("当前无" + toastStr + "信息，请稍后再试！");
                    return;
                }
                startLogReportActivity();
                menuMultipleActions.collapse();

            }
        });
    }

    /**
     * Checks the id of the current category; any category other than 0 or 1 falls through to the
     * micro water id, so category 3 lands there.
     */
    private boolean isHasSelectedriverOrLakeOrMicroWater() {
        return !TextUtils.isEmpty(requestCategory == 0 ? riverId : requestCategory == 1 ? lakeId : microWaterId);
    }

    /**
     * One-shot: only the first call does anything. It shows the loading dialog when the network is
     * up, or a network toast otherwise, and sends no request itself.
     */
    private void getRiverProgressIfNeed() {
        if (!isFirstGetPatrolProgress) {
            return;
        }
        isFirstGetPatrolProgress = false;
        if (CommonUtils.isNetworkEnable(getContext())) {
            showLoadDialog();
        } else {
            showToast("当前网络不可用，请检查网络配置！");
        }
    }

    @Override
    public void onDestroyView() {
        // initMap registers a sensor listener and starts a location client for each view; both
        // end with the view.
        mSensorManager.unregisterListener(listener);
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * Each return to the fragment refreshes the assessment and progress panels, after the map view
     * gets its own resume call.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        getAssesment();
        getPatrolTrackProgress();

    }

    /**
     * Uses the last fix. Before the first fix, both coordinates are still 0.0. While patrolling the
     * nearby lookup is skipped, so the selection stays locked.
     */
    public void refresh() {
        if (!isGoing) {
            findNeighRiver(searchDistance, "" + mLatitude, "" + mLongitude);
        }
        if (!isGetWaterBody) {
            getUserAllReach();
        }

    }

    /**
     * Copies an asset file into the app's files directory, replacing any earlier copy, and points
     * the map style at that copy. The whole asset is read in one read into a buffer sized by
     * available(). The style path is set after the try block, so it is set even when the copy
     * throws.
     */
    private void setMapCustomFile(Context context, String fileName) {
        FileOutputStream out = null;
        InputStream inputStream = null;
        String filesDirPath = null;
        try {
            inputStream = context.getAssets()
                    .open(fileName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            filesDirPath = context.getFilesDir()
                    .getAbsolutePath();
            File f = new File(filesDirPath + "/" + fileName);
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            out = new FileOutputStream(f);
            out.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MapView.setCustomMapStylePath(filesDirPath + "/" + fileName);
    }

    /**
     * Answers the granted-permission event that follows the request posted by initMap. The null
     * check keeps a second grant from starting a second client.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(GrantedLocationPermissionEvent event) {
        if (mLocationClient == null) {
            startLocation();
        }
    }


    private long startLocationTime;

    /**
     * Creates a client that reports gcj02 coordinates with address and POI list, with GPS on,
     * every 10000 ms, so MyLocationListener runs about every ten seconds. onDestroyView stops the
     * client and clears the field.
     */
    private void startLocation() {
        mLocationClient = new LocationClient(getContext()); // 声明LocationClient类
        mLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mLocationListener); // 注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(10000);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);

        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }


    /**
     * Sets up map display, location and compass. Without the coarse location permission it posts a
     * request event and waits for GrantedLocationPermissionEvent instead of starting the client.
     */
    private void initMap() {

        mMapView.showZoomControls(false);
        mMapView.removeViewAt(1);

        // On a repeated call the old map's overlays are cleared before the map object is fetched
        // again.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        } else {
            mBaiduMap.clear();
            mBaiduMap = mMapView.getMap();
        }
        // 设置指南针开启
        mBaiduMap.getUiSettings().setCompassEnabled(true);

        float rotate = -1;
        // Initial status: zoom level 14 and rotation -1 degrees.
        MapStatus mMapStatus = new MapStatus.Builder().rotate(rotate).zoom(14).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // Screen-relative positions are set only once the map has loaded, using the size from
        // initView. Example: on a screen 1080 px wide the compass sits at x 1000, y 80.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mMapView.setScaleControlPosition(new Point(width - 130, height - 130)); // 比例尺位置
                mBaiduMap.setCompassPosition(new Point(width - 80, 80)); // 设置指南针位置

            }
        });

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            // 通过EventBus发出定位权限请求
            startLocationTime = System.currentTimeMillis();
            EventBus.getDefault()
                    .post(new RequestLocationPermissionEvent());
        }

        // Both sensors feed the one listener below; onDestroyView unregisters it for both.
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(listener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(listener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * Keeps the latest accelerometer and magnetometer readings and recomputes the heading on each
     * event from either sensor. getOrientation gives the azimuth in radians from -π to π, so
     * degree ranges from -180 to 180; for example, -π/2 becomes -90.
     */
    private SensorEventListener listener = new SensorEventListener() {

        float[] accelerometerValues = new float[3];
        float[] magneticValues = new float[3];

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // 判断当前是加速度传感器还是地磁场传感器
            // 测量值会不断的改变并存到数组中
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Only the array of the sensor that fired is replaced; the other keeps its last
                // reading.
                accelerometerValues = sensorEvent.values.clone();
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticValues = sensorEvent.values.clone();
            }
            //建立长度为9的一个数组，存储旋转矩阵
            float[] rotationMatrix = new float[9];
            float[] values = new float[3];
            //获取旋转矩阵
            SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues);
            SensorManager.getOrientation(rotationMatrix, values);
            // values[0] 为手机头朝向的弧度，通过toDegrees方法转换成角度
            degree = Math.toDegrees(values[0]);

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Butter Knife click handler for the listed ids. Reset and location taps rerun the nearby
     * lookup with the picker, fetch outlines only if none have been drawn yet, and refresh both
     * panels.
     */
    @OnClick({R.id.ib_change, R.id.waterview, R.id.tv_reset, R.id.rl_location, R.id.tab_river, R.id.tab_lake, R.id.tab_micro_water_bodies})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ib_change) {
            switchOnsiteRiverAndNaviView();
        } else if (viewId == R.id.waterview) {
            startOrEndOnsitePatrol();
        } else if (viewId == R.id.tv_reset || viewId == R.id.rl_location) {
            findNeighRiverAndShowSelectRiverPicker();
            if (!isGetWaterBody) {
                getUserAllReach();
            }
            getAssesment();
            getPatrolTrackProgress();
        } else if (viewId == R.id.tab_river) {
            switchToRiverTab();
        } else if (viewId == R.id.tab_lake) {
            switchToLakeTab();
        } else if (viewId == R.id.tab_micro_water_bodies) {
            switchToMicroWaterBodiesTab();
        }
    }

    /**
     * commitType is passed through as given. Name and id come from the current category; for a
     * category outside 0, 1 and 3 neither is put. The last reported coordinates go along, which
     * are 0.0 before any location update.
     */
    private void startEventReportActivity(int commitType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("commitType", commitType);
        if (requestCategory == 0) {
            bundle.putString("riverName", "" + riverName);
            bundle.putString("water_body", "" + riverId);
        } else if (requestCategory == 1) {
            bundle.putString("riverName", "" + lakeName);
            bundle.putString("water_body", "" + lakeId);
        } else if (requestCategory == 3) {
            bundle.putString("riverName", "" + microWaterName);
            bundle.putString("water_body", "" + microWaterId);
        }
        bundle.putInt("category", requestCategory);
        bundle.putDouble("latitude", mLatitude);
        bundle.putDouble("longitude", mLongitude);
        intent.putExtras(bundle);
        intent.setClass(getContext(), EventReportActivity.class);
        startActivity(intent);
    }

    private void startLogReportActivity() {
        startLogReportActivity("");
    }

    /**
     * logId is empty for a plain log report and holds the server id of a just-uploaded track after
     * submission; the name and id follow the same category rule as event reports.
     */
    private void startLogReportActivity(String logId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (requestCategory == 0) {
            bundle.putString("riverName", "" + riverName);
            bundle.putString("id", "" + riverId);
        } else if (requestCategory == 1) {
            bundle.putString("riverName", "" + lakeName);
            bundle.putString("id", "" + lakeId);
        } else if (requestCategory == 3) {
            bundle.putString("riverName", "" + microWaterName);
            bundle.putString("id", "" + microWaterId);
        }
        bundle.putInt("category", requestCategory);
        bundle.putString("logId", logId);
        intent.putExtras(bundle);
        intent.setClass(getActivity(), LogReportActivity.class);
        startActivity(intent);
    }

    /**
     * 切换现场巡河地图以及导览图
     */
    private void switchOnsiteRiverAndNaviView() {

        // isMapShow flips at once, while the visibility swap and the button icon change wait for
        // the end of the animation.
        if (isMapShow) {
            isMapShow = false;
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_left);
            AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_right);
            mMapView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mMapView.setVisibility(View.GONE);
                    rlMain.setVisibility(View.VISIBLE);
                    ibChange.setBackgroundResource(R.mipmap.ic_navi);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            isMapShow = true;
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_left);
            rlMain.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mMapView.setVisibility(View.VISIBLE);
                    rlMain.setVisibility(View.GONE);
                    ibChange.setBackgroundResource(R.mipmap.bg_ib_to_back_1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }


    }

    /**
     * Refused while patrolling so the selection cannot change mid-patrol. isReset makes the answer
     * open the picker, but only for the river category.
     */
    private void findNeighRiverAndShowSelectRiverPicker() {
        if (isGoing) {
            showToast("当前正在巡查中，不可以变更" + toastStr + "信息，请稍后再试！");
            return;
        }
        if (CommonUtils.isNetworkEnable(getContext())) {
            isReset = true;
            showLoadDialog();
            findNeighRiver(searchDistance, "" + mLatitude, "" + mLongitude);
        } else {
            showToast("当前网络不可用,请检查网络配置!");
        }

    }

    /**
     * 开始巡河还是停止巡河的逻辑
     */
    private void startOrEndOnsitePatrol() {

        // No patrol starts or stops while the nearby list is empty; the unlocated hint is shown
        // instead.
        if (mPatrolRiverList.size() == 0) {
            showToast("当前未获取到您所管辖的" + toastStr + "信息,请重新设置！");
            tvUnlocated.setText("没有获取到" + toastStr + "信息~");
            setItemVisibility();
            return;
        }
        // A running patrol goes through the time check; under five minutes it only shows a toast
        // and keeps running.
        if (isGoing) {
            commitRiverPatrolRecordIfValid();
        } else {
            if (timer != null) {
                // The chronometer base and the patrol start share one elapsed-realtime reading.
                startElapsedRealtime = SystemClock.elapsedRealtime();
                timer.setBase(startElapsedRealtime);
                timer.setFormat("%s");
                timer.start();
                // Each tick compares the elapsed time with 60 * 60 * 1000 = 3600000 ms. Once past
                // it, the patrol is submitted without the confirm dialog; commitRiverPatrolRecord
                // clears isGoing, so this fires once.
                timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        if (isGoing) {
                            if (SystemClock.elapsedRealtime() - timer.getBase() > 60 * 60 * 1000) {
                                showToast("已巡河一小时,自动提交巡河记录");
                                commitRiverPatrolRecord();
                            }
                        }
                    }
                });

            }
            // The start time is the device clock minus the stored "diffTime" offset, read again here
            // since the main screen stores it when the server answers. Only this one wall-clock
            // reading is taken. The end time is derived from elapsed realtime, so changing the
            // device clock during a patrol does not change the recorded duration.
            diffTime = PreferenceManager.getDefaultSharedPreferences(getContext()).getLong("diffTime", 0L);
            startTimeMillis = System.currentTimeMillis() - diffTime;
            // Starting clears any track left from an earlier patrol and sets isGoing, so the
            // following location updates are recorded.
            gcj02List.clear();
            isGoing = true;
            waterview.setVisibility(View.VISIBLE);
            waterview.start();
            tvTask.setText("巡查中");
        }
    }


    /**
     * Category switches are refused while patrolling and need the network. Each sets the category
     * and label, highlights its tab, then fetches nearby water bodies and the personal statistics;
     * the new category's old pick is kept if the answer still lists it.
     */
    private void switchToRiverTab() {
        if (isGoing) {
            showToast("正在巡查中,请稍后再试！");
            return;
        }
        if (CommonUtils.isNetworkEnable(getContext())) {
            requestCategory = 0;
            toastStr = "河道";
            tabRiver.setTextColor(getContext().getResources().getColor(R.color.text_blue_nomal));
            tabLake.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            tabMicroWaterBodies.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            showLoadDialog();
            findNeighRiver(searchDistance, "" + mLatitude, "" + mLongitude);
            getPersonLogStatistics();
        } else {
            showToast("当前网络不可用，请检查网络配置!");
        }

    }

    /**
     * Same steps as switchToRiverTab, for category 1.
     */
    private void switchToLakeTab() {
        if (isGoing) {
            showToast("正在巡查中,请稍后再试！");
            return;
        }
        if (CommonUtils.isNetworkEnable(getContext())) {
            toastStr = "湖库";
            requestCategory = 1;
            tabLake.setTextColor(getContext().getResources().getColor(R.color.text_blue_nomal));
            tabRiver.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            tabMicroWaterBodies.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            showLoadDialog();
            findNeighRiver(searchDistance, "" + mLatitude, "" + mLongitude);
            getPersonLogStatistics();
        } else {
            showToast("当前网络不可用，请检查网络配置!");
        }
    }

    /**
     * Same steps as switchToRiverTab, for category 3.
     */
    private void switchToMicroWaterBodiesTab() {
        if (isGoing) {
            showToast("正在巡查中,请稍后再试！");
            return;
        }
        if (CommonUtils.isNetworkEnable(getContext())) {
            toastStr = "小微水体";
            requestCategory = 3;
            tabMicroWaterBodies.setTextColor(getContext().getResources().getColor(R.color.text_blue_nomal));
            tabRiver.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            tabLake.setTextColor(getContext().getResources().getColor(R.color.black_191919));
            showLoadDialog();
            findNeighRiver(searchDistance, "" + mLatitude, "" + mLongitude);
            getPersonLogStatistics();
        } else {
            showToast("当前网络不可用，请检查网络配置!");
        }
    }

    /**
     * Lists the names of mPatrolRiverList in order, so a picked position indexes that list. The
     * guard in the callback drops a pick whose position no longer fits a list replaced meanwhile.
     * A pick stores name and id for the current category and fetches its detail, which draws it on
     * the map.
     */
    public void showSelectRiverPicker() {
        if (mPatrolRiverList == null || mPatrolRiverList.size() == 0) {
            return;
        }
        List<String> riverNames = new ArrayList<>();

        for (int i = 0; i < mPatrolRiverList.size(); i++) {
            riverNames.add(mPatrolRiverList.get(i)
                    .getName());
        }

        if (riverNames.size() == 0) {
            return;
        }
        CustomHeaderAndFooterPicker picker = new CustomHeaderAndFooterPicker(getActivity(), riverNames);
        picker.setOffset(3);
        picker.setGravity(Gravity.CENTER);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                if (mPatrolRiverList == null || position >= mPatrolRiverList.size()) {
                    return;
                }
                tvLocation.setText("" + option);
                if (requestCategory == 0) {
                    riverName = option;
                    riverId = mPatrolRiverList.get(position)
                            .getId() + "";
                } else if (requestCategory == 1) {
                    lakeName = option;
                    lakeId = mPatrolRiverList.get(position)
                            .getId() + "";
                } else if (requestCategory == 3) {
                    microWaterName = option;
                    microWaterId = mPatrolRiverList.get(position)
                            .getId() + "";
                }
                getWaterBodyDetail();
            }

        });

        picker.show();
    }

    /**
     * Returns true when a patrol past the minimum time gets the confirm dialog, and false when the
     * under-time toast is shown.
     */
    public boolean dealExit() {
        return commitRiverPatrolRecordIfValid();
    }

    /**
     * The comparison is strict. With the start at 1000 ms, an end at 301000 ms gives exactly
     * 300000 and fails, while 301001 passes.
     */
    private boolean isRiverPatrolValidByTime() {
        long endElapsedRealtime = SystemClock.elapsedRealtime();
        if (endElapsedRealtime - startElapsedRealtime > RIVER_PATROL_MIN_SECOND * 1000) {
            return true;
        } else {
            return false;
        }
    }

    public static final int RIVER_PATROL_MIN_DISTANCE = 0;

    /**
     * With the minimum at 0, any value from getDistance passes, because it sums non-negative
     * parts.
     */
    private boolean isRiverPatrolValidByDistance() {
        if (getDistance() >= RIVER_PATROL_MIN_DISTANCE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据巡河的距离及时间判断是否可以结束此次巡河
     */
    public boolean isRiverPatrolValid() {
        return isRiverPatrolValidByTime() && isRiverPatrolValidByDistance();
    }

    /**
     * 如果巡河时间大于 RIVER_PATROL_MIN_SECOND(5分钟，即300s)，则提交巡河记录
     */
    private boolean commitRiverPatrolRecordIfValid() {
        if (isRiverPatrolValidByTime()) {
            showEndRiverPatrolConfirmDialog();
            return true;
        } else {
            Toast.makeText(getContext(), "当前巡查时间未满" + RIVER_PATROL_MIN_SECOND / 60 + "分钟，请继续巡查！", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
    }

    private void showEndRiverPatrolConfirmDialog() {
        showIosChoiceDialog("确认结束巡查吗？", "取消", "确定", new DialogClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                commitRiverPatrolRecord();
            }
        });
    }

    /**
     * Copies each track point into a LanLngFromInfo and serialises the list with Gson; an empty
     * track gives [].
     */
    private String getLatitudeLongitudeJson() {
        ArrayList<LanLngFromInfo> myList = new ArrayList<LanLngFromInfo>();
        for (int j = 0; j < gcj02List.size(); j++) {
            LatLng latLng = new LatLng(gcj02List.get(j).latitude, gcj02List.get(j).longitude);
            LanLngFromInfo lanLngFromInfo = new LanLngFromInfo(latLng.latitude, latLng.longitude);
            myList.add(lanLngFromInfo);
        }
        return new Gson().toJson(myList); // 将List转成Json格式
    }

    /**
     * Ends the patrol and sends it. The end time is derived, not read: a start of 09:00:00 plus
     * 330000 ms elapsed gives 09:05:30. State is reset before the upload, so even a blocked upload
     * leaves the patrol ended. With network it posts the track; without network it saves the track
     * locally.
     */
    private void commitRiverPatrolRecord() {
        long endElapsedRealtime = SystemClock.elapsedRealtime();
        if (timer != null) {
            timer.stop();
            // Setting the base to now makes the stopped chronometer show zero.
            timer.setBase(endElapsedRealtime);
        }


        isGoing = false;
        tvTask.setText("开始巡查");

        waterview.reset();

        // Track JSON and distance are taken while gcj02List still holds the patrol; later steps
        // clear it.
        latitudeLongitude = getLatitudeLongitudeJson();
        int distanceTotal = getDistance();
        totalMileage = getDistanceStr(distanceTotal);


        long timeIntervalMillis = endElapsedRealtime - startElapsedRealtime;
        // Both times use the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        startTime = format.format(startTimeMillis);
        endTime = format.format(startTimeMillis + timeIntervalMillis);
        Log.i(TAG, "开始时间：" + startTime + "/n 结束时间：" + endTime + "巡河时间：" + (timeIntervalMillis));
        Log.i(TAG, "巡河距离：" + distanceTotal);
        if (CommonUtils.isNetworkEnable(getContext())) {
            // A second call within one second of the last accepted one returns here, after the
            // patrol state above has already been reset.
            if (!isRightButtonClickable()) {
                return;
            }
            showLoadDialog();
            insertPatrolTrackDetail();
        } else {
            insertPatrolTrackToOffline();
        }

    }

    /**
     * Accepts a call only if more than 1000 ms have passed since the last accepted one; the first
     * call passes because lastClickTime starts at 0.
     */
    private boolean isRightButtonClickable() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = curTime;
        return true;
    }

    /**
     * Builds a TrackInfo from the current category's id and name plus the values prepared by
     * commitRiverPatrolRecord, inserts it with the DAO on an io thread and clears the track. The
     * main-thread consumer hides the loading dialog and offers to open the offline records list,
     * where the record can be submitted later.
     */
    private void insertPatrolTrackToOffline() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                showLoadDialog();
                TrackInfo info = new TrackInfo();
                info.setCategory(requestCategory);
                if (requestCategory == 0) {
                    info.setWater_body(riverId);
                    info.setWater_name(riverName);
                } else if (requestCategory == 1) {
                    info.setWater_body(lakeId);
                    info.setWater_name(lakeName);
                } else if (requestCategory == 3) {
                    info.setWater_body(microWaterId);
                    info.setWater_name(microWaterName);
                }
                info.setStart_time(startTime);
                info.setEnd_time(endTime);
                info.setLatitudeLongitude(latitudeLongitude);
                info.setDistance(totalMileage);
                dao.insert(info);
                gcj02List.clear();
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hideLoadDialog();
                        showIosChoiceDialog("记录提交失败，请前往我的-离线记录页面手动提交巡河记录", null, "前往提交", new DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                Intent intent = new Intent();
                                intent.setClass(getContext(), OfflineRecyclerActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Asks for water bodies of the current category within the given distance of the given point;
     * the answer is handled in successResult.
     */
    public void findNeighRiver(String distance, String latitude, String longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("distance", "" + distance);
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        params.put("category", "" + requestCategory);
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(OnsiteRiverPatrolFragment.this, params, NeighRiverResp.NeighRiverData.class,
                        "apipatrol/patrolRiver/findNeighRiver");
    }

    /**
     * Fetches the user's patrol counts, which successResult shows in tvTips with wording chosen by
     * category.
     */
    public void getPersonLogStatistics() {
        Map<String, String> params = new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(OnsiteRiverPatrolFragment.this, params, PersonLogStatisticsDataResp.class,
                        "apipatrol/patrolTrack/mine/statistics");
    }

    /**
     * Requests the outline of the selected water body, sending the current category as the type;
     * for category 2 no id is put.
     */
    public void getWaterBodyDetail() {
        Map<String, String> params = new HashMap<>();
        if (requestCategory == 0) {
            params.put("id", riverId);
        } else if (requestCategory == 1) {
            params.put("id", lakeId);
        } else if (requestCategory == 3) {
            params.put("id", microWaterId);
        }
        params.put("type", "" + requestCategory);
        NetworkServiceUtil.getInstance().getApiService()
                .commonGet(OnsiteRiverPatrolFragment.this, params, WaterBodyDetailData.class,
                        "apibase/uni/reachEtc/detailInfo");
    }
    /**
     * Set once any river outline has been drawn; after that, refreshes and taps skip
     * getUserAllReach.
     */
    private boolean isGetWaterBody = false;
    /**
     * Requests all water bodies assigned to the user and shows the loading dialog until the answer
     * or the error arrives.
     */
    public void getUserAllReach() {
        Map<String, String> params = new HashMap<>();
        NetworkServiceUtil.getInstance().getApiService()
                .commonListGet(OnsiteRiverPatrolFragment.this, params, WaterBodyDetailData.class,
                        "apibase/uni/reachEtc/userAllReach");
        showLoadDialog();
    }


    /**
     * Posts the finished patrol as a form, using values prepared by commitRiverPatrolRecord.
     * Success opens the log report with the returned id; failure saves the patrol offline.
     */
    public void insertPatrolTrackDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("category", "" + requestCategory);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("latitudeLongitude", latitudeLongitude);
        params.put("totalMileage", "" + totalMileage);
        if (requestCategory == 0) {
            params.put("riverId", riverId);
            params.put("riverName", riverName);
        } else if (requestCategory == 1) {
            params.put("riverId", lakeId);
            params.put("riverName", lakeName);
        } else if (requestCategory == 3) {
            params.put("riverId", microWaterId);
            params.put("riverName", microWaterName);
        }
        NetworkServiceUtil.getInstance().getApiService()
                .commonPostForm(OnsiteRiverPatrolFragment.this, params, PatrolTrackResp.PatrolTrackData.class,
                        "apipatrol/patrolTrack/insertPatrolTrackDetail");
        showLoadDialog();
    }

    /**
     * Draws an orange line, width 8, for a water-body course.
     */
    protected void drawMyRoute(List<LatLng> points) {
        OverlayOptions options = new PolylineOptions()
                .color(0xAAFF6C00)
                .width(8).points(points);
        mBaiduMap.addOverlay(options);
        // Centres the map on the first point, so points must not be empty.
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(points.get(0));
        mBaiduMap.setMapStatus(mapstatusupdate);
    }

    /**
     * Draws the walked track in blue, width 16, without moving the map. The location listener
     * calls it with the whole track on each update, adding a new overlay each time.
     */
    protected void drawMyRoute2(List<LatLng> points) {
        OverlayOptions options = new PolylineOptions()
                .color(0xFF0096FF)
                .width(16).points(points);
        mBaiduMap.addOverlay(options);
    }

    /**
     * isFinal chooses between the two icons, and the map is centred on the marker; point-like
     * water bodies are shown this way.
     */
    public void addMarkPoint(double latitude, double longitude, boolean isFinal) {
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap;
        if (isFinal) {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_blue);
        } else {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.tag_ic_cur_location);
        }
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(mapstatusupdate);
    }

    /**
     * Fills the lake area yellow with a cyan border whose width is the point count; a lake of 12
     * points gets a border 12 wide. It centres on the first point, so pts must not be empty.
     */
    public void addPolygon(List<LatLng> pts) {
        OverlayOptions polygonOption = new PolygonOptions()
                .points(pts)
                .stroke(new Stroke(pts.size(), 0xAA2EE7FF))
                .fillColor(0xAAFFFF00);
        mBaiduMap.addOverlay(polygonOption);
        LatLng point = new LatLng(pts.get(0).latitude, pts.get(0).longitude);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(point);
        mBaiduMap.setMapStatus(mapstatusupdate);
    }


    // 计算巡视轨迹的总长度
    private int getDistance() {
        int distanceTotal = 0;
        for (int k = 0; k < gcj02List.size() - 1; k++) {
            LatLng point1 = new LatLng(gcj02List.get(k).latitude, gcj02List.get(k).longitude);
            LatLng point2 = new LatLng(gcj02List.get(k + 1).latitude, gcj02List.get(k + 1).longitude);
            int distance = (int) DistanceUtil.getDistance(point1, point2);
            distanceTotal = distanceTotal + distance;
        }
        return distanceTotal;
    }

    /**
     * Converts metres to kilometres before formatting, so 1534 becomes 1.534;
     * CommonUtils.floatFormat2 decides the final text.
     */
    private String getDistanceStr(int distanceTotal) {
        return CommonUtils.floatFormat2((float) (distanceTotal / 1000.0));
    }

    /**
     * Course of the selected river from its detail, used by drawDistance; null until a river-like
     * detail arrives.
     */
    private ArrayList<LatLng> riverPoints;
    /**
     * Dotted line from the last drawDistance call, kept so the next location update can remove it
     * before drawing a new one.
     */
    private Overlay distanceOverlay;

    /**
     * Finds the river vertex closest to the last reported position, comparing truncated metres,
     * and links the two with a dotted red line and a label window 70 px above the user. The
     * nearest vertex is used, not the nearest point on a segment: with vertices at 120 m and 85 m
     * the label reads 85米.
     */
    private void drawDistance() {
        if (riverPoints != null && riverPoints.size() > 0) {
            LatLng myLatLng = new LatLng(mLatitude, mLongitude);

            int size = riverPoints.size();
            // Starting from the first vertex means myDistance holds a real distance before the
            // loop compares.
            LatLng riverPoint = riverPoints.get(0);
            int myDistance = (int) DistanceUtil.getDistance(riverPoint, myLatLng);
            int pointDistance;
            for (int i = 0; i < size; i++) {
                pointDistance = (int) DistanceUtil.getDistance(riverPoints.get(i), myLatLng);

                if (pointDistance < myDistance) {
                    myDistance = pointDistance;
                    riverPoint = riverPoints.get(i);
                }
            }
            List<LatLng> points = new ArrayList<>();
            points.add(myLatLng);
            points.add(riverPoint);
            OverlayOptions myOverlayOptions = new PolylineOptions().width(8).color(0xAAFF0000).points(points)
                    .dottedLine(true);
            distanceOverlay = mBaiduMap.addOverlay(myOverlayOptions);

            Button distanceButton = new Button(getContext());
            distanceButton.setBackgroundResource(R.drawable.riverpatrol_infowindow_background);
            // Only the label's background is made translucent; the text stays opaque.
            distanceButton.getBackground()
                    .setAlpha(50); // 50/255 透明度
            distanceButton.setText(myDistance + "米");
            distanceButton.setTextColor(getResources().getColor(R.color.white));
            InfoWindow mInfoWindow = new InfoWindow(distanceButton, myLatLng, -70);
            mBaiduMap.showInfoWindow(mInfoWindow);

        }
    }


    /**
     * Compares as strings, because stored ids are getId() converted to text.
     */
    private boolean isExistedByPatrolRiverList(String id) {
        for (PatrolRiverPo patrolRiverPo : mPatrolRiverList) {
            if (String.valueOf(patrolRiverPo.getId())
                    .equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The answer sets the assessment cycle time and the progress statistics text.
     */
    public void getAssesment() {
        Map<String, String> params = new HashMap<>();
        NetworkServiceUtil.getInstance().mNetworkApiService.commonGet(OnsiteRiverPatrolFragment.this, params,
                AssesmentBean.class, "apipatrol/patrolTrack/app/assesment");
    }

    /**
     * The answer fills the progress list and shows or hides its panels.
     */
    public void getPatrolTrackProgress() {
        Map<String, String> params = new HashMap<>();
        NetworkServiceUtil.getInstance().mNetworkApiService.commonListGet(OnsiteRiverPatrolFragment.this, params,
                RiverProgress.class, "apipatrol/patrolTrack/app/progress");
    }

    /**
     * Handles each location update in order: map location data, stored coordinates, distance line,
     * centring, first lookup and track recording.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {


            // The accuracy radius is logged and also passed to the map as the accuracy of the
            // location data.
            float radius = location.getRadius();
            Log.e("loctrace", "radius=" + radius);


            // 设置定位数据, 只有先允许定位图层后设置数据才会生效
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius()) // 半径
                    .direction((float) degree) // 指南针的方向
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // The map's location layer is enabled in initView right after initMap starts the client;
            // fixes arrive later, so this data takes effect.
            mBaiduMap.setMyLocationData(data);

            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
            // The previous distance line is removed before a new one is drawn. Either way
            // drawDistance runs, and it draws nothing until riverPoints holds a course.
            if (distanceOverlay != null) {
                distanceOverlay.remove();
                drawDistance();
            } else {
                drawDistance();
            }

            // Compass mode makes the location arrow follow the heading from the sensors; the
            // setting is applied on every update.
            MyLocationConfiguration configuration = new MyLocationConfiguration
                    (MyLocationConfiguration.LocationMode.COMPASS, true, null);
            mBaiduMap.setMyLocationConfigeration(configuration);

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // An update whose latitude equals Double.MIN_VALUE is not used for centring, the first
            // lookup or the track.
            if (mLatitude != Double.MIN_VALUE) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
            // The first usable update starts the nearby lookup, and that answer hides the loading
            // dialog; every other update hides it directly.
            if (mLatitude != Double.MIN_VALUE && isFirstLocation) {
                isFirstLocation = false;
                findNeighRiver(searchDistance, "" + mLatitude, "" + mLongitude);
            } else {
                hideLoadDialog();
            }

            // Points are recorded only during a patrol. A line needs two points, so the first
            // point is stored without drawing.
            if (isGoing && mLatitude != Double.MIN_VALUE) {
                gcj02List.add(latLng);
                if (gcj02List.size() > 1) {
                    drawMyRoute2(gcj02List);
                }
            }
        }
    }

    /**
     * Shows the location row when water bodies are known, and otherwise the unlocated hint and the
     * reset link.
     */
    private void setItemVisibility() {
        if (mPatrolRiverList.isEmpty()) {
            rlLocation.setVisibility(View.INVISIBLE);
            tvUnlocated.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.VISIBLE);
        } else {
            rlLocation.setVisibility(View.VISIBLE);
            tvUnlocated.setVisibility(View.GONE);
            tvReset.setVisibility(View.GONE);
        }
    }

    /**
     * Each block checks the path string and casts result to the type its request asked for, so
     * every path here must match the string in its request method. A block that returns ends the
     * whole method.
     */
    @Override
    public void successResult(Serializable result, String apiPath, int resultCode, int requestCode) {
        if (apiPath.equals("apipatrol/patrolRiver/findNeighRiver")) {
            hideLoadDialog();
            NeighRiverResp.NeighRiverData data = (NeighRiverResp.NeighRiverData) result;
            // The list is replaced even when the answer is empty or null, so an empty answer
            // clears any earlier list.
            mPatrolRiverList = new ArrayList<>();
            if (data != null && data.getList() != null) {
                mPatrolRiverList = data.getList();
            }
            if (mPatrolRiverList.size() > 0) {

                if (requestCategory == 0) {
                    // An earlier pick survives a refresh if the new list still contains it;
                    // otherwise the first entry is taken. Example: with riverId 7 and listed ids 3
                    // and 7, 7 stays; with ids 3 and 5, 3 is chosen.
                    if (TextUtils.isEmpty(riverId) || !isExistedByPatrolRiverList(riverId)) {
                        riverName = mPatrolRiverList.get(0)
                                .getName();
                        riverId = mPatrolRiverList.get(0)
                                .getId() + "";

                        tvLocation.setText("" + riverName);
                        setItemVisibility();
                    }

                } else if (requestCategory == 1) {
                    if (TextUtils.isEmpty(lakeId) || !isExistedByPatrolRiverList(lakeId)) {
                        lakeName = mPatrolRiverList.get(0)
                                .getName();
                        lakeId = mPatrolRiverList.get(0)
                                .getId() + "";
                        tvLocation.setText("" + lakeName);
                    }
                } else if (requestCategory == 3) {
                    if (TextUtils.isEmpty(microWaterId) || !isExistedByPatrolRiverList(microWaterId)) {
                        microWaterName = mPatrolRiverList.get(0)
                                .getName();
                        microWaterId = mPatrolRiverList.get(0)
                                .getId() + "";
                        tvLocation.setText("" + microWaterName);
                    }

                }
                // A kept pick is named too, so the label follows the category that is shown.
                tvLocation.setText("" + (requestCategory == 0 ? riverName : requestCategory == 1 ? lakeName : microWaterName));
                // Fetching the detail draws the selected water body on the map.
                getWaterBodyDetail();

                // The picker opens only after a reset or location tap, and only for rivers.
                if (requestCategory == 0 && isReset) {
                    isReset = false;
                    showSelectRiverPicker();
                    setItemVisibility();
                }

            } else {
                // With nothing nearby, the current category's selection is cleared; the unlocated
                // hint is shown only for rivers.
                showToast("没有获取到" + toastStr + "信息~");

                if (requestCategory == 0) {
                    tvUnlocated.setText("没有获取到" + toastStr + "信息~");
                    setItemVisibility();
                }

                if (requestCategory == 0) {
                    riverName = "";
                    riverId = "";
                } else if (requestCategory == 1) {
                    lakeName = "";
                    lakeId = "";
                } else if (requestCategory == 3) {
                    microWaterName = "";
                    microWaterId = "";
                }


            }

        }
        if (apiPath.equals("apipatrol/patrolTrack/mine/statistics")) {
            hideLoadDialog();
            PersonLogStatisticsDataResp data = (PersonLogStatisticsDataResp) result;
            if (data == null) {
                showToast("未获取到巡查次数信息!");
                return;
            }
            // Categories 1 and 2 get one wording and the rest another; both show the current-month
            // counts.
            if (requestCategory == 1 || requestCategory == 2) {
                tvTips.setText(
                        "本年度已巡查" + data.getCurMonthNormalCount() + "次，应巡查" + data.getCurMonthTotalCount() + "次");
            } else {
                tvTips.setText("本月应巡：" + data.getCurMonthTotalCount() + "    本月已巡：" + data.getCurMonthNormalCount());
            }

        }

        if (apiPath.equals("apipatrol/patrolTrack/app/assesment")) {
            AssesmentBean item = (AssesmentBean) result;
            if (item != null) {
                if (tvCircle != null) {
                    tvCircle.setText(item.getAssessmentCycleTime());
                }

                if (tvProgressStatistics != null) {
                    tvProgressStatistics.setText(item.getProgressStatistics());
                }

            }
        }

        if (apiPath.equals("apipatrol/patrolTrack/app/progress")) {
            hideLoadDialog();
            List<RiverProgress> list = (List<RiverProgress>) result;
            // A null list hides the cycle and statistics rows; the views are null-checked only on
            // this branch.
            if (list != null) {
                mRiverProgressAdapter.setNewData(list);
                rlCircle.setVisibility(View.VISIBLE);
                rlProgressStatistics.setVisibility(View.VISIBLE);
            } else {
                if (rlCircle != null) {
                    rlCircle.setVisibility(View.INVISIBLE);
                }
                if (rlProgressStatistics != null) {
                    rlProgressStatistics.setVisibility(View.INVISIBLE);
                }

            }
        }

        if (apiPath.equals("apibase/uni/reachEtc/detailInfo")) {
            WaterBodyDetailData data = (WaterBodyDetailData) result;
            if (data == null) {
                return;
            }
            if (data.getCoordinate() == null) {
                return;
            }


            // Each coordinate is a longitude,latitude string, so index 1 becomes the latitude.
            String[] coordinate = data.getCoordinate();

            // The shape depends on count and category. One point, or a micro water body with more,
            // gives a marker at the first point. A river with more than one point, or any other
            // category with exactly two, gives a line. A lake with three or more gives a polygon.
            // A lake with two points is drawn as a line, one with five as a polygon, and an empty
            // array draws nothing.
            if ((coordinate.length > 1 && requestCategory == 3) ||
                    (coordinate.length == 1)) {
                String[] lngLat = coordinate[0].split(",");
                addMarkPoint(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]), false);

            } else if ((coordinate.length > 1 && requestCategory == 0) ||
                    (coordinate.length == 2)) {

                riverPoints = new ArrayList<>();

                for (int i = 0; i < coordinate.length; i++) {
                    String[] lngLat = coordinate[i].split(",");
                    LatLng point = new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
                    riverPoints.add(point);
                }
                // riverPoints is kept so later location updates redraw the distance to this
                // course.
                drawMyRoute(riverPoints);
                drawDistance();

            } else if ((coordinate.length > 2 && requestCategory == 1)) {
                List<LatLng> lakePoints = new ArrayList<>();
                for (int i = 0; i < coordinate.length; i++) {
                    String[] lngLat = coordinate[i].split(",");
                    LatLng point = new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
                    lakePoints.add(point);
                }
                addPolygon(lakePoints);
            }

        }

        // Outlines are drawn in orange with a name label, after the loading dialog from
        // getUserAllReach is hidden.
        if (apiPath.equals("apibase/uni/reachEtc/userAllReach")) {
            hideLoadDialog();
            List<WaterBodyDetailData> riverList = (List<WaterBodyDetailData>) result;
            if (riverList == null) {
                return;
            }
            // Each river is labelled with its name at its first point. drawMyRoute centres on each
            // river in turn, so the map ends on the last one drawn.
            for (int i = 0; i < riverList.size(); i++) {
                String[] coordinate = riverList.get(i)
                        .getCoordinate();
                String riverName = riverList.get(i)
                        .getName();

                // Rivers with no or fewer than two coordinates are skipped, and so are entries
                // without a comma. Each drawn river is labelled at its first point.
                if (coordinate != null && coordinate.length >= 2) {
                    ArrayList<LatLng> allRiverList = new ArrayList<>();
                    for (int j = 0; j < coordinate.length; j++) {
                        String[] lngLat = coordinate[j].split(",");
                        if (lngLat.length >= 2) {
                            LatLng point = new LatLng(Double.valueOf(lngLat[1]), Double.valueOf(lngLat[0]));
                            allRiverList.add(point);
                        }
                    }
                    drawMyRoute(allRiverList);
                    OverlayOptions mTextOptions = new TextOptions().text(" " + riverName + " ")
                            .bgColor(0xFFFF7417)
                            .fontSize(35)
                            .fontColor(0xFFFFFFFF)
                            .rotate(0)
                            .position(allRiverList.get(0));
                    mBaiduMap.addOverlay(mTextOptions);
                    isGetWaterBody = true;

                }
            }
        }

        if (apiPath.equals("apipatrol/patrolTrack/insertPatrolTrackDetail")) {
            PatrolTrackResp.PatrolTrackData data = (PatrolTrackResp.PatrolTrackData) result;
            String logId = data != null ? data.getId() : null;
            // A missing data object or id, or "0", is treated as a failed upload. The record is
            // saved offline instead, and the log report is not opened.
            if (TextUtils.isEmpty(logId) || logId.equals("0")) {
                insertPatrolTrackToOffline();
                GToast.getInsance()
                        .show("接口调用失败，稍后请到离线记录里提交!!");
                return;
            } else {
                // On success the log report opens for the new record, and only then is the track
                // cleared.
                startLogReportActivity(logId);
            }
            gcj02List.clear();
        }
    }

    /**
     * Mirrors successResult by path. A failed upload saves the patrol offline; other failures hide
     * the loading dialog or show the message.
     */
    @Override
    public void errorResult(Serializable result, String apiPath, int requestCode, int errorCode, String msg) {
        // The server message is shown as it comes.
        if (apiPath.equals("apipatrol/patrolRiver/findNeighRiver")) {
            GToast.getInsance()
                    .show("" + msg);
            hideLoadDialog();
        }

        if (apiPath.equals("apibase/uni/reachEtc/userAllReach")) {
            hideLoadDialog();
            GToast.getInsance()
                    .show("绘制河道失败，请重新获取河道");
        }

        if (apiPath.equals("apipatrol/patrolTrack/mine/statistics")) {
            hideLoadDialog();

        }
        if (apiPath.equals("apibase/uni/reachEtc/detailInfo")) {


        }

        // Any upload failure falls back to the same offline save and toast as a missing id.
        if (apiPath.equals("apipatrol/patrolTrack/insertPatrolTrackDetail")) {
            insertPatrolTrackToOffline();
            GToast.getInsance()
                    .show("接口调用失败，稍后请到离线记录里提交!!");

        }
        if (apiPath.equals("apipatrol/patrolTrack/app/progress")) {
            hideLoadDialog();
        }

        if (apiPath.equals("apipatrol/patrolTrack/app/progress")) {

        }

        if (apiPath.equals("apipatrol/patrolTrack/app/assesment")) {


        }
    }
}
