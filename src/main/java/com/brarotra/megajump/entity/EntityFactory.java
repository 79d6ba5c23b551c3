/*
 * Contract for turning a layout instruction id into an entity, or null.
 */
package com.brarotra.megajump.entity;

public interface EntityFactory {
    Entity create(int typeId);
}
