package com.unicom.huzhouriver3.common;

import com.igexin.sdk.PushService;

/**
 * The app's push service, handed to PushManager.initialize.
 */
public class GetuiPushService extends PushService {
}
