/*
 * Drives a fading flash from a FrameAnimator: update advances the frame, and draw sets additive
 * blending and a color whose alpha is the current frame times the step. The remaining setters pass
 * straight through to the animator.
 */
package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

public final class FlashEffect
{
    private float scale;
    private FrameAnimator animator;
    
    public FlashEffect()
    {
        animator = new FrameAnimator();
        setAnimation(1.5F, 0.5F, 0.02F);
    }
    
    public final void update(float delta)
    {
        if(!animator.isFinished())
            animator.advance(delta);
    }
    
    /**
     * step is both the frame step and the alpha per frame. Defaults give about 75 frames, starting
     * at frame 25.
     */
    public final void setAnimation(float end, float start, float step)
    {
        scale = step;
        animator.setFrameCount((int)(end / step));
        animator.setStartFrame((int)(start / step));
    }
    
    public final void draw(GL10 gl10, float f, float f1, float z)
    {
        gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        // Alpha grows with the frame; at the default step 0.02, frame 25 gives alpha 0.5.
        gl10.glColor4f(1.5F, 1.5F, 1.5F, scale * animator.getCurrentFrame());
    }
    
    public final void setLooping(boolean loop)
    {
        animator.setLooping(loop);
    }
    
    public final void setPingPong(boolean enabled)
    {
        animator.setPingPong(enabled);
    }
    
    public final void reset(float f)
    {
        // Jumps to frame 1/step, the frame whose alpha is 1; with step 0.02 that is frame 50.
        animator.setCurrentFrame((int)(1.0F / scale));
    }
    
    public final void setFrameDuration(float duration)
    {
        animator.setFrameDuration(duration);
    }
}
