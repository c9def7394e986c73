/*
 * Exercises the launcher's multiplayer paths under Robolectric: hosting, inviting friends, joining
 * by invitation, the lobby handshake, and the game screen's handling of messages and touches. Each
 * test starts from startLauncher, which builds the activity, brings up a headless libGDX in place
 * of the render thread, and resets the static state that the assertions read. Work the room does
 * on its own threads reaches the game as runnables posted to the launcher; runPostedUntil drains
 * and runs them on the test thread until a condition holds. Incoming messages are injected through
 * receive. The assertions read GameScreen.messageCount before and after a step, and that count
 * covers both sent and received messages.
 */
package com.brirotix.gdxgame.multiplayer;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brirotix.gdxgame.AndroidLauncher;
import com.brirotix.gdxgame.AndroidLauncherTest;
import com.brirotix.gdxgame.HeadlessGame;
import com.brirotix.gdxgame.SpawnPoints;
import com.brirotix.gdxgame.assets.GameConfig;
import com.brirotix.gdxgame.assets.widgets.ReadyBar;
import com.brirotix.gdxgame.game.MainGame;
import com.brirotix.gdxgame.input.ScaledTouchInput;
import com.brirotix.gdxgame.screen.GameScreen;
import com.brirotix.gdxgame.screen.LobbyScreen;
import com.brirotix.gdxgame.snake.RemoteSnake;
import com.brirotix.gdxgame.snake.Snake;
import com.google.android.gms.games.multiplayer.b.Invitation;
import com.google.android.gms.games.multiplayer.realtime.b;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.brirotix.gdxgame.HeadlessGame.field;
import static com.google.android.gms.games.multiplayer.b.INVITATIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The multiplayer flows of AndroidLauncher against the Play Games stand-in . */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class,
        instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MultiplayerTest {

    /**
     * Built anew in startLauncher for every test, so no test sees another's activity.
     */
    private AndroidLauncher launcher;
    /**
     * The launcher's own MainGame; tests drive its screens by calling create and render on this
     * object directly.
     */
    private MainGame game;

    @Before
    public void startLauncher() {
        // Native loading is off only while the Android activity is built, and is switched back on
        // before HeadlessGame.setUpGdx runs.
        GdxNativesLoader.disableNativesLoading = true;
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        game = launcher.getGame();
        // What the render thread would do, which Robolectric doesn't run: desktop natives, a GL that
        // accepts everything, the assets from the class path, then create(). Posts still go to the launcher.
        GdxNativesLoader.disableNativesLoading = false;
        HeadlessGame.setUpGdx();
        // setUpGdx sets the Gdx globals; these two put the launcher back, so posted runnables land
        // in getRunnables and input processors are set on the launcher's input, which later
        // assertions read.
        Gdx.app = launcher;
        Gdx.input = launcher.getInput();
        game.create();
        // Static flags survive from test to test, so each test starts as a non-host with player id
        // 0, no ready state, no dispatcher listeners and an empty invitation list.
        SpawnPoints.host = false;
        SpawnPoints.localPlayerId = 0;
        GameScreen.allReady = false;
        MessageDispatcher.setLobbyListener(null);
        MessageDispatcher.setGameListener(null);
        INVITATIONS.clear();
    }

    @Test
    public void hostSignsInCreatesARoomAndTakesRoleZeroInTheLobby() throws InterruptedException {
        // Taken before hosting, so the last assertion counts only the two messages that hostLobby
        // causes.
        int sent = GameScreen.messageCount;

        LobbyScreen lobby = hostLobby();

        assertSame(lobby, MainGame.lobby);
        assertSame(lobby, MessageDispatcher.lobbyListener);
        assertEquals(1f, ready(lobby.getPlayerSlots().getJoinedBar()), 0);  // its own "joined"
        assertEquals(1f, ready(lobby.getPlayerSlots().getReadyBar()), 0); // its role
        assertEquals(0, SpawnPoints.localPlayerId);
        assertTrue(GameScreen.allReady);
        assertTrue(lobby.isHost());
        assertEquals(sent + 2, GameScreen.messageCount);                    // "joined", then its basic info
    }

    @Test
    public void emptyInboxDoesNothingAndPickedFriendsGetARoom() throws InterruptedException {
        ShadowActivity activity = shadowOf(launcher);
        Screen menu = game.getScreen();

        // INVITATIONS was cleared in startLauncher, so this is the empty-inbox case: no activity
        // is started, nothing is posted, and the menu stays.
        MainGame.launcher.joinGame();
        assertNull(activity.getNextStartedActivityForResult());
        assertEquals(0, launcher.getRunnables().size);
        assertSame(menu, game.getScreen());

        // Opens the friend picker; request code 10000 is the one this flow is expected to use.
        MainGame.launcher.inviteFriends(0, 1);
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        assertEquals(10000, picker.requestCode);

        // One picked id in the "players" extra; with RESULT_OK this drives the same room creation
        // as hosting.
        ArrayList<String> friends = new ArrayList<>(List.of("friend_1"));
        int sent = GameScreen.messageCount;
        activity.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", friends));
        // Same wait condition as hostLobby: two messages sent and the host flag set, so the
        // picked-friends path ends in the host's lobby.
        runPostedUntil(() -> GameScreen.messageCount == sent + 2 && SpawnPoints.host);
        LobbyScreen lobby = (LobbyScreen) game.getScreen();
        assertSame(lobby, MessageDispatcher.lobbyListener);
        assertEquals(1f, ready(lobby.getPlayerSlots().getReadyBar()), 0);
    }

    @Test
    public void joinGameWithOneInvitationJoinsTheInvitersRoomAndOpensTheLobby() throws InterruptedException {
        INVITATIONS.add(new Invitation("invitation_1", "host"));
        // Reaches the room handler through private fields, so the test can watch its participant
        // list fill while the room's thread works.
        RoomSession session = field(field(launcher, "controller"), "roomHandler");

        MainGame.launcher.joinGame();
        // Two entries mean the host and the local player are both in the room.
        runPostedUntil(() -> ((List<?>) field(session, "participantIds")).size() == 2);

        LobbyScreen lobby = (LobbyScreen) game.getScreen();
        assertSame(lobby, MessageDispatcher.lobbyListener);
        assertEquals(List.of("p_host", "p_local_player"), field(session, "participantIds"));
        assertEquals(1f, ready(lobby.getPlayerSlots().getJoinedBar()), 0); // its own "joined"
        assertFalse(SpawnPoints.host);                                // the host hands out roles
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void joinGameWithTwoInvitationsOpensTheInboxAndJoinsNoRoom() {
        INVITATIONS.add(new Invitation("invitation_1", "host"));
        INVITATIONS.add(new Invitation("invitation_2", "other_host"));
        Screen menu = game.getScreen();

        MainGame.launcher.joinGame();
        // With more than one invitation, joinGame opens the inbox (request code 11000) instead of
        // choosing a room itself.
        assertEquals(11000, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
        assertEquals(0, launcher.getRunnables().size);
        assertSame(menu, game.getScreen());
    }

    @Test
    public void joiningPlayersLobbyTakesItsRoleAddsTheHostAndStartsOnStart() throws InterruptedException {
        LobbyScreen lobby = hostLobby();
        // Clearing the flag after the host lobby is built makes the same lobby take the messages
        // below as a guest would.
        SpawnPoints.host = false; // from here on it plays a player who joined, not the host
        ReadyBar first = lobby.getPlayerSlots().getJoinedBar();
        ReadyBar second = lobby.getPlayerSlots().getReadyBar();
        int sent = GameScreen.messageCount;

        // Worked count: the ready bar stood at 1 from hosting, and the role lifts it to 2; the
        // reply is the guest's basic info (sent + 1).
        receive("p_host", "role:1");
        assertEquals(1, SpawnPoints.localPlayerId);
        assertEquals(2f, ready(second), 0);
        assertEquals(sent + 1, GameScreen.messageCount); // its basic info
        game.render();
        assertSame(lobby, game.getScreen());             // a full bar starts only the host's game

        // The host's basic info adds a remote snake with player id 0 and lifts the ready bar from
        // 2 to 3.
        receive("p_host", "basic:0,3");
        assertEquals(1, lobby.getSnakes().size());
        assertEquals(0, lobby.getSnakes().get(0).getPlayerId());
        assertEquals(3f, ready(second), 0);

        // The joined bar goes from 1 (its own join) to 2.
        receive("p_host", "joined");
        assertEquals(2f, ready(first), 0);

        // One "start" closes the lobby, hands its remote snakes to the game screen by the same
        // list, and moves the dispatcher's listener from lobby to game.
        receive("p_host", "start");
        GameScreen screen = (GameScreen) game.getScreen();
        assertNull(MessageDispatcher.lobbyListener);
        assertSame(screen, MessageDispatcher.gameListener);
        assertSame(lobby.getSnakes(), field(screen, "remoteSnakes"));
        assertTrue(field(screen, "countingDown"));       // the same "start" reached the game screen
        // Worked count: basic info after the role (1), then "ready:1" sent (2), then "start"
        // counted on the game screen (3).
        assertEquals(sent + 3, GameScreen.messageCount); // + "ready:1" sent, "start" received there
    }

    @Test
    public void hostsFullSecondBarBroadcastsStartAndOpensTheGame() throws InterruptedException {
        LobbyScreen lobby = hostLobby();
        int sent = GameScreen.messageCount;

        // A guest's basic info fills the second bar from 1 to 2, but the screen only changes on
        // the next render.
        receive("p_guest", "basic:1,3");
        assertEquals(2f, ready(lobby.getPlayerSlots().getReadyBar()), 0);
        assertSame(lobby, game.getScreen());

        game.render();
        GameScreen screen = (GameScreen) game.getScreen();
        assertSame(screen, MessageDispatcher.gameListener);
        // The host's only message at this point is "start".
        assertEquals(sent + 1, GameScreen.messageCount); // "start"; the host sends no "ready:"
        assertTrue(Gdx.input.getInputProcessor() instanceof ScaledTouchInput);
    }

    @Test
    public void messagesAndTouchesMoveAndSteerTheSnakes() throws InterruptedException {
        hostLobby();
        // Two guests with player ids 1 and 2, so the remote snake list holds them in that order.
        receive("p_1", "basic:1,3");
        receive("p_2", "basic:2,4");
        game.render();
        GameScreen screen = (GameScreen) game.getScreen();
        ScaledTouchInput touch = (ScaledTouchInput) Gdx.input.getInputProcessor();
        ArrayList<RemoteSnake> remotes = field(screen, "remoteSnakes");
        int count = GameScreen.messageCount;

        // Before the start there is no local snake, so a touch is neither applied nor broadcast.
        touch.touchDown(100, 640, 0, 0);                 // no snake of its own before the start
        assertEquals(count, GameScreen.messageCount);
        receive("p_1", "ready:1");                       // one of two ready: no countdown, no "start" yet
        assertTrue(remotes.get(0).isReady());
        assertFalse(field(screen, "countingDown"));
        // Only the received "ready:1" is counted.
        assertEquals(count + 1, GameScreen.messageCount);
        receive("p_2", "ready:2");
        // Worked count: the second ready is received (+1), and the host then sends "start" (+1),
        // giving count + 3.
        assertEquals(count + 3, GameScreen.messageCount); // received, and "start" sent
        assertTrue(field(screen, "countingDown"));
        // Five one-second frames carry the screen past the countdown; afterwards the local snake
        // exists.
        for (int i = 0; i < 5; i++) {
            screen.render(1f);
        }
        Snake local = field(screen, "localSnake");
        assertNotNull(local);
        // The repeated ready is counted (+1) but restarts nothing: countingDown stays false and
        // the next render keeps the same local snake.
        receive("p_1", "ready:1");                       // a repeated ready: no second start
        assertFalse(field(screen, "countingDown"));
        assertEquals(count + 4, GameScreen.messageCount);
        screen.render(1f);
        assertSame(local, field(screen, "localSnake"));
        assertTrue("the count shows upright through the y-down camera", GameConfig.fontXLarge.isFlipped());

        // Head x positions are taken before the steer messages, so one 0.1 s frame afterwards
        // shows the direction each remote snake turned.
        float one = remotes.get(0).getSegments().get(0).x;
        float two = remotes.get(1).getSegments().get(0).x;
        receive("p_1", "steerLeft:1,true");
        receive("p_2", "steerRight:2,true");
        // Because the id is not a number, the message is dropped and player 2 keeps steering
        // right.
        receive("p_2", "steerRight:x,false");            // not a player id: ignored
        screen.render(0.1f);
        assertTrue(remotes.get(0).getSegments().get(0).x < one);
        assertTrue(remotes.get(1).getSegments().get(0).x > two);

        receive("p_1", "snake:1;10,20;30,40;50,60");     // the last field is not a position
        List<Circle> segments = remotes.get(0).getSegments();
        assertEquals(new Circle(10, 20, 4), segments.get(0));
        assertEquals(new Circle(30, 40, 4), segments.get(1));
        assertNotEquals(50f, segments.get(2).x, 0);

        // Counted anew, so only the three touch events below are measured: down, up and down
        // again, each broadcast.
        count = GameScreen.messageCount;
        touch.touchDown(100, 640, 0, 0);                 // left half
        // The local snake's private steering flags are read through reflection.
        assertTrue(field(local, "steerLeft"));
        touch.touchUp(100, 640, 0, 0);
        assertFalse(field(local, "steerLeft"));
        touch.touchDown(600, 640, 1, 0);                 // right half
        assertTrue(field(local, "steerRight"));
        assertEquals(count + 3, GameScreen.messageCount); // each steer broadcast
    }

    /** The Play button's call, run until the room's thread has sent the host's basic info. */
    private LobbyScreen hostLobby() throws InterruptedException {
        // hostGame(0, 1) is the Play button's call; the wait ends once "joined" and the basic info
        // are sent and the host flag is set.
        int sent = GameScreen.messageCount;
        MainGame.launcher.hostGame(0, 1);
        runPostedUntil(() -> GameScreen.messageCount == sent + 2 && SpawnPoints.host);
        return (LobbyScreen) game.getScreen();
    }

    /** Runs the launcher's posted runnables as the render thread would, until done (at most 5 s). */
    private void runPostedUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass takes 10 ms, so 500 passes bound the wait at about 5 s; the condition is
        // checked before each pass.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Array<Runnable> now = new Array<>();
            // The room's threads post into this same array, so it is copied and cleared under its
            // lock.
            synchronized (launcher.getRunnables()) {
                now.addAll(launcher.getRunnables());
                launcher.getRunnables().clear();
            }
            // The runnables run after the lock is released, so posting threads are not held up
            // while a runnable runs.
            for (Runnable runnable : now) {
                runnable.run();
            }
            Thread.sleep(10);
        }
        // If the condition still fails after the last pass, the test fails here instead of
        // asserting on a half-built lobby.
        assertTrue("the room did not answer", done.getAsBoolean());
    }

    private static void receive(String sender, String text) {
        // Builds the message from the sender's participant id and the text's bytes in the
        // platform's default charset.
        GameScreen.messageDispatcher.a(new b(sender, text.getBytes()));
    }

    private static float ready(ReadyBar bar) {
        // The bar's private count, read through reflection and compared as a float.
        return field(bar, "readyCount");
    }
}
