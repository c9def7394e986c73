package com.brirotix.gdxgame.assets.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.game.MainGame;

/**
 * Bar width is readyCount / readyTarget of the actor width, and the texture shows whether
 * MainGame.lobby is the host. Modes other than 1 and 2 draw nothing.
 */
public class ReadyBar extends Actor {
    private float readyCount = 0f;

    private float readyTarget;

    private int mode;

    public ReadyBar(int target, int mode){
        this.readyTarget = target;
        this.mode = mode;
    }

    public void addReadyPlayer(){
        this.readyCount += 1f;
        System.out.println("Ready Players: " + (int)this.readyCount);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mode == 1) {
            if (!MainGame.lobby.isHost()) {
                batch.draw(GameTextures.blueBit, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            } else {
                batch.draw(GameTextures.orangeBit, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            }
        } else if (mode == 2) {
            if (!MainGame.lobby.isHost()) {
                batch.draw(GameTextures.lightBlueBit, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            } else {
                batch.draw(GameTextures.lightGreenBit, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            }
        }
        // In mode 2, once the count reaches the target, startGame is called on every draw from then
        // on, not just once.
        if(this.readyCount >= readyTarget && mode == 2) {
            System.out.println("Ready Up");
            MainGame.lobby.startGame();
        }
    }
}
