package com.unicom.taskmodule.util;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Switches the fragments of a tabbed screen in one container: the current one is hidden, the
 * chosen one shown, or added under its tag the first time.
 */
public class FragmentChangeHelper {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private Fragment currentFragment;
    private HashMap<String, Fragment> fragments = new HashMap<>();

    /**
     * currentFragment: the one shown now (after recreation, the one restored under the saved tag);
     * it may be one that was never added.
     */
    public FragmentChangeHelper(FragmentActivity activity, Fragment currentFragment, @IdRes int containerId) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.currentFragment = currentFragment;
        this.containerId = containerId;
    }

    /**
     * The fragments by tag. Where the FragmentManager already holds a fragment under a tag (it
     * restored it after recreation), that one replaces the new one in the caller's map, so no tab
     * is added twice.
     */
    public void setAllTags(HashMap<String, Fragment> fragments) {
        for (String tag : fragments.keySet()) {
            Fragment restored = fragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                fragments.put(tag, restored);
            }
        }
        this.fragments = fragments;
    }

    public void switchFragment(String tag) {
        Fragment target = fragments.get(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null && currentFragment != target && currentFragment.isAdded()) {
            transaction.hide(currentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, tag);
        }
        // Now, so that a quick second switch sees the fragment as added.
        transaction.commitNowAllowingStateLoss();
        currentFragment = target;
    }
}
