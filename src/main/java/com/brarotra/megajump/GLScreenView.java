/*
 * Hosts the game's GL surface on top of GLScreenViewBase. The static initializer loads the native
 * "hyperjump" library and starts it before any instance exists. onInit hands sprite animation
 * frame counts to native code, and onSurfaceReady sets up textures, sound, profiles and the
 * controller binding. Each frame, onUpdate advances the current GameScreen if there is one and
 * then the entity manager, while isPaused defers to GameController. setScreen swaps the static
 * currentScreen, moving the active and paused flags and the touch listener registration from the
 * old screen to the new one.
 */
package com.brarotra.megajump;

import android.content.Context;
import android.util.AttributeSet;

import com.brarotra.framework.GLScreenViewBase;
import com.brarotra.framework.GameScreen;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.input.InputManager;
import com.brarotra.hyperjumplite.MainActivity;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.JNILibrary;

public class GLScreenView extends GLScreenViewBase {
	static {
		// Runs once when the class is loaded, so the native library is in place before appStart
		// and before any constructor of this view.
		System.loadLibrary("hyperjump");
		JNILibrary.appStart();
	}

	public GLScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The flags argument is not passed on, so this constructor behaves exactly like the
	 * two-argument one.
	 */
	public GLScreenView(Context context, AttributeSet attrs, int flags) {
		super(context, attrs);
	}
	
	@Override
	protected final Class getDrawableClass() {
		return R.drawable.class;
	}

	@Override
	protected final Class getAtlasClass() {
		return R.array.class;
	}

	@Override
	protected final String getAppName() {
		return "jumplite";
	}
	
	@Override
	protected final void onSurfaceReady() {
		setMaxFrameTime(0.03f);
		
		GraphicsContext.getInstance().initTextureData(false);

		SoundManager.getInstance().init(getContext());
        ProfileManager.getInstance().load();

        // The cast requires this view to live inside MainActivity; any other Context makes it
        // throw ClassCastException.
        GameController.getInstance().bindActivity((MainActivity)this.getContext());
	}

    @Override
	protected final void onUpdate(float delta) {
        // The screen is updated before the entities, and the null check lets frames run before
        // setScreen is first called.
        if (currentScreen != null)
            currentScreen.onUpdate(delta);
        EntityManager.getInstance().update(delta);
    }
	
    @Override
	protected final boolean isPaused() {
        return GameController.getInstance().isPaused();
    }
    
    @Override
    protected final void onInit() {
    	// resource id / count pairs, followed by a 0
    	JNILibrary.setAnimationData(new int[]{
    		R.array.altas1_coin, 6,
    		R.array.altas1_enemy, 2,
    		R.array.altas1_star, 6,
    		R.array.altas1_fly, 3,
    		R.array.altas1_block, 2,
    		R.array.altas1_monster_tumble, 4,
    		R.array.altas1_monster_boost, 6,
    		R.array.altas1_monster_jump, 4,
    		R.array.altas1_monster_fall, 4,
    		R.array.altas1_monster_steer, 2,
    		R.array.altas1_monster_flowup, 4,
    		0
    	});
    }
    
    /**
     * Shared by all instances; replacing it only through setScreen keeps the touch listener
     * registration in step with it.
     */
    public static GameScreen currentScreen;
    public static void setScreen(GameScreen screen) {
        // The outgoing screen is deactivated, paused and unregistered before the new one is
        // stored, so touches stop reaching it.
        if (currentScreen != null) {
            currentScreen.setActive(false);
            currentScreen.setPaused(true);
            InputManager.getInstance().removeTouchListener(currentScreen);
        }
        currentScreen = screen;
        // Passing null leaves no screen active and none registered for touches.
        if (currentScreen != null) {
            currentScreen.setActive(true);
            currentScreen.setPaused(false);
            InputManager.getInstance().addTouchListener(currentScreen);
        }
    }
}
