/*
 * Keeps renderables in one list per priority and draws them bucket by bucket, lowest ordinal
 * first, each bucket in insertion order. add and remove only record requests in pending lists,
 * each cancelling a pending opposite request. renderAll applies additions, then removals, before
 * drawing, so the buckets stay unchanged during the draw loop even if a renderable enables or
 * disables others.
 */
package com.brarotra.framework.graphics;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

final class RenderQueue
{
    private LinkedList pendingAdd;
    private LinkedList pendingRemove;
    private ArrayList buckets[];
    
    public RenderQueue()
    {
        pendingAdd = new LinkedList();
        pendingRemove = new LinkedList();
        buckets = new ArrayList[RenderPriority.values().length];
        for(int i = 0; i < buckets.length; i++)
            buckets[i] = new ArrayList();

    }
    
    public final void add(Renderable renderable)
    {
        if(renderable != null)
        {
            if(!pendingAdd.contains(renderable))
                pendingAdd.add(renderable);
            // Cancels a pending removal, so a remove followed by an add in the same frame keeps
            // the object.
            if(pendingRemove.contains(renderable))
                pendingRemove.remove(renderable);
        }
    }

    public final void renderAll(GL10 gl10, float elapsedTime)
    {
        if(!pendingAdd.isEmpty())
        {
            do
            {
                Renderable renderable = (Renderable)pendingAdd.poll();
                if(renderable == null)
                    break;
                
                 // The bucket is chosen by the priority at the time the add is applied, and a
                 // renderable already in it is not added twice.
                 if(!buckets[renderable.getPriority().ordinal()].contains(renderable))
                    buckets[renderable.getPriority().ordinal()].add(renderable);
            } while(true);
        }
        if(!pendingRemove.isEmpty())
        {
            for(Renderable renderable = (Renderable)pendingRemove.poll(); renderable != null; renderable = (Renderable)pendingRemove.poll())
                buckets[renderable.getPriority().ordinal()].remove(renderable);

        }
        
        for(int i = 0; i < buckets.length; i++)
        {
            ArrayList bucket = buckets[i];
            for(int k = 0; k < bucket.size(); k++)
            {
                Renderable renderable = (Renderable)bucket.get(k);
                
                renderable.render(gl10, elapsedTime);
            }
        }
    }
    
    public final void remove(Renderable renderable)
    {
        if(renderable != null)
        {
            if(!pendingRemove.contains(renderable))
                pendingRemove.add(renderable);
            if(pendingAdd.contains(renderable))
                pendingAdd.remove(renderable);
        }
    }
}
