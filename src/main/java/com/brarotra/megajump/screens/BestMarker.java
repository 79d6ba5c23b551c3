/*
 * Draws a translucent vertical track near the right edge whose start icon climbs as the owner's
 * score and height total approaches a target score. Once the total reaches the target, it posts an
 * Arrive event, pauses the game, plays the new-record sound and switches to an animation. In that
 * animation a marker grows and moves to the screen centre under a flash, then shrinks away. At the
 * end it resumes the game, may add a JetEffect, and clears the owner's bestMarker so it is no
 * longer rendered. GameSettings creates it in reset and calls render once per frame.
 */
package com.brarotra.megajump.screens;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.FlashEffect;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.util.ReflectionUtils;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.effect.JetEffect;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.OESSprite;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

final class BestMarker {
    /**
     * Icon width is two margins, and the track is drawn that wide.
     */
    private final int margin;
    private final int trackHeight;
    private final int trackX;
    private final int trackBaseY;
    private final int labelY;
    private final int centerX;
    private final int centerY;
    private final int endWidth;
    private final float maxElapsed;

    private int targetScore;
    private float elapsed;

    private final float[] texCoords;
    private final FloatBuffer texCoordBuffer;

    private Texture trackTexture;
    private OESSprite markerSprite;

    private OESSprite startIcon;
    private OESSprite endIcon;

    private FlashEffect flash;

    private boolean reached;

    final GameSettings owner;

    public BestMarker(GameSettings parent) {
        owner = parent;

        margin = GraphicsContext.toPixelWidth(0.03f);
        trackHeight = GraphicsContext.toPixelHeight(0.4f);
        trackX = GraphicsContext.getWidth() - margin * 2;
        trackBaseY = GraphicsContext.toPixelHeight(0.1f);
        // The end icon sits here, one margin below the track base, and the reached animation
        // starts from here.
        labelY = trackBaseY - margin;

        centerX = GraphicsContext.toPixelWidth(0.5f);
        centerY = GraphicsContext.toPixelHeight(0.5f);
        endWidth = GraphicsContext.toPixelWidth(0.6f);

        // Seconds of the grow-and-flash phase. Elapsed time advances a fixed 0.02 per render, so
        // the phase lasts 75 renders, and the 0.2 s shrink after it lasts 10 more.
        maxElapsed = 1.5f;

        // Corner order suits a four-vertex triangle strip. The v values of the second and fourth
        // vertices are stretched below.
        texCoords = new float[]{
                0, 0,
                0, 1,
                1, 0,
                1, 1
        };
        texCoordBuffer = ReflectionUtils.toFloatBuffer(texCoords);

        trackTexture = TextureManager.getInstance().getTexture(R.drawable.graduated);
        trackTexture.setGLPara(GL10.GL_NEAREST, GL10.GL_NEAREST, GL10.GL_CLAMP_TO_EDGE, GL10.GL_REPEAT);

        startIcon = new OESSprite();
        startIcon.setTexId(R.array.altas1_monster_normal);
        startIcon.setWidthConstrainProportion(margin * 2);

        endIcon = new OESSprite();
        endIcon.setTexId(R.array.altas1_newrecord_icon);
        endIcon.setWidthConstrainProportion(margin * 2);

        // repeat the track texture along its height
        texCoordBuffer.put(3, trackHeight * 0.09f);
        // Indices 3 and 7 are the v coordinates of vertices 1 and 3. Because T wraps with
        // GL_REPEAT, a 400-pixel track tiles the texture 36 times.
        texCoordBuffer.put(7, trackHeight * 0.09f);
    }

    /**
     * GameSettings.reset calls this with a stored best over 100 before any render, so the ratio
     * below never divides by zero there.
     */
    public void setTargetScore(int score) {
        targetScore = score;
    }

    /**
     * The animation does not use the frame time passed in; it steps by a fixed 0.02.
     */
    public void render(GL10 gl, float animationTime) {
        if (reached) {
            if (elapsed > maxElapsed) {
                // Runs from 0.2 down to 0 during the 0.2 s after maxElapsed. For example, elapsed
                // 1.6 gives 0.1, so the marker is a tenth of endWidth wide.
                float fadeOut = maxElapsed + 0.2f - elapsed;
                if (fadeOut > 0) {
                    markerSprite.setWidthConstrainProportion(fadeOut * endWidth);
                } else {
                    // After the shrink ends: resume the game, add a JetEffect only while the
                    // player's effect value is under 3, then drop the owner's reference. The
                    // return skips drawing on this final call.
                    GameController.getInstance().resume();
                    if (3 > EntityManager.player.getEffectValue()) {
                        EntityManager.player.addEffect(new JetEffect());
                    }
                    owner.bestMarker = null;
                    return;
                }
            } else {
                // Reaches 1 at elapsed 0.4 and then holds. At elapsed 0.2 the ratio is 0.5, so the
                // width and position are halfway from the track top to endWidth at the screen
                // centre.
                float ratio = Math.min(1.0f, elapsed / 0.4f);
                markerSprite.setWidthConstrainProportion(margin * 2 + ratio * (endWidth - margin * 2));
                markerSprite.setPosition(trackX + (int) (ratio * (centerX - trackX)),
                        labelY + (int) (ratio * (centerY - labelY)));
            }
            markerSprite.drawOES();
            flash.update(0.02f);
            flash.draw(gl, 1.5f, 1.5f, 1.5f);
            elapsed += 0.02f;
            if (elapsed > maxElapsed) {
                // Stops the flash from looping so it ends on its own after the grow phase.
                flash.setLooping(false);
            }
        } else {
            // The target is compared against the combined score and height shown by the owner's
            // digit displays.
            int total = ProfileManager.totalScore(owner.scoreDigits.value, owner.heightDigits.value);
            float ratio = (float) total / targetScore;
            // The start icon's offset shrinks to 0 as the ratio nears 1. For example, a ratio of
            // 0.25 on a 400-pixel track gives 300.
            int iconOffsetY = (int) ((1 - ratio) * trackHeight);

            // Runs once, because reached switches later calls to the animation branch. This frame
            // still draws the track, with the icon pinned at the end.
            if (ratio >= 1.0f) {
                EventManager.getInstance().postEvent(GameEvent.Arrive);

                markerSprite = new OESSprite();
                markerSprite.setTexId(R.drawable.new_record);
                markerSprite.setWidthConstrainProportion(margin * 2);
                markerSprite.setPosition(trackX, labelY);

                flash = new FlashEffect();
                flash.setPingPong(true);
                flash.setLooping(true);
                flash.setFrameDuration(0.05f);
                flash.setAnimation(1.2f, 0.8f, 0.05f);
                flash.reset(1.0f);

                GameController.getInstance().pause();
                SoundManager.getInstance().playNewRecord();
                reached = true;
                iconOffsetY = 0;
            }

            trackTexture.bindTexture();

            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
            gl.glColor4f(0.4f, 0.4f, 0.4f, 0.4f);
            gl.glPushMatrix();
            // The track centre's screen Y is converted to world space through the camera. The
            // shared quad is then scaled to two margins by trackHeight.
            gl.glTranslatef(trackX - 1, PlayerController.camera.toWorldY(trackBaseY + trackHeight * 0.5f), 0);
            gl.glScalef(margin * 2, trackHeight, 1);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, GraphicsContext.getInstance().getVertexBuffer());
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
            gl.glPopMatrix();

            gl.glColor4f(1, 1, 1, 1);
            endIcon.setPosition(trackX, labelY);
            endIcon.drawOES();

            this.startIcon.setPosition(trackX, trackBaseY + margin + iconOffsetY);
            this.startIcon.drawOES();

            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glColor4f(1, 1, 1, 1);
        }
    }
}
