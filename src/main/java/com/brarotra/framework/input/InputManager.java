/*
 * Buffers touch and key input in two EventBuffers and hands it to listeners from dispatch.
 * recordTouch and recordKey write into the write buffer, while dispatch drains the read buffer and
 * then swaps the two, so input recorded before one dispatch is delivered by the next one. Listener
 * additions and removals are only queued, and dispatch applies them before delivering anything, so
 * calls made during delivery only touch the pending lists. Every touch goes to each touch listener
 * and then to a private TapDetector. Both record methods do nothing while locked is true.
 */
package com.brarotra.framework.input;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class InputManager {
	private static InputManager instance = new InputManager();
	
	private boolean locked;
	private EventBuffer[] buffers = new EventBuffer[2];
	private int writeIndex = 0;
	private int readIndex = 1;
	
	private TapDetector tapDetector = new TapDetector();
	
	// Touch
	private LinkedList pendingTouchAdds = new LinkedList();
	private LinkedList pendingTouchRemoves = new LinkedList();
	/**
	 * Live lists iterated by dispatch; entries stay unique because dispatch checks contains before
	 * adding.
	 */
	private ArrayList touchListeners = new ArrayList();
	
	// Batch
	private LinkedList pendingBatchAdds = new LinkedList();
	private LinkedList pendingBatchRemoves = new LinkedList();
	private ArrayList batchListeners = new ArrayList();

	private InputManager() {
		buffers[0] = new EventBuffer();
		buffers[1] = new EventBuffer();
	}

	public static InputManager getInstance() {
		return instance;
	}
	
	private int getReadKeyCount() {
		return buffers[readIndex].keyCount;
	}

	public final void recordKey(int keycode) {
		if (locked)
			return;

		EventBuffer eventBuffer = buffers[writeIndex];
		// Keys past the 32nd in one frame are dropped without notice.
		if (eventBuffer.keyCount < EventBuffer.KEY_BUFFER_COUNT) {
			eventBuffer.keys[eventBuffer.keyCount] = keycode;
			eventBuffer.keyCount++;
		}
	}

	public final void recordTouch(int x, int y, int action) {
		if (locked)
			return;

		EventBuffer eventBuffer = buffers[writeIndex];
		// Each touch takes three ints; e.g. the third touch (eventCount 2) fills indices 6, 7 and
		// 8.
		int base = eventBuffer.eventCount * eventBuffer.stride;
		eventBuffer.touchData[base] = x;
		eventBuffer.touchData[base + 1] = y;
		eventBuffer.touchData[base + 2] = action;
		eventBuffer.eventCount++;
		
		// Growing right after the write that filled the last slot keeps a free slot for the next
		// write; e.g. the 128th touch doubles capacity to 256, that is 768 ints, copying all 384
		// existing ints.
		if (eventBuffer.eventCount >= eventBuffer.capacity) {
			int newCapacity = eventBuffer.capacity * 2;
			int[] temp = new int[newCapacity * eventBuffer.stride];
			System.arraycopy(eventBuffer.touchData, 0, temp, 0, eventBuffer.capacity * eventBuffer.stride);
			eventBuffer.touchData = temp;
			eventBuffer.capacity = newCapacity;
		}
	}	
	
	public final void addBatchListener(BatchListener listener) {
		if (listener == null)
			return;

		// Queued, not applied: the listener joins at the next dispatch, and a pending removal of
		// the same listener is cancelled so the latest call wins.
		if (!pendingBatchAdds.contains(listener))
			pendingBatchAdds.add(listener);
		if (pendingBatchRemoves.contains(listener))
			pendingBatchRemoves.remove(listener);
	}
	
	public final void addTouchListener(TouchListener listener) {
		if (listener == null)
			return;

		if (!pendingTouchAdds.contains(listener))
			pendingTouchAdds.add(listener);
		if (pendingTouchRemoves.contains(listener))
			pendingTouchRemoves.remove(listener);
	}
	
	public final void dispatch() {
		if (!pendingTouchAdds.isEmpty()) {
			Iterator iterator = pendingTouchAdds.iterator();
			while (iterator.hasNext()) {
				TouchListener listener = (TouchListener) iterator.next();
				if (!touchListeners.contains(listener))
					touchListeners.add(listener);
			}
			pendingTouchAdds.clear();
		}
		if (!pendingTouchRemoves.isEmpty()) {
			Iterator iterator = pendingTouchRemoves.iterator();
			while (iterator.hasNext()) {
				TouchListener listener = (TouchListener) iterator.next();
				touchListeners.remove(listener);
			}
			pendingTouchRemoves.clear();
		}

		if (!pendingBatchAdds.isEmpty()) {
			Iterator iterator = pendingBatchAdds.iterator();
			while (iterator.hasNext()) {
				BatchListener listener = (BatchListener) iterator.next();
				if (!batchListeners.contains(listener))
					batchListeners.add(listener);
			}
			pendingBatchAdds.clear();
		}
		if (!pendingBatchRemoves.isEmpty()) {
			Iterator iterator = pendingBatchRemoves.iterator();
			while (iterator.hasNext()) {
				BatchListener listener = (BatchListener) iterator.next();
				batchListeners.remove(listener);
			}
			pendingBatchRemoves.clear();
		}

		// Listeners get the buffer's own keys array, which becomes the write buffer after this
		// call, so later input overwrites it once onBatch returns.
		if (getReadKeyCount() > 0) {
			for (int i = 0; i < batchListeners.size(); ++i) {
				BatchListener listener = (BatchListener) batchListeners.get(i);
				listener.onBatch(buffers[readIndex].keys, getReadKeyCount());
			}
		}
		
		int[] events = buffers[readIndex].touchData;
		int eventCount = buffers[readIndex].eventCount;
		// Offsets use 3 to match EventBuffer's stride.
		for (int i = 0; i < eventCount; ++i) {	
			for (int j = 0; j < touchListeners.size(); ++j) {
				TouchListener listener = (TouchListener) touchListeners.get(j);
				listener.onTouch(events[i * 3], events[i * 3 + 1], events[i * 3 + 2]);
			}
			tapDetector.onTouch(events[i * 3], events[i * 3 + 1], events[i * 3 + 2]);
		}
		
		// Clean
		buffers[readIndex].eventCount = 0;
		// Zeroing both counts empties the buffer; old array contents remain but are ignored
		// because every reader and writer works from the counts.
		buffers[readIndex].keyCount = 0;
		// Swapping makes the emptied buffer receive new input and the buffer filled since the last
		// dispatch the one read next time.
		int temp = writeIndex;
		writeIndex = readIndex;
		readIndex = temp;
	}
	
	/**
	 * Mirror of addTouchListener: the removal waits for the next dispatch and cancels a queued
	 * add.
	 */
	public final void removeTouchListener(TouchListener listener) {
		if (listener == null)
			return;

		if (!pendingTouchRemoves.contains(listener))
			pendingTouchRemoves.add(listener);
		if (pendingTouchAdds.contains(listener))
			pendingTouchAdds.remove(listener);
	}
}
