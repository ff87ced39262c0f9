/*
 * Finds every installed package that handles the shared MAIN action and asks each one, through its
 * own GET_ALL_INFO service action, for its dictionary info. ManagerInfoReceiver, registered in
 * onCreate, gathers the replies into infos and decides when the sweep is done. The busy flag makes
 * a start request that arrives mid-sweep do nothing.
 */
package com.evrivo.pons.basic.french_german.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerService extends Service {

	private BroadcastReceiver receiver;
	
	boolean busy = false;
	
	/**
	 * expectedCount is the number of packages asked in the current sweep, and receivedCount is the
	 * number of replies counted so far. Both are reset when a sweep starts.
	 */
	int expectedCount, receivedCount;
	
	/**
	 * Maps each reply name to its info bundle, and is rebuilt for each sweep.
	 */
	HashMap infos;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new ManagerInfoReceiver(this);
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.paragon.evrivo.action.RECEIVE_ALL_INFO");
		filter.addCategory("com.evrivo.pons.basic.french_german");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (!busy) {
			// busy is set before any request goes out, and ManagerInfoReceiver clears it once all
			// replies have arrived.
			busy = true;
			final List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(new Intent("com.paragon.all_evrivo.action.MAIN"), 0);
			final ArrayList<String> packages = new ArrayList<String>();
			for (final ResolveInfo info : resInfos)
				packages.add(info.activityInfo.packageName);
			expectedCount = packages.size();
			receivedCount = 0;
			infos = new HashMap();
			for (final String packageName : packages)
				startService(new Intent(packageName + ".GET_ALL_INFO").setPackage(packageName));
		}
	}
	
}
