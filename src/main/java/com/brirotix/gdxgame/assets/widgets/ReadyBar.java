package com.brirotix.gdxgame.assets.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brirotix.gdxgame.assets.GameTextures;
import com.brirotix.gdxgame.game.MainGame;

/**
 * Bar width is readyCount / readyTarget of the actor width, and the texture shows whether
 * PlayerTurns reports ready. Modes other than 1 and 2 draw nothing.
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
            if (!MainGame.PlayerTurns.isReady()) {
                batch.draw(GameTextures.emptyBar, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            } else {
                batch.draw(GameTextures.filledBar, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            }
        } else if (mode == 2) {
            if (!MainGame.PlayerTurns.isReady()) {
                batch.draw(GameTextures.emptyBarAlt, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            } else {
                batch.draw(GameTextures.filledBarAlt, getX(), getY(), getWidth() * (readyCount / readyTarget), getHeight());
            }
        }
        // In mode 2, once the count reaches the target, readyUp is called on every draw from then
        // on, not just once.
        if(this.readyCount >= readyTarget && mode == 2) {
            System.out.println("Ready Up");
            MainGame.PlayerTurns.readyUp();
        }
    }
}
