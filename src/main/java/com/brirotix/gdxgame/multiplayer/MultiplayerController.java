/*
 * Runs the multiplayer entry flows: automatch, an opponent picker, and joining from invitations.
 * hostGame and inviteFriends store the player count and call signIn with a mode code. On success
 * signIn runs the flow for that code; otherwise it starts an Intent under the same code, and
 * onActivityResult restarts the matching flow. Each room start builds a value from
 * f.a(roomHandler), adds a new MessageDispatcher (also stored in GameScreen.messageDispatcher) and
 * this object, and passes the built result to realTimeClient. Before that it posts a Runnable to
 * the render thread that calls showLobby and hands the screen to both the dispatcher and the
 * shared RoomSession.
 */
package com.brirotix.gdxgame.multiplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.d;
import com.google.android.gms.d.a;
import com.google.android.gms.d.c;
import com.google.android.gms.d.e;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.d_2;
import com.google.android.gms.games.multiplayer.realtime.f;
import com.google.android.gms.games.multiplayer.realtime.g;
import com.google.android.gms.games.r;
import com.brirotix.gdxgame.AndroidLauncher;
import com.brirotix.gdxgame.screen.GameScreen;
import com.brirotix.gdxgame.screen.LobbyScreen;

import java.util.List;

public class MultiplayerController extends g {

    /**
     * Set to the chosen player count by hostGame and inviteFriends, and reset to 1 by joinRoom. It
     * is the upper number in the automatch criteria and the second count given to the opponent
     * picker.
     */
    private static int requestedPlayerCount;

    /**
     * Starts at 1 and is overwritten by hostGame and inviteFriends. startSelectOpponents passes it
     * as its first count, so after hostGame(0, 4) both counts are 4.
     */
    private static int playerCount = 1;

    /**
     * Assigned only in showInvitations, startAutoMatch and startSelectOpponents.
     * startRoomFromIntent and joinRoom use it without assigning it, so one of those three must
     * have run first.
     */
    private r realTimeClient;

    private int roomIndex;

    private AndroidLauncher launcher;

    /**
     * Set when a sign-in task reports success or a result Intent carries an account, and cleared
     * when signIn has to restart. showInvitations reads it in its branch for more than one entry.
     */
    private GoogleSignInAccount signInAccount;

    /**
     * A single RoomSession is shared by every room this controller starts. The posted Runnables
     * give it the lobby screen it waits on.
     */
    private RoomSession roomHandler;

    public MultiplayerController(AndroidLauncher launcher) {
        this.launcher = launcher;
        roomHandler = new RoomSession(launcher);
    }

    /**
     * mode doubles as the request code. For example, hostGame calls signIn(9001); success runs
     * startAutoMatch, and failure starts the sign-in Intent under 9001, so the result comes back
     * to the 9001 branch of onActivityResult. On success, a mode other than 9001, 9002 or 9003
     * does nothing.
     */
    private void signIn(final int mode) {
        final d client = com.google.android.gms.auth.api.signin.a.a(launcher, GoogleSignInOptions.g);
        client.b().a(launcher, new a<GoogleSignInAccount>() {
            @Override
            public void a(e<GoogleSignInAccount> task) {
                if (task.a()) {
                    signInAccount = task.c();

                    switch (mode) {
                        case 9001:
                            startAutoMatch();
                            break;

                        case 9002:
                            startSelectOpponents();
                            break;
                        case 9003:
                            showInvitations();
                            break;
                    }
                } else {
                    // The Intent is started under mode itself, so the restarted flow matches the
                    // one that was asked for.
                    Intent intent = client.a();
                    launcher.startActivityForResult(intent, mode);

                    signInAccount = null;
                }
            }
        });
    }

    /**
     * Builds a room from the opponent picker's result. The "players" list is always added, and
     * automatch criteria are added only when a minimum is present.
     */
    private void startRoomFromIntent(Intent data) {
        f.a builder = f.a(roomHandler);

        builder.a(data.getStringArrayListExtra("players"));

        final int minPlayers = data.getIntExtra("min_automatch_players", 0);
        final int maxPlayers = data.getIntExtra("max_automatch_players", 0);
        // Missing extras read as 0, so criteria are skipped. With min 1 and max 3, f.a(1, 3, 0L)
        // is added.
        if (minPlayers > 0) {
            builder.a(f.a(minPlayers, maxPlayers, 0L));
        }
        // A fresh dispatcher is created for each room and is also kept in GameScreen.messageDispatcher.
        GameScreen.messageDispatcher = new MessageDispatcher();
        builder.a(GameScreen.messageDispatcher);
        builder.a(this);
        // The screen lookup runs on the libGDX render thread. The cast needs
        // launcher.getGame().showLobby() to be a LobbyScreen at that moment, or it throws
        // ClassCastException.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LobbyScreen lobbyScreen = (LobbyScreen) launcher.getGame().showLobby();
                MessageDispatcher.setLobbyListener(lobbyScreen);
                roomHandler.setLobbyScreen(lobbyScreen);

            }
        });
        // The room is requested right after the Runnable is posted. Room callbacks can therefore
        // arrive before setLobbyScreen has run, which is why RoomSession waits for a screen.
        realTimeClient.a(builder.a());
    }

    public static int getRequestedPlayerCount() {
        return requestedPlayerCount;
    }

    /**
     * Assigns realTimeClient before asking for invitations, which lets joinRoom use it later. It
     * then branches on invitationBufferAnnotatedData.a().b(): above 1 it starts an Intent under
     * code 11000, which onActivityResult ignores; exactly 1 joins with the first entry's c();
     * anything lower does nothing.
     */
    private void showInvitations() {
        realTimeClient = d_2.b(launcher, com.google.android.gms.auth.api.signin.a.a(launcher));
        e<a_2<com.google.android.gms.games.multiplayer.b>> invitations =
                d_2.a(launcher, com.google.android.gms.auth.api.signin.a.a(launcher)).b();
        invitations.a(new c<a_2<com.google.android.gms.games.multiplayer.b>>() {
            @Override
            public void a(a_2<com.google.android.gms.games.multiplayer.b> invitationBufferAnnotatedData) {
                if (invitationBufferAnnotatedData.a().b() > 1) {
                    // This branch uses the stored signInAccount rather than the lookup the two
                    // calls above use, so it relies on an earlier sign-in having set the field.
                    d_2.a(launcher, signInAccount).a().a(new c<Intent>() {
                        @Override
                        public void a(Intent intent) {
                            launcher.startActivityForResult(intent, 11000);
                        }
                    });

                } else if (invitationBufferAnnotatedData.a().b() == 1) {
                    joinRoom(invitationBufferAnnotatedData.a().a(0).c());
                }
            }
        });

    }

    /**
     * The criteria always use 1 as their first count, so hostGame(0, 4) yields f.a(1, 4, 0L). The
     * builder gets the same pieces as in startRoomFromIntent, with the new dispatcher assigned
     * inside the chain.
     */
    private void startAutoMatch() {
        Bundle automatchCriteria = f.a(1, requestedPlayerCount, 0L);
        realTimeClient = d_2.b(launcher, com.google.android.gms.auth.api.signin.a.a(launcher));

        f.a builder = f
                .a(roomHandler)
                .a(GameScreen.messageDispatcher = new
                        MessageDispatcher()).a(this)
                .a(automatchCriteria);

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LobbyScreen lobbyScreen = (LobbyScreen) launcher.getGame().showLobby();
                MessageDispatcher.setLobbyListener(lobbyScreen);
                roomHandler.setLobbyScreen(lobbyScreen);

            }
        });
        // As in startRoomFromIntent, the room is requested right after posting, before the lobby
        // screen is known, and RoomSession waits for it.
        realTimeClient.a(builder.a());
    }

    /**
     * Asks for the picker Intent and starts it under code 10000. onActivityResult then passes the
     * result Intent to startRoomFromIntent.
     */
    private void startSelectOpponents() {

        realTimeClient = d_2.b(launcher, com.google.android.gms.auth.api.signin.a.a(launcher));

        e<Intent> selectOpponentsTask = realTimeClient
                .a(playerCount,
                        requestedPlayerCount, true);

        selectOpponentsTask.a(new c<Intent>() {
            @Override
            public void a(Intent intent) {
                launcher.startActivityForResult(intent, 10000);
            }
        });
    }

    /**
     * Skips signIn and goes straight to showInvitations.
     */
    public void checkInvitations() {
        showInvitations();

    }

    /**
     * Both counts are set before sign-in so that startAutoMatch, which may run only after the
     * sign-in Intent returns, still sees them.
     */
    public void hostGame(int index, int playerCount) {
        roomIndex = index;
        MultiplayerController.playerCount = playerCount;
        requestedPlayerCount = playerCount;
        signIn(9001);

    }

    /**
     * Codes 9001, 9002 and 9003 are the sign-in retries started by signIn. A cancelled or failed
     * sign-in on any of them just returns. Code 10000 is the opponent picker. Any other code,
     * including 11000, is ignored here.
     */
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {

        if (requestCode == 9001) {
            if (responseCode != Activity.RESULT_OK) {
                return;
            }
            // The extra is stored only if it is a GoogleSignInAccount; otherwise signInAccount
            // keeps its value. The flow reruns either way.
            if (intent.getParcelableExtra("player_search_results") instanceof GoogleSignInAccount) {
                signInAccount = intent.getParcelableExtra("player_search_results");
            }
            startAutoMatch();
        } else if (requestCode == 9002) {
            if (responseCode != Activity.RESULT_OK) {
                return;
            }
            if (intent.getParcelableExtra("player_search_results") instanceof GoogleSignInAccount) {
                signInAccount = intent.getParcelableExtra("player_search_results");
            } else {
                System.out.println("Parcelable: " + intent.getParcelableExtra("player_search_results"));
            }
            startSelectOpponents();
        } else if (requestCode == 9003) {
            if (responseCode != Activity.RESULT_OK) {
                return;
            }
            if (intent.getParcelableExtra("player_search_results") instanceof GoogleSignInAccount) {
                signInAccount = intent.getParcelableExtra("player_search_results");
            } else {
                System.out.println("Parcable: " + intent.getParcelableExtra("player_search_results"));
            }
            showInvitations();

        } else if (requestCode == 10000) {

            if (responseCode != Activity.RESULT_OK) {
                return;
            }
            // The picker's Intent goes on as is; startRoomFromIntent reads its "players" and
            // automatch extras.
            startRoomFromIntent(intent);

        }

    }

    /**
     * These overrides of g only print a fixed marker string. c(room, peers) is the one that acts.
     */
    @Override
    public void a(com.google.android.gms.games.multiplayer.realtime.e room) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg1");
    }

    @Override
    public void a(com.google.android.gms.games.multiplayer.realtime.e room, List<String> peers) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg3");
    }

    @Override
    public void a(String peerId) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg11");
    }

    public RoomSession getRoomHandler() {
        return roomHandler;
    }

    /**
     * Same as hostGame, but code 9002 leads to the opponent picker instead of automatch.
     */
    public void inviteFriends(int index, int playerCount) {
        roomIndex = index;
        MultiplayerController.playerCount = playerCount;
        requestedPlayerCount = playerCount;
        signIn(9002);
    }

    @Override
    public void b(String peerId) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg12");
    }

    @Override
    public void b(com.google.android.gms.games.multiplayer.realtime.e room) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg2");
    }

    @Override
    public void b(com.google.android.gms.games.multiplayer.realtime.e room, List<String> peers) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg4");
    }

    @Override
    public void c(com.google.android.gms.games.multiplayer.realtime.e room) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg7");
    }

    @Override
    public void c(com.google.android.gms.games.multiplayer.realtime.e room, List<String> peers) {
        // For each id in the list it prints the id and sends "joined" through sendJoinedTo, which
        // resends on status 7003. An empty list sends nothing.
        for (String s : peers) {
            System.out.println("Peer joined: " + s);
            roomHandler.sendJoinedTo(s);
        }
    }

    /**
     * Builds the room from the invitation id instead of criteria, using the same dispatcher and
     * lobby wiring. The request goes to realTimeClient.b, so realTimeClient must already be
     * assigned, as showInvitations does before calling here.
     */
    public void joinRoom(String invitationId) {
        requestedPlayerCount = 1;

        f.a builder = f.a(roomHandler)
                .a(GameScreen.messageDispatcher = new MessageDispatcher())
                .a(this)
                .a(invitationId);
        // The Runnable runs later on the render thread, so "SCREEN:" can print after "Screen
        // loaded 2".
        System.out.println("Screen loaded 1");
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                LobbyScreen lobbyScreen = (LobbyScreen) launcher.getGame().showLobby();
                System.out.println("SCREEN: " + lobbyScreen);
                MessageDispatcher.setLobbyListener(lobbyScreen);
                roomHandler.setLobbyScreen(lobbyScreen);

            }
        });
        System.out.println("Screen loaded 2");
        realTimeClient.b(builder.a());
    }

    @Override
    public void d(com.google.android.gms.games.multiplayer.realtime.e room) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg8");
    }

    @Override
    public void d(com.google.android.gms.games.multiplayer.realtime.e room, List<String> peers) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg6");
    }

    @Override
    public void e(com.google.android.gms.games.multiplayer.realtime.e room, List<String> peers) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg9");
    }

    @Override
    public void f(com.google.android.gms.games.multiplayer.realtime.e room, List<String> peers) {
        System.out.println("hdfjghfdkughdfkghdfkjghdfkijghkjdfg10");
    }


}
