/*
 * Plays one sound on the card player's track at the data's frequency. Locking the track runs
 * playbacks that share it one after another; any exception is printed and not rethrown.
 */
package com.evrivo.pons.basic.french_german;

import com.evrivo.sound.SoundData;

final class LookupSoundRunnable
	implements Runnable
{
	final LookupCard.Player player;
	final SoundData data;

	LookupSoundRunnable(LookupCard.Player player, SoundData data)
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
				Sound.getInstance(player.card).play(player.track, data.freq);
            }
			catch (Exception e)
			{
				e.printStackTrace();
            }
		}
	}
}
