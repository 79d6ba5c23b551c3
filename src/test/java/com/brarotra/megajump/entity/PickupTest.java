package com.brarotra.megajump.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;
import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.atlas.AtlasRegion;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.effect.Effect;
import com.brarotra.megajump.event.AttachRagdollEvent;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.megajump.settings.SoundManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;
import stubs.GLStandIn;

/**
 * Job 4 of play: in a running game each entity, met by the real player through EntityManager's
 * render, does what its onCollide says, with its sound and its tip; each effect ends with its
 * timer or its particles.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupTest {
	private Device device;
	private PlayerController player;
	private SoundPool sounds;
	private int frameStart;

	private void frames(int n) {
		device.frames(n - 1, 16);
		frameStart = device.gl.draws.size();
		device.frames(1, 16);
	}

	/** Whether the last frame drew the HUD's flash with this tip region. */
	private boolean tipShown(int region) {
		AtlasRegion r = AtlasManager.getInstance().getRegion(region);
		for (GLStandIn.Draw d : device.gl.draws.subList(frameStart, device.gl.draws.size()))
			if (d.call.equals("glDrawTexiOES") && d.crop != null && d.crop[0] == r.getX()
					&& d.crop[1] == r.getY() + r.getHeight() && d.crop[3] == -r.getHeight())
				return true;
		return false;
	}

	private int played(int raw) {
		return shadowOf(sounds).getResourcePlaybacks(raw).size();
	}

	/** Puts the entity on the player in a visible row and runs the frame that meets it. */
	private Entity meet(Entity entity) {
		entity.row = EntityManager.getInstance().getCurrentRow() - 1;
		entity.placeAt(player.getX(), player.getY(), player);
		EntityManager.getInstance().getEntities().addFirst(entity);
		frames(1);
		return entity;
	}

	private void pickup(Entity entity, int category, int tip, int sound) {
		String name = entity.getClass().getSimpleName();
		int before = played(sound);
		assertTrue(name + " is consumed", meet(entity).consumed);
		assertEquals(name + " attaches its effect", category, player.getEffectValue());
		assertTrue(name + " shows its tip", tip == 0 || tipShown(tip));
		assertEquals(name + " plays its sound", before + 1, played(sound));
		frames(4);
	}

	@Test
	public void eachEntityDoesWhatItsCollisionSays() throws Exception {
		device = new Device();
		device.tap(240, 440); // Play
		player = EntityManager.player;
		for (int i = 0; i < 30 && player.getEffectValue() == 0; i++)
			device.frames(1, 16);
		// an empty level from here, so only the entities put on the player meet it
		EntityManager.getInstance().setup(new byte[][] {new byte[10]}, null);
		for (int i = 0; i < 200 && player.getEffectValue() != 0; i++)
			device.frames(1, 16);
		assertEquals("the start's jet ends with its trail", 0, player.getEffectValue());
		frames(70); // past the second of stun the jet leaves
		Field pool = com.brarotra.framework.sound.SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		sounds = (SoundPool) pool.get(SoundManager.getInstance());

		for (Entity entity : new Entity[] {new Gem(), new Bat(), new PatrolEnemy()}) {
			int score = GameSettings.getInstance().getScore();
			assertTrue("consumed", meet(entity).consumed);
			assertEquals(entity.getClass().getSimpleName() + " adds one", score + 1, GameSettings.getInstance().getScore());
			assertEquals(entity.getClass().getSimpleName() + " bounces the player", PlayerController.jumpVelocity, player.velocityY, 0);
			frames(4);
		}
		assertEquals("scoring plays the first spin tone", 1, played(R.raw.tone1));

		// the magnet pulls a gem past a bomb spawned after it, which stands before it in the buffer
		Entity gem = new Gem(), bomb = new Bomb();
		gem.row = bomb.row = EntityManager.getInstance().getCurrentRow() - 1;
		gem.placeAt(player.getX() + 150, player.getY(), player);
		bomb.placeAt(player.getX() - 150, player.getY(), player);
		EntityManager.getInstance().getEntities().addFirst(gem);
		EntityManager.getInstance().getEntities().addFirst(bomb);
		pickup(new Rock(), 1, R.array.altas1_ui_magnet, R.raw.black_whole);
		assertTrue("the magnet pulls the gem toward the player", gem.velocityX < 0);
		// the parachute ends the magnet while the consumed crate stands before the gem
		pickup(new Crate(), 1, R.array.altas1_ui_umbrella, R.raw.hurt);
		assertEquals("the gem stops with the magnet", 0, Math.hypot(gem.velocityX, gem.velocityY), 0);
		gem.consumed = bomb.consumed = true; // out of the way of the pickups below
		pickup(new Boost(), 1, R.array.altas1_ui_boots, R.raw.iron);
		assertEquals("the shield gives high jumps", PlayerController.highJumpVelocity, player.launchVelocity, 0);

		// a slider met while rising stops the rise and clears the effects
		int eat = played(R.raw.eat);
		meet(new MovingSlider());
		assertEquals("the slider stops the rise", 0, player.velocityY, 0);
		assertEquals("and clears the effects", 0, player.getEffectValue());
		assertEquals("the shield's high jump ends with it", PlayerController.jumpVelocity, player.launchVelocity, 0);
		assertEquals("the slider's sound", eat + 1, played(R.raw.eat));
		frames(3);
		assertTrue("falling", player.velocityY > 0);
		int land = played(R.raw.bootsjump);
		meet(new Bouncer());
		assertEquals("a bouncer met falling launches a high jump", PlayerController.highJumpVelocity, player.velocityY, 0);
		assertEquals("for that jump only", PlayerController.jumpVelocity, player.launchVelocity, 0);
		assertEquals("the bouncer's sound", land + 1, played(R.raw.bootsjump));

		// a homing mine near the player is pushed out to the player's size plus its diameter
		int spring = played(R.raw.hidingmoney);
		Entity mine = new HomingMine();
		mine.row = EntityManager.getInstance().getCurrentRow() - 1;
		mine.placeAt(player.getX() + 10, player.getY(), player);
		EntityManager.getInstance().getEntities().addFirst(mine);
		frames(1);
		float distance = (float) Math.hypot(mine.getX() - player.getX(), mine.getY() - player.getY());
		assertEquals("the mine is pushed away", player.getBaseScale() + 2 * mine.getRadius(), distance, 0.01f);
		assertEquals("the mine's sound", spring + 1, played(R.raw.hidingmoney));

		pickup(new Coin(), 2, R.array.altas1_ui_balloon, R.raw.balloon);
		assertEquals("the float-up doubles the player", PlayerController.doubleUnit, player.getBaseScale(), 0);
		pickup(new Fruit(), 3, 0, R.raw.starjump);
		frames(340); // 5.6 s after the coin: the jet's particles are over, the float-up's 6 s are not
		assertEquals("the jet ended with its trail, the float-up goes on", 2, player.getEffectValue());
		assertTrue("its tip too", tipShown(R.array.altas1_ui_balloon));
		frames(40);
		assertEquals("the float-up ends with its timer", 0, player.getEffectValue());
		assertEquals("and the player's size is back", PlayerController.unitScale, player.getBaseScale(), 0);
		assertFalse("and its tip is gone", tipShown(R.array.altas1_ui_balloon));

		Thread.sleep(60); // the shield played the same sound effect, which waits 50 ms of wall-clock time
		pickup(new Spike(), 1, R.array.altas1_ui_ballchain, R.raw.iron);
		pickup(new Star(), 4, R.array.altas1_ui_blueRocket, R.raw.superrocket);
		assertTrue("the magnet boost holds back stars", EntityManager.getInstance().boostTime > 0);
		int wind = played(R.raw.red_rocket);
		assertTrue("consumed", meet(new Star2()).consumed);
		assertEquals("the second star adds nothing over a boost", wind, played(R.raw.red_rocket));
		int block = played(R.raw.block);
		meet(new Bouncer(false));
		assertEquals("a non-bouncing bouncer clears the effects", 0, player.getEffectValue());
		assertEquals("and stops the rise", 0, player.velocityY, 0);
		assertEquals("with its sound", block + 1, played(R.raw.block));
		frames(4);
		pickup(new Star2(), 4, R.array.altas1_ui_redRocket, R.raw.red_rocket);
		for (int i = 0; i < 400 && player.getEffectValue() != 0; i++)
			frames(1);
		assertEquals("the boost ends with its particles", 0, player.getEffectValue());
		assertFalse("its tip is gone", tipShown(R.array.altas1_ui_redRocket));

		Effect[] attached = new Effect[1];
		EventManager.getInstance().addListener(GameEvent.AttachRagdoll, e -> attached[0] = ((AttachRagdollEvent) e).getRagdoll());
		pickup(new Bomb(), 3, 0, R.raw.random);
		frames(85); // the previews last 1.3 s
		assertNotNull("the bomb's previews end in an effect", attached[0]);
		assertEquals("which the player takes", attached[0].getCategory(), player.getEffectValue());
	}
}
