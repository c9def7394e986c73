/*
 * Runs a multiplayer match on this device: it ticks the local snake and the remote snakes, follows
 * the local head with the camera, and draws a countdown before play begins. Peer messages reach
 * onRealtimeMessage, which turns "start", "ready:", "steer..." and "snake..." text into countdown,
 * readiness, steering and segment-position changes on the RemoteSnake list passed to the
 * constructor. A non-host announces "ready:<id>" on construction, and the host, once every remote
 * snake is ready, broadcasts "start" and begins its own countdown. When the countdown runs out,
 * start() spawns the local snake, and from then on update() moves and collision-checks it each
 * frame. Local steering goes through setSteerLeft/setSteerRight, which apply it and broadcast it
 * to peers.
 */
package com.brirotix.gdxgame.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.android.gms.games.multiplayer.realtime.b;
import com.brirotix.gdxgame.AndroidLauncher;
import com.brirotix.gdxgame.SpawnPoints;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.multiplayer.MessageDispatcher;
import com.brirotix.gdxgame.multiplayer.RoomSession;
import com.brirotix.gdxgame.snake.RemoteSnake;
import com.brirotix.gdxgame.snake.Snake;

import java.util.ArrayList;

public class GameScreen implements Screen {

    public static MessageDispatcher messageDispatcher;
    public static boolean started;
    public static boolean allReady;
    /**
     * Incremented once per message handed to onRealtimeMessage; being static, it keeps counting
     * across GameScreen instances.
     */
    public static int messageCount;
    /**
     * Seconds per step for stepTimer, which is set back to zero each time it reaches this value.
     */
    private final float stepInterval;
    private Snake localSnake;
    private float stepTimer;
    private AndroidLauncher launcher;
    private RoomSession messenger;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private ArrayList<RemoteSnake> remoteSnakes = new ArrayList<RemoteSnake>();
    /**
     * Seconds left before play starts; it only goes down while countingDown is true.
     */
    private float countdown = 5;
    private boolean countingDown = false;
    /**
     * Set by start(); until then no snake moves and no collisions are checked.
     */
    private boolean running = false;

    public GameScreen(AndroidLauncher launcher, RoomSession messenger, ArrayList<RemoteSnake> remoteSnakes, OrthographicCamera camera, SpriteBatch batch, int playerNumber) {
        stepInterval = 0.031f;
        this.launcher = launcher;
        this.messenger = messenger;
        this.remoteSnakes = remoteSnakes;
        this.camera = camera;
        // Zoom 2 makes the camera show twice the world width and height, and update() must run
        // before the batch copies camera.combined so the zoom takes effect.
        this.camera.zoom = 2;
        this.camera.update();
        this.batch = batch;
        this.batch.setProjectionMatrix(camera.combined);
        // Clearing the lobby listener and registering this screen routes later room messages to
        // this class's onRealtimeMessage.
        MessageDispatcher.setLobbyListener(null);
        MessageDispatcher.setGameListener(this);
        // Only non-hosts send readiness; the host collects these messages and decides when to
        // start.
        if (!SpawnPoints.host)
            messenger.broadcastReliable(("ready:" + SpawnPoints.localPlayerId).getBytes());
    }

    private void update(float delta) {
        if (countingDown) countdown -= (delta);
        // Clearing countingDown here makes start() run exactly once when the countdown passes
        // zero.
        if (countdown <= 0 && countingDown) {
            countingDown = false;
            start();
        }
        if (!countingDown && running) {
            if (localSnake != null) {
                localSnake.update(delta);
            }
            for (int i = 0; i < remoteSnakes.size(); ++i) {
                remoteSnakes.get(i).update(delta);
            }
            // localSnake is assigned in start(), which also sets running, so the head exists
            // whenever this branch runs.
            camera.position.set((localSnake.getHead().x), (localSnake.getHead().y), 0);
            camera.update();
            // The projection is copied again after the camera moves; without this the batch would
            // keep drawing with the previous view.
            batch.setProjectionMatrix(camera.combined);
            stepTimer += delta;
            if (stepTimer >= stepInterval) {
                stepTimer = 0;
            }
            checkCollisions();
        }
    }

    /**
     * Tests only the local head against remote segments; on a hit the local snake is replaced by a
     * fresh one at its spawn point, losing its length, and the remaining checks continue against
     * that new snake.
     */
    private void checkCollisions() {
        for (RemoteSnake rs : remoteSnakes) {
            for (int i = 0; i < rs.getSegments().size(); ++i) {
                // only every tenth segment and the last one are tested
                if (i % 10 == 0 || i == rs.getSegments().size() - 1) {
                    if (localSnake.collidesWith(rs.getSegments().get(i))) {
                        localSnake = new Snake(SpawnPoints.getSpawn(SpawnPoints.localPlayerId));
                    }
                }
            }

        }
    }

    public void start() {
        running = true;
        // Each start or restart builds a new Snake at this player's spawn point, so its length
        // begins at one circle.
        localSnake = new Snake(SpawnPoints.getSpawn(SpawnPoints.localPlayerId));
    }


    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        update(delta);
        // 39 / 255 is about 0.153 on each channel, giving a dark gray background.
        Gdx.gl.glClearColor(39 / 255f, 39 / 255f, 39 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        if (localSnake != null) localSnake.draw(batch);
        for (RemoteSnake rs : remoteSnakes) {
            rs.draw(batch);
        }
        if (countingDown) {
            GameConfig.fontTitle.setColor(Color.GREEN);
            // Shows the whole seconds left plus one, capped at 6: a countdown of 4.7 shows "5" and
            // 0.2 shows "1".
            GameConfig.fontTitle.draw(batch, String.valueOf(Math.min(5, (int) countdown) + 1), 260, GameConfig.scaleFactor / 2f - 100);
        }
        GameConfig.fontXLarge.draw(batch, String.valueOf(SpawnPoints.localPlayerId), 50, 50);
        batch.end();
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

    /**
     * Messages are matched by exact text or prefix, and a malformed number makes the handler
     * return without changing state.
     */
    public void onRealtimeMessage(b realTimeMessage) {
        messageCount++;
        String message = new String(realTimeMessage.b());
        System.out.println("Message received: " + message);
        switch (message) {
            case "start":
                // A client starts its countdown when the host's "start" arrives, so both count
                // down from about the same moment.
                countingDown = true;
                break;
            default:
                if (message.startsWith("ready:")) {
                    // Readiness is tracked only on the host; clients ignore these messages.
                    if (!SpawnPoints.host)
                        return;
                    int readyId;
                    try {
                        // substring(6) skips "ready:", so "ready:3" marks player 3.
                        readyId = Integer.parseInt(message.substring(6));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // start stays true only if every remote snake is ready after marking the
                    // sender, and an empty list leaves it true.
                    boolean start = true;
                    for (RemoteSnake rs : remoteSnakes) {
                        if (rs.getPlayerId() == readyId)
                            rs.setReady(true);
                        if (!rs.isReady()) start = false;
                    }
                    // the host starts its own countdown once all are ready, before the game runs
                    if (start && !running) {
                        messenger.broadcastReliable(("start").getBytes());
                        countingDown = true;
                    }

                } else

                if (message.startsWith("steerLeft") && message.length() >= 10) {
                    String[] rawData = message.substring(10).split(",");
                    if (rawData.length < 2)
                        return;
                    int steerId;
                    try {
                        steerId = Integer.parseInt(rawData[0]);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    for (RemoteSnake rs : remoteSnakes) {
                        if (rs.getPlayerId() == steerId) {
                            rs.setSteerLeft(Boolean.parseBoolean(rawData[1]));
                        }
                    }
                } else if (message.startsWith("steerRight") && message.length() >= 11) {
                    String[] rawData = message.substring(11).split(",");
                    if (rawData.length < 2)
                        return;
                    int steerId;
                    try {
                        steerId = Integer.parseInt(rawData[0]);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    for (RemoteSnake rs : remoteSnakes) {
                        if (rs.getPlayerId() == steerId) {
                            rs.setSteerRight(Boolean.parseBoolean(rawData[1]));
                        }
                    }
                } else if (message.startsWith("snake") && message.length() >= 6) {
                    System.out.println(message);
                    String[] rawData = message.substring(6).split(";");
                    int snakeId;
                    try {
                        snakeId = Integer.parseInt(rawData[0]);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    for (RemoteSnake rs : remoteSnakes) {
                        if (rs.getPlayerId() == snakeId) {
                            for (int i = 1; i < rawData.length - 1 && i - 1 < rs.getSegments().size(); i++) {
                                String[] position = rawData[i].split(",");
                                // A pair without a comma or with a bad number is skipped, and the
                                // remaining pairs are still applied.
                                if (position.length < 2)
                                    continue;
                                float x;
                                float y;
                                try {
                                    x = Float.parseFloat(position[0]);
                                    y = Float.parseFloat(position[1]);
                                } catch (NumberFormatException e) {
                                    continue;
                                }
                                rs.getSegments().get(i - 1).setX(x);
                                rs.getSegments().get(i - 1).setY(y);
                            }
                        }
                    }
                }
        }

    }

    /**
     * Ignored until the local snake exists; otherwise applies the flag locally and broadcasts it
     * in the form the steerLeft parser above reads.
     */
    public void setSteerLeft(boolean steerLeft) {
        if (localSnake != null) {
            localSnake.setSteerLeft(steerLeft);
            messenger.broadcastReliable(("steerLeft:" + SpawnPoints.localPlayerId + "," + steerLeft).getBytes());
        }
    }

    /**
     * Mirror of setSteerLeft for the right-turn flag and the "steerRight:" message.
     */
    public void setSteerRight(boolean steerRight) {
        if (localSnake != null) {
            localSnake.setSteerRight(steerRight);
            messenger.broadcastReliable(("steerRight:" + SpawnPoints.localPlayerId + "," + steerRight).getBytes());
        }
    }
}
