/*
 * Singleton that calls update on every registered Updatable each frame, with membership changes
 * deferred. Each object gets an integer slot index, reusing the smallest freed slot or else
 * counting up from 1. indexMap and updateList hold the live set, while add, remove and destroy
 * only queue requests that flushPending applies at the start of update and in clearAll.
 * flushPending applies additions, then removals, then destroys, which also dispose the object, so
 * changes requested during an update pass take effect on the next frame.
 */
package com.brarotra.framework.update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

public final class UpdateScheduler
{
    private static UpdateScheduler instance = new UpdateScheduler();
    private boolean running;
    /**
     * Next never-used slot; it starts at 1, so -1 can mark no slot.
     */
    private int nextIndex;
    private LinkedList pendingAdd;
    private LinkedList pendingDestroy;
    private LinkedList pendingRemove;
    private TreeSet freeIndices;
    private HashMap indexMap;
    private ArrayList updateList;
    
    private UpdateScheduler()
    {
        nextIndex = 1;
        pendingAdd = new LinkedList();
        pendingDestroy = new LinkedList();
        pendingRemove = new LinkedList();
        freeIndices = new TreeSet();
        indexMap = new HashMap();
        updateList = new ArrayList();
    }
    
    public static UpdateScheduler getInstance()
    {
        return instance;
    }

    private void releaseIndex(int i)
    {
        // -1 marks an object without a slot and is never put back in the pool.
        if(i != -1)
            freeIndices.add(Integer.valueOf(i));
    }
    
    private Updatable removeByIndex(int i)
    {
        Updatable updatable = (Updatable)indexMap.remove(Integer.valueOf(i));
        if(updatable != null)
            updateList.remove(updatable);
        return updatable;
    }
    
    private void flushPending()
    {
        if(!pendingAdd.isEmpty())
        {
            Updatable updatable;
            for(Iterator iterator = pendingAdd.iterator(); iterator.hasNext();)
            {
                updatable = (Updatable)iterator.next();
                if(updatable != null && !indexMap.containsKey(Integer.valueOf(updatable.getUpdateIndex())))
                {
                    updateList.add(updatable);
                    indexMap.put(Integer.valueOf(updatable.getUpdateIndex()), updatable);
                }
            }
            
            pendingAdd.clear();
        }
        Updatable updatable;
        int index;
        if(!pendingRemove.isEmpty())
        {
            for(Iterator iterator = pendingRemove.iterator(); iterator.hasNext();)
            {
                updatable = (Updatable)iterator.next();
                if(updatable != null)
                {
                    // Read the slot before resetting it to -1, since the release below needs the
                    // old value.
                    index = updatable.getUpdateIndex();
                    removeByIndex(index);
                    updatable.setUpdateIndex(-1);
                    releaseIndex(index);
                }
            }
            
            pendingRemove.clear();
        }
        // Polled one at a time, so any destroy queued while disposing is drained in this same
        // loop.
        while(pendingDestroy.size() > 0)
        {
            updatable = (Updatable)pendingDestroy.poll();
            if(updatable != null)
            {
                index = updatable.getUpdateIndex();
                removeByIndex(index);
                // Unlike a removal, a destroy also disposes the object after taking it out of the
                // live set.
                updatable.dispose();
                updatable.setUpdateIndex(-1);
                releaseIndex(index);
            }
        }
    }
    
    public final void update(float deltaTime)
    {
        flushPending();
        // add, remove and destroy only queue their changes, so updates in this loop leave the list
        // as it is.
        for(int i = 0; i < updateList.size(); i++)
        {
            Updatable updatable = (Updatable)updateList.get(i);
            updatable.update(deltaTime);
        }
    }
    
    public final void add(Updatable updatable)
    {
        if(updatable != null)
        {
            // Already live: adding again only cancels a queued removal.
            if(indexMap.containsKey(Integer.valueOf(updatable.getUpdateIndex())))
            {
                pendingRemove.remove(updatable);
            } 
            else
            {
                if(pendingAdd.contains(updatable))
                    return;
                int i;
                // Reuse the smallest freed slot, so with 3 and 7 free the object gets 3; otherwise
                // take nextIndex.
                if(freeIndices.size() > 0)
                {
                    i = ((Integer)freeIndices.first()).intValue();
                    freeIndices.remove(Integer.valueOf(i));
                } else
                {
                    i = nextIndex;
                    nextIndex++;
                }
                updatable.setUpdateIndex(i);
                pendingAdd.add(updatable);
            }
        }
    }
    
    public final void start()
    {
        if(!running)
            running = true;
    }
    
    public final void remove(Updatable updatable)
    {
        if(updatable != null)
        {
            // Not yet live: undo the add at once and free its slot.
            if(pendingAdd.contains(updatable))
            {
                releaseIndex(updatable.getUpdateIndex());
                updatable.setUpdateIndex(-1);
                pendingAdd.remove(updatable);
            } else
            {
                // Neither live nor pending: nothing to remove.
                if(!indexMap.containsKey(Integer.valueOf(updatable.getUpdateIndex())))
                    return;
                pendingRemove.add(updatable);
            }
        }
    }
    
    public final void clearAll()
    {
        flushPending();
        int i = 0;
        do
        {
            if(i >= updateList.size())
                break;
            Updatable updatable = (Updatable)updateList.get(i);
            // Destroys live objects whose isAlive reports false; the second flush applies those
            // destroys.
            if(!updatable.isAlive())
                destroy(updatable);
            i++;
        } while(true);

        flushPending();
        pendingAdd.clear();
        pendingRemove.clear();
        pendingDestroy.clear();
    }
    
    public final void destroy(Updatable updatable)
    {
        if(updatable != null)
        {
            // Live objects are destroyed at the next flush; any other object is disposed at once
            // and dropped from the pending lists.
            if(indexMap.containsKey(Integer.valueOf(updatable.getUpdateIndex())))
            {
                if(!pendingDestroy.contains(updatable))
                    pendingDestroy.add(updatable);
            } 
            else
            {
                releaseIndex(updatable.getUpdateIndex());
                updatable.dispose();
                updatable.setUpdateIndex(-1);
                pendingAdd.remove(updatable);
                pendingRemove.remove(updatable);
            }
        }
    }

}
