/*
 * Game-specific sound manager built on the framework's SoundManager and kept as a single instance.
 * The constructor creates every SoundEffect, and onInit later loads each raw resource into the
 * inherited soundPool and passes the returned id to configure. Callers then play effects through
 * the playX methods, or step through eight tones with playNext and resetIndex. The button sound is
 * also bound to GameEvent.Button through a SoundBinding.
 */
package com.brarotra.megajump.settings;

import android.content.Context;

import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.sound.SoundBinding;
import com.brarotra.framework.sound.SoundEffect;
import com.brarotra.hyperjumplite.R;

public final class SoundManager extends com.brarotra.framework.sound.SoundManager
{
	/**
	 * Created when the class loads; the private constructor keeps this the only instance.
	 */
	private static SoundManager instance = new SoundManager();
	
	public static SoundManager getInstance()
	{
		return instance;
	}
	
	/**
	 * Each effect is built with this manager and has no loaded sound until onInit configures it.
	 */
	private SoundEffect buttonSound = new SoundEffect(this);
	private SoundEffect jumpSound = new SoundEffect(this);
	private SoundEffect highJumpSound = new SoundEffect(this);
	private SoundEffect fallSound = new SoundEffect(this);
	private SoundEffect gameOverSound = new SoundEffect(this);
	private SoundEffect springSound = new SoundEffect(this);
	private SoundEffect coinSound = new SoundEffect(this);
	private SoundEffect hitSound = new SoundEffect(this);
	private SoundEffect breakSound = new SoundEffect(this);
	private SoundEffect explodeSound = new SoundEffect(this);
	private SoundEffect scoreSound = new SoundEffect(this);
	private SoundEffect warnSound = new SoundEffect(this);
	private SoundEffect dieSound = new SoundEffect(this);
	private SoundEffect newRecordSound = new SoundEffect(this);
	private SoundEffect windSound = new SoundEffect(this);
	private SoundEffect openingSound = new SoundEffect(this);
	private SoundEffect fanfareSound = new SoundEffect(this);
	
	/**
	 * Eight tone effects are created in the constructor, so playNext never meets a null slot even
	 * before onInit.
	 */
	private SoundEffect[] toneSounds = new SoundEffect[8];
	/**
	 * The next tone slot, kept below toneSounds.length by playNext and set to zero by resetIndex.
	 */
	private int nextIndex;

	private SoundManager()
	{
		for (int i = 0; i < toneSounds.length; i++)
		{
			toneSounds[i] = new SoundEffect(this);
		}
	}
	
	@Override
	protected final void onInit(Context context)
	{
		// Order must match toneSounds: id i loads into slot i, and this array needs at least
		// toneSounds.length entries.
		int[] toneSoundIds = new int[] { R.raw.tone1, R.raw.tone2, R.raw.tone3, R.raw.tone4, R.raw.tone5, R.raw.tone6, R.raw.tone7, R.raw.tone8 };
		for (int i = 0; i < toneSounds.length; i++)
		{
			// Android SoundPool.load returns a sound id; the last argument is the load priority.
			// Tone effects get a reduced volume.
			toneSounds[i].configure(soundPool.load(context, toneSoundIds[i], 1), 0L, 0);
			toneSounds[i].volume = 0.3f;
		}
		
		// Effects here are configured as (id, 50L, level), with the level from 1 to 3 depending on
		// the effect. The tones use 0L and 0, and the opening sound uses 5000L.
		jumpSound.configure(soundPool.load(context, R.raw.block, 1), 50L, 1);
		highJumpSound.configure(soundPool.load(context, R.raw.bootsjump, 1), 50L, 1);
		fallSound.configure(soundPool.load(context, R.raw.iron, 1), 50L, 1);

		coinSound.configure(soundPool.load(context, R.raw.eat, 1), 50L, 1);
		hitSound.configure(soundPool.load(context, R.raw.hurt, 1), 50L, 1);
		
		springSound.configure(soundPool.load(context, R.raw.hidingmoney, 1), 50L, 2);
		breakSound.configure(soundPool.load(context, R.raw.starjump, 1), 50L, 2);
		
		explodeSound.configure(soundPool.load(context, R.raw.superrocket, 1), 50L, 3);
		gameOverSound.configure(soundPool.load(context, R.raw.gameover, 1), 50L, 3);
		
		buttonSound.configure(soundPool.load(context, R.raw.button, 1), 50L, 1);
		scoreSound.configure(soundPool.load(context, R.raw.balloon, 1), 50L, 1);
		warnSound.configure(soundPool.load(context, R.raw.black_whole, 1), 50L, 2);
		dieSound.configure(soundPool.load(context, R.raw.die, 1), 50L, 3);
		newRecordSound.configure(soundPool.load(context, R.raw.new_record, 1), 50L, 3);
		windSound.configure(soundPool.load(context, R.raw.red_rocket, 1), 50L, 3);
		openingSound.configure(soundPool.load(context, R.raw.openning, 1), 5000L, 3);
		fanfareSound.configure(soundPool.load(context, R.raw.random, 1), 50L, 2);

		// This is the only SoundBinding registered here; every other effect plays only when its
		// method is called.
		register(new SoundBinding(GameEvent.Button, buttonSound));
		// The button sound plays at full volume, 1.0, against the tones' 0.3.
		buttonSound.volume = 1.0f;
	}
	
	/**
	 * Cycles through tone1 to tone8: after slot 7 the index wraps to 0, so a ninth call replays
	 * tone1.
	 */
	public final void playNext()
	{
		toneSounds[nextIndex].play();
		nextIndex++;
		if (nextIndex >= toneSounds.length)
			nextIndex = 0;
	}
	
	/**
	 * The next playNext call starts again at tone1.
	 */
	public final void resetIndex()
	{
		nextIndex = 0;
	}
	
	/**
	 * Each playX method plays exactly one effect field and keeps no state of its own.
	 */
	public final void playJump()
	{
		jumpSound.play();
	}
	
	public final void playHighJump()
	{
		highJumpSound.play();
	}
	
	public final void playFall()
	{
		fallSound.play();
	}
	
	public final void playSpring()
	{
		springSound.play();
	}
	
	public final void playCoin()
	{
		coinSound.play();
	}
	
	public final void playHit()
	{
		hitSound.play();
	}
	
	public final void playBreak()
	{
		breakSound.play();
	}
	
	public final void playExplode()
	{
		explodeSound.play();
	}

	public final void playWind()
	{
		windSound.play();
	}
	
	public final void playScore()
	{
		scoreSound.play();
	}
	
	public final void playWarn()
	{
		warnSound.play();
	}
	
	public final void playDie()
	{
		dieSound.play();
	}
	
	public final void playNewRecord()
	{
		newRecordSound.play();
	}
	
	/**
	 * The opening effect is the one configured with 5000L instead of 50L.
	 */
	public final void playOpening()
	{
		openingSound.play();
	}
	
	public final void playGameOver()
	{
		gameOverSound.play();
	}
	
	public final void playFanfare()
	{
		fanfareSound.play();
	}
}
