/*
 * Drives the player. Each update advances active effects, eases horizontal speed toward the tilt
 * target, applies gravity, moves and wraps the position and moves the camera. It then calls the
 * active motion state's end, so transitions see this step's velocities. render draws the effects
 * and then the state's sprite. Motion states sit in an array indexed by MotionType ordinal and
 * read the public velocity fields. Effects arriving by AttachRagdoll events or addEffect drop
 * existing effects whose bits do not overlap.
 */
package com.brarotra.megajump.action;

import com.brarotra.framework.entity.EventfulEntity;
import com.brarotra.framework.event.Event;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.OrthoViewport;
import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.util.RingBuffer;
import com.brarotra.megajump.event.AttachRagdollEvent;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.megajump.entity.EntityManager;
import com.brarotra.megajump.entity.effect.Effect;

import javax.microedition.khronos.opengles.GL10;

public final class PlayerController extends EventfulEntity {
    /**
     * These constants are computed once from the screen size when the class loads; jumps are
     * negative in velocityY and gravity adds positive speed.
     */
    public static float unitScale = GraphicsContext.toPixelWidth(0.07f);
    public static float doubleUnit = unitScale * 2;
    private static float wrapWidth = GraphicsContext.getWidth();
    public static final float maxVelocity = GraphicsContext.getWidth() * 2.5f;
    /**
     * With screen width W: maxVelocity is 2.5W, jumpVelocity -2.125W, highJumpVelocity about
     * -2.87W, maxSwayVelocity about 2.34W and fallThreshold -0.85W.
     */
    public static final float jumpVelocity = -maxVelocity * 0.85f;
    public static final float highJumpVelocity = jumpVelocity * 1.35f;
    public static final float maxSwayVelocity = -jumpVelocity * 1.1f;
    public static final float cameraMargin = 0.35f * GraphicsContext.getHeight();
    public static final float tiltFactor = GraphicsContext.getWidth() * 0.25f;
    public static final float maxTilt = GraphicsContext.getWidth() * 2.0f;
    public static final float maxSpeed = maxVelocity * 1.0f;
    public static final float fallThreshold = jumpVelocity * 0.4f;
    public static final float steerThreshold = GraphicsContext.getWidth() * 0.2f;
    public static final OrthoViewport camera = (OrthoViewport) GraphicsContext.getInstance().getViewport();

    private RingBuffer effects = new RingBuffer(4);
    /**
     * Counts down every update with no floor; a positive value makes isInvulnerable true.
     */
    private float stunTimer;

    private MotionType currentMotion;
    private Action activeState;
    private Action[] states;

    public float velocityX;
    public float velocityY;
    public float verticalBoost;

    private boolean cameraLocked;
    private float swayVelocity;
    private float cameraY;
    private float targetVelocityX;
    private float swayScale = 1.0f;
    private boolean stuckCheckEnabled;
    private int stuckFrames;
    private float baseScale;

    /**
     * The velocity that jump assigns; enableHighJump and disableHighJump switch it between the two
     * jump constants.
     */
    public float launchVelocity = jumpVelocity;
    private boolean highJumpEnabled;

    public PlayerController() {
        baseScale = unitScale;
        // One slot per MotionType, filled by ordinal; getState and changeState index it the same
        // way, and all eight values get a state here.
        int stateCount = MotionType.values().length;
        states = new Action[stateCount];
        states[MotionType.Normal.ordinal()] = new NormalState(this);
        states[MotionType.Jump.ordinal()] = new JumpState(this);
        states[MotionType.Fall.ordinal()] = new FallState(this);
        states[MotionType.SteerLeft.ordinal()] = new SteerLeftAction(this);
        states[MotionType.SteerRight.ordinal()] = new SteerRightAction(this);
        states[MotionType.Tumble.ordinal()] = new TumbleAction(this);
        states[MotionType.Flowup.ordinal()] = new FlowupState(this);
        states[MotionType.Boost.ordinal()] = new BoostState(this);
        // Sets Normal active and begins it before the entity registers, so activeState is non-null
        // by the first update or render.
        changeState(MotionType.Normal);
        addEvent(GameEvent.AttachRagdoll);
        register();
        setPriority(RenderPriority.HIGH);
        setEnabled(true);
    }

    public final Action getState(MotionType type) {
        return states[type.ordinal()];
    }

    @Override
    public final void update(float deltaTime) {
        stunTimer -= deltaTime;
        // The index advances only when an effect is kept, so after removeAt the same index is read
        // again.
        for (int i = 0; i < effects.size();) {
            Effect entry = (Effect) effects.get(i);
            if (!entry.update(deltaTime)) {
                entry.detach();
                effects.removeAt(i);
                continue;
            }
            i++;
        }

        // Exponential easing: at 60 updates per second, each step closes 8/60, about 13%, of the
        // gap to the target.
        velocityX += (targetVelocityX - velocityX) * 8.0f * deltaTime;
        // Gravity is maxVelocity per second squared plus verticalBoost. From jumpVelocity with no
        // boost, upward speed reaches zero after 0.85 s.
        velocityY += (verticalBoost + maxVelocity) * deltaTime;
        if (velocityY > maxSpeed) {
            velocityY = maxSpeed;
        }
        position.x += velocityX * deltaTime;
        position.y += velocityY * deltaTime;

        // wrap around horizontally when leaving the screen
        if (position.x < -unitScale && velocityX < 0) {
            // Wrapping only while moving outward keeps a player sitting just past an edge from
            // being shifted back and forth.
            position.x += wrapWidth;
        } else if (position.x > wrapWidth + unitScale && velocityX > 0) {
            position.x -= wrapWidth;
        }

        if (!cameraLocked) {
            // camera follows the player smoothly, limited in speed and distance
            swayVelocity = ((position.y - cameraY) * 1.2f + velocityY * 1.2f + swayVelocity) * 0.5f;
            float maxSway = swayScale * maxSwayVelocity;
            if (swayVelocity > maxSway) {
                swayVelocity = maxSway;
            } else if (swayVelocity < -maxSway) {
                swayVelocity = -maxSway;
            }
            cameraY += swayVelocity * deltaTime;
            // Whatever the speed limit, the camera center stays within cameraMargin, 35% of the
            // screen height, of the player.
            float maxY = position.y + cameraMargin;
            float minY = position.y - cameraMargin;
            if (cameraY > maxY) {
                cameraY = maxY;
            } else if (cameraY < minY) {
                cameraY = minY;
            }
            camera.setCenterY(cameraY);
        }
        // end runs after the physics step, so states decide transitions from this update's
        // velocities.
        activeState.end();
    }

    @Override
    public final void onEvent(Event event) {
        switch (event.getType()) {
            case AttachRagdoll:
                AttachRagdollEvent ragdollEvent = (AttachRagdollEvent) event;
                // A ragdoll attaches only if its category is at least that of the newest effect,
                // or at least 0 when no effect is active.
                if (ragdollEvent.getRagdoll().getCategory() >= getEffectValue()) {
                    addEffect(ragdollEvent.getRagdoll());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps existing effects whose getPriority bits overlap the new effect's getGroup bits. With
     * group 0b100, an effect of priority 0b011 is detached and removed, while one of 0b110 stays.
     * The new effect is then appended and attached.
     */
    public final void addEffect(Effect effect) {
        int category = effect.getGroup();
        // drop active effects that cannot coexist with the new one
        for (int i = 0; i < effects.size();) {
            Effect existing = (Effect) effects.get(i);
            int overlap = existing.getPriority() & category;
            if (overlap == 0) {
                existing.detach();
                effects.removeAt(i);
                continue;
            }
            i++;
        }
        effects.addLast(effect);
        effect.attach(this);
    }

    @Override
    public final void render(GL10 gl, float timeElapsed) {
        if (effects.beginIteration()) {
            for (Effect effect = (Effect) effects.next(); effect != null; effect = (Effect) effects.next()) {
                effect.render(timeElapsed);
            }
        }
        activeState.update(timeElapsed);
    }

    public final void setTargetVelocity(float velocity) {
        // The target is -velocity times tiltFactor, clamped to plus or minus maxTilt. Velocity -4
        // gives one screen width per second; velocity 10 gives -2.5W, clamped to -2W.
        targetVelocityX = Math.max(-maxTilt, Math.min(maxTilt, -velocity * tiltFactor));
        if (stuckCheckEnabled) {
            // flag when the tilt stays at its limit for 50 calls in a row
            if (targetVelocityX == maxTilt || targetVelocityX == -maxTilt) {
                stuckFrames++;
                if (stuckFrames >= 50) {
                    // After flagging, the code falls through and resets the count, so 50 more
                    // pinned calls are needed to flag again.
                    EntityManager.initialSpawn = true;
                } else {
                    // Returning here keeps the count; any call off the limit falls through and
                    // resets it.
                    return;
                }
            }
            stuckFrames = 0;
        }
    }

    /**
     * begin runs even when type is already current, so re-entering a motion restarts its
     * animation. A MotionState rewind finishes through this call.
     */
    public final void changeState(MotionType type) {
        if (type != currentMotion) {
            activeState = states[type.ordinal()];
            currentMotion = type;
        }
        activeState.begin();
    }

    public final void setStuckCheck(boolean enable) {
        stuckCheckEnabled = enable;
        stuckFrames = 0;
    }

    public final void setBaseScale(float scale) {
        baseScale = scale;
    }

    public final void setCameraLocked(boolean locked) {
        cameraLocked = locked;
        cameraY = camera.getCenterY();
    }

    public final void setSwayScale(float scale) {
        swayScale = scale;
    }

    public final void requestMotion(MotionType type) {
        activeState.switchTo(type);
    }

    public final void startMotion(MotionType type) {
        activeState.transitTo(type);
    }

    public final void setStunTimer(float seconds) {
        stunTimer = seconds;
    }

    public final float getBaseScale() {
        return baseScale;
    }

    /**
     * Returns the category of the most recently added effect, or 0 when none is active; onEvent
     * filtering and FlowupState's Boost rule both read it.
     */
    public final int getEffectValue() {
        Effect lastEffect = (Effect) effects.peekLast();
        return lastEffect != null ? lastEffect.getCategory() : 0;
    }

    public final void clearEffects() {
        if (effects.beginIteration()) {
            for (Effect effect = (Effect) effects.next(); effect != null; effect = (Effect) effects.next()) {
                effect.detach();
            }
            effects.clear();
        }
    }

    public final MotionType getCurrentMotion() {
        return currentMotion;
    }

    public final void jump() {
        // Velocity is set before the Jump request, so the player launches even if the active state
        // refuses the motion.
        velocityY = launchVelocity;
        requestMotion(MotionType.Jump);
        if (highJumpEnabled) {
            SoundManager.getInstance().playHighJump();
        }
    }

    public final void enableHighJump() {
        launchVelocity = highJumpVelocity;
        highJumpEnabled = true;
    }

    public final void disableHighJump() {
        launchVelocity = jumpVelocity;
        highJumpEnabled = false;
    }

    public final boolean isInvulnerable() {
        return stunTimer > 0;
    }
}
