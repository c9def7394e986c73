/*
 * Holds one room's state and sends its reliable messages. The two room callbacks that take a
 * status and a room first wait for a lobby screen, broadcast "joined", bump the joined bar, then
 * store room.b() as roomId. c(int, e) with status 0 and a room stores it, fetches a string
 * asynchronously, and initRoom uses that to find this device's participant id and sort the ids.
 * Only the participant sorting first runs chooseHost, which gives every participant a distinct
 * shuffled role number: peers get "role:N" and the local player applies its own through
 * determineRole. Every send method adds one to GameScreen.messageCount per call.
 */
package com.brirotix.gdxgame.multiplayer;

import android.view.WindowManager;

import com.google.android.gms.d.b;
import com.google.android.gms.d.c;
import com.google.android.gms.games.d_2;
import com.google.android.gms.games.e_2;
import com.google.android.gms.games.multiplayer.realtime.e;
import com.google.android.gms.games.multiplayer.realtime.i;
import com.google.android.gms.games.r;
import com.brirotix.gdxgame.AndroidLauncher;
import com.brirotix.gdxgame.SpawnPoints;
import com.brirotix.gdxgame.screen.GameScreen;
import com.brirotix.gdxgame.screen.LobbyScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class RoomSession extends i {

    /**
     * Set from room.b() in the callbacks and initRoom. Every send passes it as the room argument.
     */
    private String roomId;
    /**
     * Empty until initRoom replaces it with room.k() and sorts it in place, so an earlier
     * broadcast reaches no one.
     */
    private ArrayList<String> participantIds = new ArrayList<>();
    /**
     * Null until initRoom. The send methods compare recipients with it to skip the local player;
     * while it is null, no id matches and none is skipped.
     */
    private String myParticipantId;
    /**
     * Stored before the asynchronous lookup in c(int, e) so the callback can read it.
     */
    private e room;
    private AndroidLauncher launcher;
    /**
     * Written on the render thread by setLobbyScreen and read in sendJoinedWhenReady's loop on
     * another thread; volatile makes the write visible to that loop.
     */
    private volatile LobbyScreen lobbyScreen;

    public RoomSession(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Spins on the calling thread until setLobbyScreen supplies a screen. That happens in the
     * Runnables MultiplayerController posts to the render thread.
     */
    private void sendJoinedWhenReady() {
        while (lobbyScreen == null) {
            ;

        }
        broadcastReliable("joined".getBytes());
        lobbyScreen.getPlayerSlots().getJoinedBar().addReadyPlayer();
    }

    /**
     * The broadcast and bar update run before roomId is reassigned from this room.
     */
    @Override
    public void a(int i, e room) {
        sendJoinedWhenReady();
        System.out.println("OnRoomCreated");
        roomId = room.b();
    }


    /**
     * For ids ["p3", "p1", "p2"], sorting gives ["p1", "p2", "p3"], and only the device whose own
     * id is "p1" runs chooseHost. An empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private void initRoom(e room, String s) {
        roomId = room.b();
        participantIds = room.k();
        // The string from the asynchronous lookup in c(int, e) is passed to room.a_ to get this
        // device's participant id.
        myParticipantId = room.a_(s);
        Collections.sort(participantIds);
        if (participantIds.get(0).equals(myParticipantId)) {
            chooseHost();
        }
    }

    private void chooseHost() {
        System.out.println("Starting to choose Host: " + myParticipantId);
        Random rand = new Random();
        // Shuffle the participant indices, then hand out roles in shuffled order
        ArrayList<Integer> numbers = new ArrayList<>();
        // numbers starts as the indices 0 to n-1.
        for (int i = 0; i < participantIds.size(); i++) {
            numbers.add(i);

        }
        int[] randomNumbers = new int[participantIds.size()];

        for (int i = 0; i < participantIds.size(); i++) {

            // Each pass takes a random index that is still left. With n = 3, picks of 2, then 0,
            // then 1 give randomNumbers = [2, 0, 1], a permutation.
            randomNumbers[i] = numbers.get(rand.nextInt(numbers.size()));
            // The (Object) cast calls remove(Object), which removes by value. Without it,
            // remove(int) would remove by position and could take out the wrong index or throw.
            numbers.remove((Object) randomNumbers[i]);


        }
        // Role i goes to the participant at randomNumbers[i]. With [2, 0, 1], participant 2 gets
        // role 0 and so becomes host in determineRole.
        for (int i = 0; i < randomNumbers.length; i++) {
            if (!participantIds.get(randomNumbers[i]).equals(myParticipantId)) {
                sendReliable(("role:" + i).getBytes(), participantIds.get(randomNumbers[i]));
            } else {
                // The local player gets no message; it applies its role directly and then calls
                // sendBasicInfo.
                determineRole(String.valueOf(i));
                lobbyScreen.sendBasicInfo();
            }
        }
    }

    /**
     * Called from the Runnables MultiplayerController posts. It ends the wait in
     * sendJoinedWhenReady.
     */
    public void setLobbyScreen(LobbyScreen screen) {
        lobbyScreen = screen;
    }

    /**
     * Goes through the resending variant, so "joined" is sent again while the callback reports
     * 7003.
     */
    public void sendJoinedTo(final String id) {
        sendReliableWithRetry("joined".getBytes(), id);
    }

    /**
     * messageCount grows by 1 per call, not per recipient. Broadcasting to 3 peers adds 1. A
     * failed send to a peer is only printed, as in sendReliable.
     */
    public void broadcastReliable(final byte[] data) {
        GameScreen.messageCount += 1;
        for (String p : participantIds) {
            if (!p.equals(myParticipantId)) {
                // Each peer's send gets a callback that prints its status, token, recipient and
                // payload, plus a listener that prints any exception.
                d_2.b(launcher, com.google.android.gms.auth.api.signin.a.a(launcher)).a(data, roomId, p,
                        new r.a() {
                            @Override
                            public void a(int statusCode, int tokenId, String recipientParticipantId) {
                                System.out.println("Successful: " + statusCode + ";" + tokenId + ";" + recipientParticipantId + ";" + new String(data));
                            }
                        })
                        .a(launcher, new b() {
                            @Override
                            public void a(Exception e) {
                                e.printStackTrace();
                            }
                        });
            }
        }
    }

    /**
     * messageCount grows even when opponentId is the local id and nothing is sent.
     */
    public void sendReliable(final byte[] data, String opponentId) {
        GameScreen.messageCount += 1;
        if (!opponentId.equals(myParticipantId)) {
            d_2.b(launcher, com.google.android.gms.auth.api.signin.a.a(launcher)).a(data, roomId, opponentId,
                    new r.a() {
                        @Override
                        public void a(int statusCode, int tokenId, String recipientParticipantId) {
                            System.out.println("Successful: " + e_2.a(statusCode) + ";" + tokenId + ";" + recipientParticipantId);
                            System.out.println("Current Room ID: " + roomId);
                        }
                    })
                    .a(launcher, new b() {
                        @Override
                        public void a(Exception e) {
                            e.printStackTrace();
                        }
                    });
        }
    }


    /**
     * Does nothing.
     */
    @Override
    public void a(int i, String s) {

    }

    /**
     * Same as a(int, e) apart from when it prints.
     */
    @Override
    public void b(int statusCode, e room) {
        System.out.println("OnRoomJoined");
        sendJoinedWhenReady();
        roomId = room.b();
    }

    @Override
    public void c(int statusCode, e room) {
        System.out.println("LOG: onRoomConnected, roomId: " + (room != null ? room.b() : null));
        // A non-zero status or a null room only clears FLAG_KEEP_SCREEN_ON; initRoom does not run,
        // so no roles are dealt.
        if (statusCode != 0 || room == null) {
            launcher.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.room = room;
            d_2.c(launcher, com.google.android.gms.auth.api.signin.a.a(launcher)).a()
                    .a(launcher, new c<String>() {
                        @Override
                        public void a(String s) {
                            // Reads the room field rather than the callback's parameter, so if c
                            // ran again before this callback fires, the newer room is used.
                            initRoom(RoomSession.this.room, s);
                        }
                    });
        }
    }

    /**
     * Like sendReliable, but when the callback's first int is 7003 it calls itself with the same
     * data and recipient. Each resend adds another 1 to messageCount, and there is no cap on
     * resends.
     */
    public void sendReliableWithRetry(final byte[] data, final String opponentId) {
        GameScreen.messageCount += 1;
        if (!opponentId.equals(myParticipantId)) {
            d_2.b(launcher, com.google.android.gms.auth.api.signin.a.a(launcher)).a(data, roomId, opponentId,
                    new r.a() {


                        @Override
                        public void a(int i, int i1, String s) {
                            System.out.println("Successful: " + e_2.a(i) + ";" + i1 + ";" + s);
                            System.out.println("Current Room ID: " + roomId);
                            if (i == 7003) {
                                sendReliableWithRetry(data, opponentId);
                            }
                        }
                    })
                    .a(launcher, new b() {
                        @Override
                        public void a(Exception e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * text must be a decimal integer, or parseInt throws. Roles 0 to 7 set localPlayerId and return
     * true. Only role 0 also makes this device the host and sets allReady. Any other number returns false.
     */
    public boolean determineRole(String text) {
        System.out.println("Determine Role: " + text);
        // The ready bar is bumped before parsing, so determineRole("9") still adds a ready player
        // and then returns false, and an unparseable text throws only after the bump.
        lobbyScreen.getPlayerSlots().getReadyBar().addReadyPlayer();
        switch (Integer.parseInt(text)) {
            case 0:
                SpawnPoints.localPlayerId = 0;
                SpawnPoints.host = true;
                GameScreen.allReady = true;
                return true;
            case 1:
                SpawnPoints.localPlayerId = 1;
                return true;
            case 2:
                SpawnPoints.localPlayerId = 2;
                return true;
            case 3:
                SpawnPoints.localPlayerId = 3;
                return true;
            case 4:
                SpawnPoints.localPlayerId = 4;
                return true;
            case 5:
                SpawnPoints.localPlayerId = 5;
                return true;
            case 6:
                SpawnPoints.localPlayerId = 6;
                return true;
            case 7:
                SpawnPoints.localPlayerId = 7;
                return true;
            default:
                return false;
        }


    }


}
