/*
 * Lets callers check host status and then start the game.
 */
package com.brirotix.gdxgame.assets;

public interface Finishable {

    boolean isHost();

    void startGame();
}
