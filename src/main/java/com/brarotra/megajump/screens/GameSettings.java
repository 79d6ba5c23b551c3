/*
 * Renders the in-game overlay as a singleton node at highest priority. Each frame draws the pause
 * menu, the top bar, an optional timed balloon that pulses near its end, and the score and height
 * digits. It then draws the best-score marker when one exists. It also throttles the sound played
 * on score gains. The digit displays are package-visible because BestMarker reads their values.
 * reset() prepares a run and builds the marker.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.entity.RenderableNode;
import com.brarotra.framework.graphics.FrameAnimator;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.OESSprite;
import com.brarotra.ndk.graphics.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the overlay of the game screen, such as the top bar, scores, the flash and the pause menu.
 */
public final class GameSettings extends RenderableNode {
    /**
     * Built when the class is initialised, and the constructor reads the screen width, so
     * GraphicsContext must already be sized by then.
     */
    private static GameSettings instance = new GameSettings();

    public static GameSettings getInstance() {
        return instance;
    }

    private OESSprite topSprite;

    private OESSprite flashSprite;
    private boolean flashing;
    private float flashTimer;
    private FrameAnimator animator = new FrameAnimator();

    DigitDisplay scoreDigits;
    DigitDisplay heightDigits;

    /**
     * While set, score gains add points silently. The timer clears it after 0.05 s.
     */
    private boolean soundCooldown;
    private float cooldownTimer;

    /**
     * BestMarker sets this to null itself when its animation finishes.
     */
    BestMarker bestMarker;

    private float alphaStep;

    private GameSettings() {
        final float marginFactor = 0.1f;
        final float marginHeight = GraphicsContext.getWidth() * marginFactor;
        // At width 480, marginHeight is 48 and marginPixel is 4.
        int marginPixel = (int) (marginHeight * 0.1f);

        topSprite = new OESSprite();
        topSprite.setTexId(R.array.altas1_ui_coincollect);
        topSprite.setHeightConstrainProportion(marginHeight * 0.85f);
        topSprite.setLeftTop(0, marginPixel);

        flashSprite = new OESSprite();
        flashSprite.setTexId(R.array.altas1_ui_balloon);
        flashSprite.setHeightConstrainProportion(marginHeight * 1.3f);
        // Centres the balloon horizontally at the top of the screen.
        flashSprite.setLeftTop(GraphicsContext.toPixelWidth(0.5f) - flashSprite.getWidth() / 2, 0);

        // Score digits start just right of the top-bar sprite.
        scoreDigits = DigitDisplay.createLeftAligned(topSprite.getWidth(), marginPixel * 2);
        scoreDigits.setDigitHeight((int) (marginHeight * 0.8f));

        // Height digits are right-aligned 0.3 margins in from the right edge. At width 480 that is x
        // = 480 - 14 = 466.
        heightDigits = DigitDisplay.createRightAligned(GraphicsContext.getWidth() - (int) (marginHeight * 0.3f), marginPixel * 2);
        heightDigits.setDigitHeight((int) (marginHeight * 0.8f));

        // The pulse alpha is alphaStep times the animator frame, so it rises and falls in steps of
        // 0.1.
        alphaStep = 0.1f;
        animator.setFrameCount(12);
        animator.setStartFrame(2);
        animator.setLooping(true);
        animator.setPingPong(true);
        animator.setFrameDuration(0.02f);

        this.setPriority(RenderPriority.HIGHEST);
    }

    /**
     * Only the first gain in each 0.05 s window plays the next sound and restarts the cooldown.
     * For example, gains at 0.00 s and 0.03 s give one sound.
     */
    public void addScore(int scoreToAdd) {
        scoreDigits.value += scoreToAdd;
        if (!soundCooldown) {
            SoundManager.getInstance().playNext();
            soundCooldown = true;
            cooldownTimer = 0;
        }
    }

    /**
     * flashTime is in seconds and counts down with the real frame delta. The pulse restarts from
     * frame 0.
     */
    public void startFlash(int flashId, float flashTime){
        this.flashing = true;
        this.flashTimer = flashTime;
        flashSprite.setTexId(flashId);
        animator.setCurrentFrame(0);
    }

    @Override
    public void render(GL10 gl, float delta) {
        Sprite.flush(true);

        // The pause menu advances by a fixed 0.02, not by delta.
        PauseMenu.getInstance().render(gl, 0.02f);

        topSprite.drawOES();

        if (flashing) {
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // The balloon stays opaque until 3 s remain, then pulses. For example, a 5 s flash is
            // solid for 2 s. On the frame the timer runs out it is still drawn once, at the opaque
            // white set by the previous frame.
            flashTimer -= delta;
            if (flashTimer <= 0)
            {
                flashing = false;
            }
            else if (flashTimer < 3)
            {
                // pulse during the last seconds of the flash
                animator.advance(delta);
                gl.glColor4f(1, 1, 1, alphaStep * animator.getCurrentFrame());
            }
            flashSprite.drawOES();
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
        gl.glColor4f(1, 1, 1, 1);

        scoreDigits.drawValue();
        heightDigits.drawValue();

        if (bestMarker != null) {
            // Drawn after the digits so it lies on top. This call may null bestMarker.
            bestMarker.render(gl, 0.02f);
        }

        // The timer runs in both states. After a cooldown ends, more than 0.5 s without a sound
        // resets the sound index, so the next burst of gains starts its sequence again.
        cooldownTimer += delta;
        if (soundCooldown) {
            if (cooldownTimer > 0.05f) {
                soundCooldown = false;
                cooldownTimer = 0f;
            }
        } else {
            if (cooldownTimer > 0.5f) {
                SoundManager.getInstance().resetIndex();
                cooldownTimer = 0f;
            }
        }
    }

    public void setHeight(int height) {
        this.heightDigits.value = height;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling or disabling the overlay also switches the pause menu.
        PauseMenu.getInstance().setActive(enabled);
    }

    public void stopFlash() {
        this.flashing = false;
    }

    public int getScore() {
        return scoreDigits.value;
    }

    public int getHeight() {
        return heightDigits.value;
    }

    /**
     * Clears the height to 0, so setHeight must follow reset to show one. A marker exists only
     * when the stored best for the current mode is over 100.
     */
    public void reset() {
        scoreDigits.value = 0;
        heightDigits.value = 0;
        flashing = false;
        int best = ProfileManager.getInstance().getBestScoreAt(GameController.getInstance().getModeIndex());
        if (best > 100) {
            bestMarker = new BestMarker(this);
            bestMarker.setTargetScore(best);
        } else {
            bestMarker = null;
        }
    }
}
