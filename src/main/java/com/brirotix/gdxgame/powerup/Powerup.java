/*
 * A timed effect on the game: apply starts it, revert ends it.
 */
package com.brirotix.gdxgame.powerup;

public interface Powerup {

    void apply();

    void revert();

    float getDuration();

}
