/*
 * Plays a raw sound resource through a new MediaPlayer created on each playSound call. This object
 * is the completion listener, so each player is released when its sound finishes. The Context is
 * injected once in the constructor and used to create every player.
 */
package com.renretix.activities.orderstatus.confirmation;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import javax.inject.Inject;

/**
 * Plays raw sound resources and releases the player when playback completes.
 */

public class SoundManager implements MediaPlayer.OnCompletionListener {

	/* ************************************************************************************************************* */
	/* OBJECT ATTRIBUTES																				 */
	/* ************************************************************************************************************* */

	private Context context;
	/**
	 * Holds only the most recent player. When an earlier player is replaced, it is still released
	 * when it completes.
	 */
	private MediaPlayer mediaPlayer;

	/* ************************************************************************************************************* */
	/* OBJECT INITIALIZATION.																					    	 */
	/* ************************************************************************************************************* */

	@Inject
	public SoundManager(Context context) {
		this.context = context;
	}


	/* ************************************************************************************************************* */
	/* MEDIA PLAYER																								     */
	/* ************************************************************************************************************* */

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Releases the player that finished. If playSound has been called again, this may not be
		// the player held in mediaPlayer.
		mp.release();
	}


	/* ************************************************************************************************************* */
	/* PUBLIC METHODS (UI)																				     */
	/* ************************************************************************************************************* */

	/**
	 * Plays the given raw sound resource.
	 */
	public void playSound(@RawRes int soundId) {
		// MediaPlayer.create returns a prepared player, so start() can follow it directly.
		mediaPlayer = MediaPlayer.create(context, soundId);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.start();
	}
}
