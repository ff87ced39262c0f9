/*
 * Plays the sound for a fixed list position through IPlaySound when clicked; any exception from
 * playback is printed and swallowed, so the click handler never passes it on.
 */
package com.evrivo.pons.basic.french_german;

import android.view.View;

final class PlaySoundClickListener
  implements View.OnClickListener
{
	final ViewHolderList holder;
	final IPlaySound sound;
  final int position;

  PlaySoundClickListener(ViewHolderList holder, IPlaySound sound, int position)
  {
    this.holder = holder;
    this.sound = sound;
    this.position = position;
  }

  public final void onClick(View view)
  {
    try
    {
      sound.play(holder, position);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
