package com.brarotra.ndk.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.hyperjumplite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;
import stubs.GLStandIn;

/**
 * The sprite layer with the game's own textures (a started Device supplies the GL and the atlases).
 * altas1_star is the region x 192, y 186, 240 x 40 of its atlas: a row of six 40 x 40 frames.
 */
@RunWith(RobolectricTestRunner.class)
public class SpriteLayerTest {
	private static final int STAR_X = 192, STAR_Y = 186, STAR_W = 240, STAR_H = 40;
	private static final float TICK = 0.125f;

	private final GLStandIn gl = new Device().gl;

	private GLStandIn.Draw lastDraw() {
		// The draw just made; the list must not be empty.
		return gl.draws.get(gl.draws.size() - 1);
	}

	/** Renders for seconds and tells the frame shown, "s" marking a stopped sprite. */
	private String shown(SequentialSprite sprite, float seconds) {
		sprite.render(seconds);
		sprite.drawOES();
		// Frames are 40 wide, so the crop's left edge gives the index: a left of 272 is (272 -
		// 192) / 40 = 2. The int joins the string by concatenation.
		return (lastDraw().crop[0] - STAR_X) / STAR_H + (sprite.isStopped() ? "s" : "");
	}

	/** The frames shown by rendering one change time at a time. */
	private String play(SequentialSprite sprite, int ticks) {
		StringBuilder frames = new StringBuilder();
		for (int i = 0; i < ticks; i++)
			frames.append(i == 0 ? "" : " ").append(shown(sprite, TICK));
		return frames.toString();
	}

	private SequentialSprite star(boolean loop, boolean fold, boolean backward, int firstFrame) {
		SequentialSprite sprite = new SequentialSprite(40, 40);
		sprite.setTexId(R.array.altas1_star);
		sprite.setChangeTime(TICK);
		sprite.setLoop(loop);
		sprite.setFold(fold);
		sprite.setBackward(backward);
		sprite.setCurrentFrame(firstFrame);
		return sprite;
	}

	@Test
	public void sequentialSpritePlaysItsFramesByTheRules() {
		// The first tick already steps once, so a sprite starting at frame 0 shows 1 first, and
		// looping wraps 5 back to 0.
		assertEquals("loop", "1 2 3 4 5 0 1", play(star(true, false, false, 0), 7));
		// Played once, the last frame shows once before the sprite reports stopped on it.
		assertEquals("play once", "1 2 3 4 5 5s 5s", play(star(false, false, false, 0), 7));
		assertEquals("fold once", "1 2 3 4 5 4 3 2 1 0 0s", play(star(false, true, false, 0), 11));
		assertEquals("fold looping", "1 2 3 4 5 4 3 2 1 0 1 2", play(star(true, true, false, 0), 12));
		assertEquals("backward looping", "5 4 3 2 1 0 5", play(star(true, false, true, 0), 7));
		// Started at frame 3, backward once ends on 0 and then stops.
		assertEquals("backward once", "2 1 0 0s", play(star(false, false, true, 3), 4));

		SequentialSprite held = star(true, false, false, 2);
		held.setFrozen(true);
		assertEquals("frozen holds its frame without stopping", "2 2 2", play(held, 3));
		held.setFrozen(false);
		held.setStop(true);
		assertEquals("stopped", "2s 2s", play(held, 2));
		held.setStop(false);
		// From frame 2, two and a half change times step two frames to 4 and keep half a tick.
		assertEquals("a long frame steps as many frames as fit", "4", shown(held, TICK * 2.5f));
		// That kept half plus this half makes one whole change time, stepping 4 to 5.
		assertEquals("the rest carries over", "5", shown(held, TICK * 0.5f));
	}

	@Test
	public void oesSpriteDrawsItsCropUprightOrMirroredWhereItIsPlaced() {
		OESSprite sprite = new OESSprite();
		sprite.setTexId(R.array.altas1_star);
		sprite.setRect(10, 20, 120, 40);
		sprite.drawOES();
		GLStandIn.Draw draw = lastDraw();
		assertEquals("glDrawTexiOES", draw.call);
		assertEquals("drawn with the atlas texture", sprite.getTexture().getTextureId(), draw.texture);
		// Left 192, bottom 186 + 40 = 226, and a negative height so the crop runs upward.
		assertArrayEquals("crop runs up from the bottom row", new int[] { STAR_X, STAR_Y + STAR_H, STAR_W, -STAR_H }, draw.crop);
		// Window y is 800 - 20 - 40 = 740, the rect's bottom edge measured from the bottom of the
		// surface.
		assertArrayEquals("rect from the top-left, window y from the bottom", new Object[] { 10, 800 - 20 - 40, 0, 120, 40 }, draw.args);

		sprite.setMappingType(Sprite.InverseX);
		sprite.drawOES();
		// InverseX starts the crop at the right edge, 192 + 240 = 432, with a negative width.
		assertArrayEquals("mirrored crop", new int[] { STAR_X + STAR_W, STAR_Y + STAR_H, -STAR_W, -STAR_H }, lastDraw().crop);
		assertArrayEquals("mirroring keeps the place", new Object[] { 10, 740, 0, 120, 40 }, lastDraw().args);

		sprite.setMappingType(Sprite.NoInverse);
		sprite.setAltasTexCoords(4, 8, 16, 32);
		sprite.setScale(2);
		sprite.drawOES();
		// The crop's y is 8 + 32 = 40, the bottom of the explicit rect, again with a negative
		// height.
		assertArrayEquals("explicit atlas rect", new int[] { 4, 40, 16, -32 }, lastDraw().crop);
		// Scale 2 about the centre of (10, 20, 120, 40) gives 240 x 80 at left 70 - 120 = -50 and
		// top 40 - 40 = 0, so window y is 800 - 0 - 80 = 720.
		assertArrayEquals("scaled about the centre (70, 40)", new Object[] { -50, 720, 0, 240, 80 }, lastDraw().args);

		sprite.setScale(1);
		sprite.setPosition(240, 400);
		sprite.setSize(100, 50);
		sprite.move(5, -10);
		sprite.drawOES();
		// Size 100 x 50 around (245, 390) gives left 195 and top 365, so window y is 800 - 365 -
		// 50 = 385.
		assertArrayEquals("centred at (245, 390)", new Object[] { 195, 385, 0, 100, 50 }, lastDraw().args);
		sprite.setLeftTop(0, 0);
		sprite.drawOES();
		// Window y is 800 - 0 - 50 = 750.
		assertArrayEquals("left-top", new Object[] { 0, 750, 0, 100, 50 }, lastDraw().args);
	}

	@Test
	public void particleSystemStaysActiveUntilItsLastParticleDies() {
		ParticleSystem particles = new ParticleSystem(16);
		particles.addTexture(R.array.altas1_sparkle);
		// 8 per second times 0.125 s per tick gives one particle a tick; a duration of 1 s is 8
		// ticks, and a life of 0.5 s is 4.
		particles.setEmissionRate(8);
		particles.setDuration(1);
		particles.setLife(0.5f, 0);
		particles.setSize(10, 0, 10, 0);
		particles.setPosition(100, 100, 0, 1);
		particles.reset();
		// One particle per tick for eight ticks, each living four ticks (drawn in three).
		int[] expected = { 1, 2, 3, 3, 3, 3, 3, 3, 2, 1, 0 };
		for (int tick = 0; tick < expected.length; tick++) {
			int before = gl.draws.size();
			boolean active = particles.update(TICK);
			int quads = 0;
			for (GLStandIn.Draw d : gl.draws.subList(before, gl.draws.size()))
				quads += (Integer) d.args[2] / 6;
			assertEquals("particles drawn at tick " + (tick + 1), expected[tick], quads);
			// update() reports true through tick 10 and false at tick 11, when the last particle
			// has gone.
			assertEquals("active at tick " + (tick + 1), tick < expected.length - 1, active);
		}
		assertFalse("a finished system is inactive", particles.isActive());
		particles.reset();
		assertTrue("reset starts it again", particles.isActive());
		particles.update(TICK);
		// A single update after reset draws six, one particle's quad.
		assertEquals("and it emits again", 6, (int) (Integer) lastDraw().args[2]);
	}
}
