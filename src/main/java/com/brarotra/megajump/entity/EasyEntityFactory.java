/*
 * Simpler counterpart of the advanced factory. Ids 5 to 11 are rerolled with randomRange(1, 5),
 * and ids 16, 17 and 26 all become a Bouncer, so this switch never builds a Crate or a Bomb. Gated
 * ids wait until the manager's spawnedRow reaches lookAhead, and every roll loops back through the
 * same switch.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.math.MathUtils;

public final class EasyEntityFactory implements EntityFactory {

    final EntityManager manager;

    public EasyEntityFactory(EntityManager entityManager) {
        manager = entityManager;
    }

    @Override
    public final Entity create(int typeId)
    {
        while (true)
        {
            switch (typeId)
            {
            case 1:
                return new Gem();
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // This roll gives 1 to 4; a roll elsewhere that lands on 5 to 11 comes back here.
                typeId = MathUtils.randomRange(1, 5);
                break;
            case 2:
                return new Bat();
            case 3:
                return new PatrolEnemy();
            case 4:
                return new HomingMine();
            // A Bouncer made for id 16 or 26 reports type 17, so the manager later returns it to
            // the type 17 pool, not to the pool of the id that asked for it.
            case 16:
            case 17:
            case 26:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate bouncers crates and bombs
                    typeId = MathUtils.randomRange(1, 5);
                else
                    return new Bouncer();
                break;
            }
            case 18:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate this type
                    typeId = MathUtils.randomRange(1, 5);
                else
                    return new MovingSlider();
                break;
            }
            case 24:
            {
                typeId = MathUtils.randomRange(1, 5);
                break;
            }
            case 25:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate this type
                    typeId = MathUtils.randomRange(1, 5);
                else
                    typeId = MathUtils.randomRange(16, 19);
                break;
            }
            // Unlike the other early rolls here, this one uses the 5 to 12 range. A result from 5
            // to 11 goes to that group and is rolled again.
            case 23:
            {
                if (manager.spawnedRow < manager.lookAhead)
                    // Too early to generate this type
                    typeId = MathUtils.randomRange(5, 12);
                else
                    typeId = MathUtils.randomRange(24, 27);
                break;
            }
            default:
                return null;
            }
        }
    }
}
