/*
 * Turns a layout instruction id into a new entity for EntityManager. Ids that can't be used yet,
 * or that stand for a random choice, are swapped for a rolled id, and the loop sends the new id
 * through the switch again. It reads three package fields of the shared manager: boostTime,
 * spawnedRow and lookAhead. Ids with no case give null, which the manager skips.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.math.MathUtils;

public final class AdvancedEntityFactory implements EntityFactory {

    final EntityManager manager;

    public AdvancedEntityFactory(EntityManager entityManager) {
        manager = entityManager;
    }

    @Override
    public final Entity create(int typeId)
    {
        // Each break below only leaves the switch, and the loop then handles the new typeId. So a
        // roll that lands on another gated or random id is checked again: for example, 25 late in
        // the level rolling 17 returns a Bouncer on the next pass.
        while (true)
        {
            switch (typeId)
            {
            case 1:
                return new Gem();
            case 5:
                return new Spike();
            case 6:
                return new Coin();
            case 7:
                return new Rock();
            // boostTime is set by EntityManager.boost and counted down in its update. While it is
            // positive, a star id is swapped for randomRange(5, 9), and a roll that lands on 9
            // comes back to this case.
            case 9:
            {
                if (manager.boostTime > 0) // In boost status
                    typeId = MathUtils.randomRange(5, 9);
                else
                    return new Star();
                break;
            }
            case 10:
            {
                if (manager.boostTime > 0) // In boost status
                    typeId = MathUtils.randomRange(5, 9);
                else
                    return new Star2();
                break;
            }
            case 8:
                return new Fruit();
            case 11:
                return new Boost();
            case 2:
                return new Bat();
            case 3:
                return new PatrolEnemy();
            case 4:
                return new HomingMine();
            // While a pass is being placed, spawnedRow still holds the last row of the previous
            // pass, because the manager updates it only after the pass. lookAhead is 1.8 times the
            // level length.
            case 17:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate bouncers
                    typeId = MathUtils.randomRange(5, 12);
                else
                    return new Bouncer();
                break;
            }
            case 18:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate this type
                    typeId = MathUtils.randomRange(5, 12);
                else
                    return new MovingSlider();
                break;
            }
            case 16:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate crates
                    typeId = MathUtils.randomRange(5, 12);
                else
                    return new Crate();
                break;
            }
            case 26:
            {
                return new Bomb();
            }
            case 25:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate this type
                    typeId = MathUtils.randomRange(5, 12);
                else // Randomly generate a composite platform
                    typeId = MathUtils.randomRange(16, 19);
                break;
            }
            case 23:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate this type
                    typeId = MathUtils.randomRange(5, 12);
                else
                    typeId = MathUtils.randomRange(24, 27);
                break;
            }
            // This id never yields an entity itself; it always rerolls, and the result goes
            // through the switch again.
            case 24:
            {
                typeId = MathUtils.randomRange(5, 12);
                break;
            }
            default:
                return null;
            }
        }
    }
}
