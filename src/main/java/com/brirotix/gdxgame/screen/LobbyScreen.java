/*
 * Shows the lobby before a multiplayer match and collects the other players from room messages. A
 * "role:" message passes its text to RoomSession.determineRole and then announces this player
 * through sendBasicInfo; a peer's "basic:" reply adds a RemoteSnake and fills a ready slot,
 * "joined" fills a joined slot, and "start" switches to the game. The host starts the match with
 * startGame, which broadcasts "start" and switches itself. getSnakes exposes the collected snakes.
 */
package com.brirotix.gdxgame.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.android.gms.games.multiplayer.realtime.b;
import com.brirotix.gdxgame.SpawnPoints;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.assets.Finishable;
import com.brirotix.gdxgame.collision.SaveData;
import com.brirotix.gdxgame.multiplayer.RoomSession;
import com.brirotix.gdxgame.snake.RemoteSnake;
import com.brirotix.gdxgame.ui.options.OptionsPanel;

import java.util.ArrayList;

public class LobbyScreen implements Screen, Finishable {
    private ArrayList<RemoteSnake> snakes = new ArrayList<RemoteSnake>();
    private MainGame game;
    private RoomSession messenger;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private OptionsPanel playerSlots;

    public LobbyScreen(MainGame game, RoomSession messenger, int premade, OrthographicCamera camera, SpriteBatch batch) {
        this.game = game;
        this.messenger = messenger;
        this.camera = camera;
        this.batch = batch;
        // OptionsPanel receives premade + 1, so premade 3 becomes 4.
        this.playerSlots = new OptionsPanel(premade + 1);
    }

    private void update(float delta) {
    }

    /**
     * Expects data as "<playerId>,<skinType>": "2,5" adds a snake for player 2 with skin 5, tied
     * to the given participantId.
     */
    private void addSnake(String participantId, String data) {
        String[] rawData = data.split(",");
        snakes.add(new RemoteSnake(Integer.parseInt(rawData[0]), participantId, Integer.parseInt(rawData[1])));
    }

    @Override
    public void show() {

    }

    public void onRealtimeMessage(b realTimeMessage) {
        String message = new String(realTimeMessage.b());
        System.out.println("Message: " + message);
        // Checks run in this order and each uses a prefix match, so a message is handled by the
        // first branch whose prefix fits.
        if (message.startsWith("role:")) {
            messenger.determineRole(message.substring(5));
            sendBasicInfo();
        } else if (message.startsWith("basic:")) {
            System.out.println("Basic received");
            addSnake(realTimeMessage.a(), message.substring(6));
            playerSlots.getReadyBar().addReadyPlayer();
        } else if (message.startsWith("joined")) {
            System.out.println("joined received");
            playerSlots.getJoinedBar().addReadyPlayer();
        } else if (message.startsWith("start")) {
            System.out.println("start received");
            game.showMultiplayerGame();
        }
    }

    @Override
    public void render(float delta) {
        update(delta);
        Gdx.gl.glClearColor(39 / 255f, 39 / 255f, 39 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The batch draws nothing here; the player slots render afterwards, once the batch has
        // ended.
        batch.begin();
        batch.end();
        playerSlots.render(delta);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isHost() {
        return  SpawnPoints.host;
    }

    @Override
    public void startGame() {
        System.out.println("Host: " + SpawnPoints.host);
        // On a non-host this does nothing, since clients wait for the host's "start" message.
        if (SpawnPoints.host) {
            System.out.println("Initiate Start Procedure");
            messenger.broadcastReliable(("start").getBytes());
            // The host switches screens right after broadcasting, without waiting for the peers to
            // switch.
            game.showMultiplayerGame();
        }
    }

    public void sendBasicInfo() {
        // Produces the "<playerId>,<skinType>" form that addSnake parses on the receiving side.
        messenger.broadcastReliable(("basic:" + SpawnPoints.localPlayerId + "," + SaveData.activeSkin.getType()).getBytes());
    }

    public OptionsPanel getPlayerSlots() {
        return playerSlots;
    }

    public ArrayList<RemoteSnake> getSnakes() {
        return snakes;
    }

}
