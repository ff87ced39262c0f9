/*
 * Collects the RECEIVE_ALL_INFO replies for a ManagerService sweep. It merges each reply's named
 * bundles into the shared map. Once the reply count reaches the expected count, it broadcasts the
 * combined RECEIVE_SERVICES result and clears busy, which lets a new sweep start.
 */
package com.evrivo.pons.basic.french_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

final class ManagerInfoReceiver extends BroadcastReceiver
{
	final ManagerService manager;
	
	ManagerInfoReceiver(ManagerService manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.paragon.evrivo.action.RECEIVE_ALL_INFO")) {
			// Error replies add no entries but are still counted below, so a package that fails
			// does not stop the sweep from finishing.
			if (intent.getStringExtra("error") == null) {
				final String[] names = intent.getStringArrayExtra("names");
				for (final String name : names)
					manager.infos.put(name, intent.getBundleExtra(name));
			}
			manager.receivedCount += 1;
			if (manager.receivedCount >= manager.expectedCount) {
				manager.busy = false;
				final Intent send = new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES");
				// The combined reply lists every collected name, then attaches each name's bundle
				// under that same name. This matches the layout each single reply used.
				send.putExtra("names", (String[]) manager.infos.keySet().toArray(new String[manager.infos.keySet().size()]));
				for (final String name : (Set<String>) manager.infos.keySet())
					send.putExtra(name, (Bundle) manager.infos.get(name));
				manager.sendBroadcast(send);
			}
		}
	}
}
