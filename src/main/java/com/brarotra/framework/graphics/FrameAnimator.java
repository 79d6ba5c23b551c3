/*
 * Steps an integer frame index between startFrame and frameCount - 1 as time accumulates. advance
 * moves at most one frame per call, forward or, in ping-pong mode, backward. At either end it
 * stops, wraps to the other end or reverses, depending on the looping and pingPong flags. Frame
 * count and start frame stay 0 until set, and frameDuration defaults to 0.1.
 */
package com.brarotra.framework.graphics;

public final class FrameAnimator
{
    private int currentFrame;
    private int frameCount;
    private int startFrame;
    private float elapsed;
    private float frameDuration;
    /**
     * Once true, advance does nothing; no method here clears it.
     */
    private boolean finished;
    private boolean looping;
    private boolean pingPong;
    /**
     * True while stepping backward.
     */
    private boolean reversed;
    
    public FrameAnimator()
    {
        frameDuration = 0.1F;
    }
    
    public final void setFrameCount(int count)
    {
        frameCount = count;
    }
    
    public final void setLooping(boolean loop)
    {
        looping = loop;
    }
    
    public final boolean isFinished()
    {
        return finished;
    }
    
    /**
     * Returns true when the frame changed. At most one step per call however large delta is; leftover
     * time is dropped.
     */
    public final boolean advance(float delta)
    {
        boolean changed = false;
        if(!finished)
        {
            elapsed += delta;
            // The comparison is strict: with duration 0.1, a delta of exactly 0.1 does not step,
            // but the next positive delta does.
            if(elapsed > frameDuration)
            {
                while(elapsed > frameDuration) 
                    elapsed -= frameDuration;

                elapsed = 0.0F;
                if(!reversed)
                {
                    currentFrame++;
                    // Past the end going forward: without looping it holds the last frame and
                    // finishes; looping with ping-pong turns back at the last frame; plain looping
                    // wraps to startFrame, so with startFrame 2 and frameCount 5 the frames run 2,
                    // 3, 4, 2.
                    if(currentFrame >= frameCount)
                        if(!looping)
                        {
                            currentFrame = frameCount - 1;
                            finished = true;
                        } 
                        else if(pingPong)
                        {
                            currentFrame = frameCount - 1;
                            reversed = true;
                        } 
                        else
                        {
                            currentFrame = startFrame;
                        }
                } 
                else
                {
                    currentFrame--;
                    // Below startFrame going backward: looping ping-pong turns forward at
                    // startFrame, looping alone jumps to the last frame, and without looping it
                    // stops at startFrame and finishes.
                    if(currentFrame < startFrame)
                        if(looping)
                        {
                            if(pingPong)
                            {
                                currentFrame = startFrame;
                                reversed = false;
                            } 
                            else
                            {
                                currentFrame = frameCount - 1;
                            }
                        } 
                        else
                        {
                            currentFrame = startFrame;
                            finished = true;
                        }
                }
                changed = true;
            }
        }

        return changed;
    }
    
    public final int getCurrentFrame()
    {
        return currentFrame;
    }
    
    public final void setFrameDuration(float duration)
    {
        frameDuration = duration;
    }

    public final void setStartFrame(int frame)
    {
        startFrame = frame;
    }
    
    public final void setPingPong(boolean enabled)
    {
        pingPong = enabled;
    }

    public final void setCurrentFrame(int frame)
    {
        currentFrame = frame;
    }
}
