/*
 * Checks EventManager's queued delivery: posted events wait for processQueues, reach listeners of
 * their type in registration order, and stop at a listener that marks them handled. Listener
 * additions and removals, made before or during dispatch, must take effect only at the next
 * processing, with duplicates dropped and the last change to a listener winning. The singleton
 * keeps its listeners between tests, so each test uses event types the other doesn't. A log of
 * name:type entries records every delivery.
 */
package com.brarotra.framework.event;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deferred events and deferred listener changes; each test uses its own event types. */
@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
	/**
	 * The singleton outlives each test instance; only the log is fresh per test.
	 */
	private final EventManager events = EventManager.getInstance();
	private final List<String> log = new ArrayList<>();

	/** Logs its name and the event type; the hook runs after logging. */
	private EventListener listener(String name, Runnable hook) {
		return e -> {
			// Logging comes before the hook, so the log shows the listener ran even when its hook
			// posts events or changes listeners.
			log.add(name + ":" + e.getType());
			if (hook != null)
				hook.run();
		};
	}

	@Test
	public void postedEventsReachListenersOnTheNextProcessingInOrderUntilHandled() {
		EventListener stopper = e -> e.setHandled(true);
		events.addListener(GameEvent.SoundOn, listener("a", null));
		// b posts SoundOff during SoundOn's dispatch, so SoundOff has to wait for the next
		// processing.
		events.addListener(GameEvent.SoundOn, listener("b", () -> events.postEvent(GameEvent.SoundOff)));
		events.addListener(GameEvent.SoundOff, listener("c", null));
		// The stopper marks SoundOff handled, so the listener after it must never log.
		events.addListener(GameEvent.SoundOff, stopper);
		events.addListener(GameEvent.SoundOff, listener("never", null));
		events.postEvent(GameEvent.SoundOn);
		assertEquals("events must wait for processQueues", List.of(), log);

		events.processQueues();
		assertEquals("registration order; an event posted by a listener waits", List.of("a:SoundOn", "b:SoundOn"), log);
		events.processQueues();
		assertEquals("a handled event stops at its handler", List.of("a:SoundOn", "b:SoundOn", "c:SoundOff"), log);
		// A third processing finds the queues empty and the log stays at 3.
		events.processQueues();
		assertEquals("nothing left to deliver", 3, log.size());

		events.postEvent(GameEvent.SoundOn);
		// Marking before processing drops the queued SoundOn, so nothing is added.
		events.markAllHandled();
		events.processQueues();
		assertEquals("events marked handled reach nobody", 3, log.size());
	}

	@Test
	public void listenerChangesTakeEffectOnTheNextProcessing() {
		EventListener late = listener("late", null);
		EventListener leaving = listener("leaving", null);
		EventListener once = listener("once", null);
		EventListener gone = listener("gone", null);
		// host is registered first, so its add and remove run while the first processing is
		// dispatching.
		events.addListener(GameEvent.Restart, listener("host", () -> {
			events.addListener(GameEvent.Restart, late);
			events.removeListener(GameEvent.Restart, leaving);
		}));
		events.addListener(GameEvent.Restart, leaving);
		events.addListener(GameEvent.Restart, once);
		// Added twice, once must still be logged only once per event.
		events.addListener(GameEvent.Restart, once);
		events.addListener(GameEvent.Restart, gone);
		// An add then a remove before any processing leaves gone out.
		events.removeListener(GameEvent.Restart, gone);
		events.postEvent(GameEvent.Restart);
		events.postEvent(GameEvent.Restart);
		events.processQueues();
		// Both events of the first processing still see leaving and not late, so changes made in
		// dispatch wait until the processing ends.
		assertEquals("changes made during dispatch wait; the last add or remove wins; no duplicates",
				List.of("host:Restart", "leaving:Restart", "once:Restart", "host:Restart", "leaving:Restart", "once:Restart"), log);

		log.clear();
		events.postEvent(GameEvent.Restart);
		events.processQueues();
		// late joins after the listeners already there.
		assertEquals("the listener added in dispatch joins at the end, the removed one is gone",
				List.of("host:Restart", "once:Restart", "late:Restart"), log);

		log.clear();
		// Remove then add keeps once, still ahead of late.
		events.removeListener(GameEvent.Restart, once);
		events.addListener(GameEvent.Restart, once);
		events.postEvent(GameEvent.Restart);
		events.processQueues();
		assertEquals("an add after a remove keeps the listener", List.of("host:Restart", "once:Restart", "late:Restart"), log);
	}
}
