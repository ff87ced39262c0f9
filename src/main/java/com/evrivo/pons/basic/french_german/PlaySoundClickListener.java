package com.evrivo.pons.basic.french_german;

import android.view.View;

/**
 * Plays the sound for a list row; any failure is only logged.
 */
final class PlaySoundClickListener
  implements View.OnClickListener
{
	final ViewHolderList holder;
	final IPlaySound sound;
  final int position;

  PlaySoundClickListener(ViewHolderList viewholderlist, IPlaySound iplaysound, int paramInt)
  {
    holder = viewholderlist;
    sound = iplaysound;
    position = paramInt;
  }

  public final void onClick(View paramView)
  {
    try
    {
      sound.play(holder, position);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
