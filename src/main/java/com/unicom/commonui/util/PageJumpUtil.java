/*
 * Turns a task code or an appraisal type into navigation. One path returns to the manager home
 * page: it posts an ItemChangeEvent and then closes every activity except MainProjectActivity. The
 * other path starts a detail screen in another module through an explicit ComponentName built from
 * AppUtils.appPackageName and a class name written as a string, so the compiler never checks those
 * targets. Most task targets receive the id, and many also receive sourcePage, as Bundle extras.
 */
package com.unicom.commonui.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.unicom.basetool.AppUtils;
import com.unicom.baseui.BaseTopTopActivity;
import com.unicom.commonui.model.event.ItemChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务页面跳转
 */

public class PageJumpUtil {

    //跳转目标
    public static final int AIM_INSPECT = 11; //巡河
    public static final int AIM_WATER_QUALITY_MONTHLY = 12; //水质监测(月)
    public static final int AIM_WATER_QUALITY_YEARLY = 21; //水质监测(年)
    public static final int AIM_ONE_RIVER_PLAN = 22; //一河一策
    public static final int AIM_PROJECT_EXECUTIVE = 23; //项目执行月报
    public static final int AIM_ORGANIZATION_MEETING = 24; //组织会议
    public static final int AIM_PERFORMANCE_REPORT = 25; //绩效月报
    public static final int AIM_TEMPORARY_TASK = 31; //临时任务
    public static final int AIM_EVENT = 41; //事件
    public static final int AIM_IMPORTANT_PROJECT = 51;//河长任务--重点项目

    /**
     * Page index sent in ItemChangeEvent to pick the home tab.
     */
    public static final int MANAGER_HOME_PAGE = 1;//河长首页
    public static final int CHIEF_TASK_PAGE = 2;//河长任务首页


    /**
     * An aim that matches no case does nothing. Cases that call putLong unbox id, so a null id
     * throws NullPointerException there, while the event case turns null into the text "null".
     */
    public static void taskPageJump(Activity context, int aim, Long id, int sourcePage) {
        switch (aim) {
            case AIM_INSPECT: //巡河
                // Posts the tab switch first, then closes the screens stacked above the main
                // activity; id and sourcePage are not used here.
                EventBus.getDefault().post(new ItemChangeEvent(MANAGER_HOME_PAGE));
                PageJumpUtil.finishAll();

                break;

            // The monthly check is the only aim that opens DailyTaskDetailActivity.
            case AIM_WATER_QUALITY_MONTHLY: //水质监测(月)
                Intent intent = new Intent();
                Bundle bd = new Bundle();
                bd.putLong("id", id);
                bd.putInt("sourcePage", sourcePage);
                intent.putExtras(bd);
                intent.setComponent(new ComponentName(AppUtils.appPackageName,
                        "com.unicom.taskmodule.activity.DailyTaskDetailActivity"));
                context.startActivity(intent);
                break;

            // These five aims share YearlyTaskDetailActivity and pass the same id and sourcePage
            // extras.
            case AIM_WATER_QUALITY_YEARLY: //水质监测(年)
            case AIM_ONE_RIVER_PLAN: //一河一策
            case AIM_PROJECT_EXECUTIVE: //项目执行月报
            case AIM_ORGANIZATION_MEETING: //组织会议
            case AIM_PERFORMANCE_REPORT: //绩效月报
                Intent intent2 = new Intent();
                Bundle bd2 = new Bundle();
                bd2.putLong("id", id);
                bd2.putInt("sourcePage", sourcePage);
                intent2.putExtras(bd2);
                intent2.setComponent(new ComponentName(AppUtils.appPackageName,
                        "com.unicom.taskmodule.activity.YearlyTaskDetailActivity"));
                context.startActivity(intent2);
                break;

            case AIM_TEMPORARY_TASK: //临时任务
                Intent intent3 = new Intent();
                Bundle bd3 = new Bundle();
                bd3.putLong("id", id);
                bd3.putInt("sourcePage", sourcePage);
                intent3.putExtras(bd3);
                intent3.setComponent(new ComponentName(AppUtils.appPackageName,
                        "com.unicom.taskmodule.activity.TemporaryTaskDetailActivity"));
                context.startActivity(intent3);
                break;

            case AIM_EVENT: //事件
                Intent eventIntent = new Intent();
                Bundle eventBundle = new Bundle();
                // The event screen gets the id as a String, for example 42L becomes "42", and no
                // sourcePage.
                eventBundle.putString("id", id + "");
                eventIntent.setComponent(new ComponentName(AppUtils.appPackageName,
                        "com.unicom.eventmodule.activity.EventDetailActivity"));
                eventIntent.putExtras(eventBundle);
                context.startActivity(eventIntent);
                break;

            case AIM_IMPORTANT_PROJECT: //河长任务--重点项目
                Intent intentKeyProject = new Intent();
                Bundle bundle = new Bundle();
                // The key-project screen gets only the id.
                bundle.putLong("id", id);
                intentKeyProject.putExtras(bundle);
                intentKeyProject.setComponent(new ComponentName(AppUtils.appPackageName,
                        "com.unicom.taskmodule.activity.KeyProjectTabActivity"));
                context.startActivity(intentKeyProject);
                break;
        }
    }

    /**
     * Switching on a null type throws NullPointerException, and an unknown type does nothing.
     */
    public static void appraisalsPageJump(Activity context, String type){
        switch (type) {
            case "patrol": //巡河
                EventBus.getDefault().post(new ItemChangeEvent(MANAGER_HOME_PAGE));
                PageJumpUtil.finishAll();
                break;

            case "event": //事件
                Intent itEvent = new Intent();
                Bundle bdEvent = new Bundle();
                // The event list screen is opened with type set to 1.
                bdEvent.putInt("type", 1);
                itEvent.putExtras(bdEvent);
                itEvent.setComponent(new ComponentName(AppUtils.appPackageName,
                        "com.unicom.eventmodule.activity.EventRecyclerActivity"));
                context.startActivity(itEvent);
                break;

            case "learn": //学习
                // The study list opens without any extras.
                Intent itLearn = new Intent();
                itLearn.setComponent(new ComponentName(AppUtils.appPackageName,
                        "com.unicom.studymodule.activity.StudyRecyclerActivity"));
                context.startActivity(itLearn);
                break;
        }
    }

    /**
     * 关闭除 MainProjectActivity 以外的所有页面
     */
    public static void finishAll() {
        // Iterating from the end means a removal at the current index would not shift the entries
        // still to be visited.
        for (int i = BaseTopTopActivity.sActivities.size() - 1; i >= 0; i--) {
            Activity activity = BaseTopTopActivity.sActivities.get(i);
            // Kept by simple class name only, so a class with that name in any package is spared.
            if (!activity.getClass().getSimpleName().equals("MainProjectActivity")) {
                // Skips activities that are already closing so finish is not requested twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                    // Zero animation resources remove the exit transition, so the stack closes
                    // without visible animations.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
