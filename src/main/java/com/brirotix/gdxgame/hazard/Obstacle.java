/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.brirotix.gdxgame.hazard;

public interface Obstacle {
}
