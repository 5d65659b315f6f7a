// Stand-in for the 2D engine's entity type (the engine can't be had here): what entity modifiers
// and their listeners are typed on. Entity is its one implementation.
package org.andengine.entity;

public interface IEntity {
}
