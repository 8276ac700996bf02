/*
 * Base for intent services whose work must finish with the CPU awake. A receiver calls
 * acquireStaticLock before starting the service, and onHandleIntent runs the subclass's
 * doReminderWork and then releases the shared partial wake lock, even if the work throws.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the device awake from the moment a receiver takes the lock until doReminderWork is done.
 */
public abstract class WakeIntentService extends IntentService {

	private static final String LOCK_NAME_STATIC = "com.alrelin.fragmentiiklasebachatamusic.WakeIntentService";
	private static PowerManager.WakeLock lockStatic = null;

	abstract void doReminderWork(Intent intent);

	public WakeIntentService(String name) {
		super(name);
	}

	public static void acquireStaticLock(Context context) {
		getLock(context).acquire();
	}

	/**
	 * Synchronized so two callers cannot create two locks. The single lock is reference-counted,
	 * so each acquire needs one matching release.
	 */
	synchronized private static PowerManager.WakeLock getLock(Context context) {
		if (lockStatic == null) {
			PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME_STATIC);
			lockStatic.setReferenceCounted(true);
		}
		return lockStatic;
	}

	@Override
	final protected void onHandleIntent(Intent intent) {
		try {
			doReminderWork(intent);
		} finally {
			PowerManager.WakeLock lock = getLock(this);
			if (lock.isHeld()) {
				lock.release();
			}
		}
	}
}
