/*
 * Checks the rules the pickups depend on: which entity classes the two factories return for a type
 * id before and after the look-ahead row and during a boost, how entities that fall far behind
 * return through per-type pools, and how the player's effects replace one another. Every test
 * works on the EntityManager singleton and its static player, which a new Device sets up before
 * each test. The factory test writes lookAhead, spawnedRow and boostTime directly and resets
 * boostTime at the end, since that state outlives the test.
 */
package com.brarotra.megajump.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.effect.AnchorEffect;
import com.brarotra.megajump.entity.effect.BoostEffect;
import com.brarotra.megajump.entity.effect.FlowupEffect;
import com.brarotra.megajump.entity.effect.JetEffect;
import com.brarotra.megajump.entity.effect.MagnetBoostEffect;
import com.brarotra.megajump.entity.effect.MagnetEffect;
import com.brarotra.megajump.entity.effect.ShieldEffect;
import com.brarotra.megajump.event.AttachRagdollEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Device;

/** The rules the pickups rest on: the factories' substitutions, per-type pools, effect replacement. */
@RunWith(RobolectricTestRunner.class)
public class EntityRulesTest {
	private EntityManager manager;

	@Before
	public void menu() {
		new Device(); // textures and a menu level with its player
		manager = EntityManager.getInstance();
	}

	/** The kinds of entity 300 calls of the factory give for this type id (null for an empty cell). */
	private Set<String> kinds(EntityFactory factory, int typeId) {
		Set<String> kinds = new HashSet<>();
		// 300 draws make it very likely that every kind a random choice can give appears in the
		// set.
		for (int i = 0; i < 300; i++) {
			Entity e = factory.create(typeId);
			kinds.add(e == null ? "null" : e.getClass().getSimpleName());
		}
		return kinds;
	}

	@Test
	public void factoriesHoldTypesBackBeforeLookAheadAndDuringABoost() {
		EntityFactory advanced = new AdvancedEntityFactory(manager), easy = new EasyEntityFactory(manager);
		// A spawnedRow of 99, below a lookAhead of 100, counts as before the look-ahead, and a
		// boostTime of 0 means no boost is running.
		manager.lookAhead = 100;
		manager.spawnedRow = 99;
		manager.boostTime = 0;
		for (int id : new int[] {16, 17, 18, 23, 25}) {
			Set<String> k = kinds(advanced, id);
			assertFalse("advanced " + id + " before lookAhead: " + k,
					k.contains("Bouncer") || k.contains("MovingSlider") || k.contains("Crate") || k.contains("Bomb"));
		}
		assertEquals("advanced bombs are never held back", Set.of("Bomb"), kinds(advanced, 26));
		for (int id : new int[] {5, 11, 16, 17, 18, 26})
			assertTrue("easy " + id + " before lookAhead gives basic types", Set.of("Gem", "Bat", "PatrolEnemy", "HomingMine").containsAll(kinds(easy, id)));
		assertEquals("stars outside a boost", Set.of("Star"), kinds(advanced, 9));
		assertEquals(Set.of("Star2"), kinds(advanced, 10));

		// With spawnedRow equal to lookAhead the held-back types are given, so the boundary row
		// already counts as after the look-ahead.
		manager.spawnedRow = 100;
		assertEquals(Set.of("Bouncer"), kinds(advanced, 17));
		assertEquals(Set.of("MovingSlider"), kinds(advanced, 18));
		assertEquals(Set.of("Crate"), kinds(advanced, 16));
		assertEquals("advanced 25 after lookAhead is a platform", Set.of("Crate", "Bouncer", "MovingSlider"), kinds(advanced, 25));
		assertEquals("easy 16, 17 and 26 after lookAhead are bouncers", Set.of("Bouncer"), kinds(easy, 26));
		assertEquals(Set.of("MovingSlider"), kinds(easy, 18));

		// boost() starts a boost, during which star ids 9 and 10 are swapped for other pickups.
		manager.boost();
		for (int id : new int[] {9, 10}) {
			Set<String> k = kinds(advanced, id);
			assertFalse("stars are swapped during a boost: " + k, k.contains("Star") || k.contains("Star2"));
			assertTrue(k.toString(), Set.of("Spike", "Coin", "Rock", "Fruit").containsAll(k));
		}
		// boostTime is set back to 0 because the manager is shared with the other tests.
		manager.boostTime = 0;
	}

	@Test
	public void aRecycledEntityComesBackOutOfItsOwnTypesPool() {
		// The 40-row layout repeats, so row 40 reads layout row 0 again; only two cells are
		// filled.
		byte[][] layout = new byte[40][10];
		layout[0][0] = 8; // Fruit
		layout[0][1] = 11; // Boost
		// reset clears the manager before setup installs the layout and the factory.
		manager.reset();
		manager.setup(layout, new AdvancedEntityFactory(manager));
		// rows are 48 high at a 480 width with 10 columns; the camera's row is (1200 - centre) / 48
		PlayerController.camera.setCenterY(1200 - 10.5f * 48);
		// With the centre at 1200 - 10.5 × 48 = 696, the camera's row is (1200 - 696) / 48 = 10.5.
		manager.update(0); // rows 0 to 10
		// The manager's list puts the boost at index 0 and the fruit at index 1, and the
		// assertSame checks below rely on that order.
		Entity fruit = (Entity) manager.getEntities().get(1), boost = (Entity) manager.getEntities().get(0);
		assertTrue("row 0 spawned a fruit and a boost", manager.getEntities().size() == 2 && fruit instanceof Fruit && boost instanceof Boost);
		// This centre puts the camera at row 27.5, so row 0 lies 27.5 rows behind it.
		PlayerController.camera.setCenterY(1200 - 27.5f * 48);
		manager.update(0); // row 0 is now over 25 rows (1.6 screens) behind: both go to their pools
		assertEquals("recycled", 0, manager.getEntities().size());
		PlayerController.camera.setCenterY(1200 - 40.5f * 48);
		manager.update(0); // row 40 repeats the layout's row 0
		// assertSame proves that the very same objects were reused, not new objects of the same
		// class.
		assertSame("the fruit comes back for a fruit cell", fruit, manager.getEntities().get(1));
		assertSame("the boost comes back for a boost cell", boost, manager.getEntities().get(0));
		// The reused fruit takes on the row it was spawned for this time, 40.
		assertEquals(40, fruit.row);
	}

	@Test
	public void effectsReplaceByGroupAndPriority() {
		// This is the static player the manager holds, set up by the Device created in menu().
		PlayerController player = EntityManager.player;
		player.addEffect(new ShieldEffect());
		// While the shield is attached, the launch velocity is raised to highJumpVelocity.
		assertEquals(PlayerController.highJumpVelocity, player.launchVelocity, 0);
		player.addEffect(new AnchorEffect()); // group 0 drops every effect before it
		assertEquals("the shield was dropped", PlayerController.jumpVelocity, player.launchVelocity, 0);
		assertEquals(1, player.getEffectValue());

		player.addEffect(new FlowupEffect());
		player.addEffect(new JetEffect()); // group 2 keeps priority 2 (the float-up), drops 1 and 4
		assertEquals(3, player.getEffectValue());
		// A base scale of doubleUnit comes from the float-up, so it shows that effect is still
		// attached.
		assertEquals("the float-up stays under the jet", PlayerController.doubleUnit, player.getBaseScale(), 0);
		// Clearing the stun timer first means that any invulnerability afterwards comes from the
		// jet being dropped.
		player.setStunTimer(0);
		player.addEffect(new BoostEffect());
		assertTrue("the jet (priority 4) was dropped: its end stuns", player.isInvulnerable());
		assertEquals("the float-up stays", PlayerController.doubleUnit, player.getBaseScale(), 0);
		assertEquals(4, player.getEffectValue());

		// an effect attached by event must reach the category of the newest one
		player.onEvent(new AttachRagdollEvent(new MagnetEffect()));
		assertEquals("a lower category is refused: the float-up stays", PlayerController.doubleUnit, player.getBaseScale(), 0);
		// The timer is cleared again so that the check below sees only the effect of dropping the
		// boost.
		player.setStunTimer(0);
		player.onEvent(new AttachRagdollEvent(new MagnetBoostEffect()));
		assertTrue("an equal one is added and drops the boost", player.isInvulnerable());
		assertEquals(4, player.getEffectValue());
	}
}
