/*
 * Plays one sound on the launcher player's track at the data's frequency. Locking the track keeps
 * playbacks that share it from overlapping; exceptions are printed and swallowed.
 */
package com.evrivo.pons.basic.french_german;

import com.evrivo.sound.SoundData;

final class SoundPlayRunnable implements Runnable
{
	final Launcher.Player player;
	final SoundData data;

	SoundPlayRunnable(Launcher.Player player, SoundData data)
	{
		this.player = player;
		this.data = data;
	}

	public final void run()
	{
		synchronized (player.track)
		{
			try
			{
			    Sound.getInstance(player.launcher.context).play(player.track, data.freq);
	        }
			catch (Exception e)
			{
				e.printStackTrace();
            }
		}
	}
}
