/*
 * Event of type AttachRagdoll that carries a ragdoll effect to its listeners, which read it back
 * through getRagdoll.
 */
package com.brarotra.megajump.event;

import com.brarotra.framework.event.Event;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.megajump.entity.effect.Effect;

public final class AttachRagdollEvent extends Event
{
	private final Effect ragdoll;

	public AttachRagdollEvent(final Effect ragdoll)
	{
		super(GameEvent.AttachRagdoll);
		this.ragdoll = ragdoll;
	}

	public Effect getRagdoll()
	{
		return ragdoll;
	}
}
