/*
 * Fires one of a civilization's four advisors in a Steam multiplayer game, keeping host and
 * clients in step. A fire starts in requestCommand: on the host it broadcasts an
 * ADVISOR_FIRE_COMMAND and applies the change directly, while a client sends an
 * ADVISOR_FIRE_REQUEST to the host. The host handles that request in readRequestHost, applying the
 * change and then broadcasting it, and clients apply the broadcast in readCommand. All three run
 * the same steps: update bonuses for the seated advisor, put an empty Advisor in its seat, then
 * recompute research and legacy per month.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.advisors.Advisor;
import aoc.kingdoms.lukasz.menusInGame.Court.InGame_Court;

import java.nio.ByteBuffer;

public class M_AdvisorFire {
    /**
     * civID selects the civilization and advisorType the seat: 0 administration, 1 economy, 2
     * technology, 3 military. Any other type changes no seat, yet the host still broadcasts it and
     * recomputes the monthly values.
     */
    public static void requestCommand(int civID, int advisorType) {
        try {
            if (SteamMultiManager.isHost()) {
                // The host sends the command to the players before changing its own state, while
                // readRequestHost does the same two steps in the opposite order.
                serializeCommand(civID, advisorType);
                switch (advisorType) {
                    case 0 -> {
                        // A non-null sName marks a filled seat, and only then is updateCivBonuses
                        // called with -1 for the outgoing advisor, so an already empty seat gets
                        // no bonus update.
                        if (Game.getCiv(civID).advisorAdministration.sName != null) {
                            Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorAdministration, civID, -1);
                        }
                        // Replacing the advisor with a new Advisor instead of null keeps later
                        // sName checks on this field from dereferencing null.
                        Game.getCiv(civID).advisorAdministration = new Advisor();
                    }
                    case 1 -> {
                        if (Game.getCiv(civID).advisorEconomy.sName != null) {
                            Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorEconomy, civID, -1);
                        }
                        Game.getCiv(civID).advisorEconomy = new Advisor();
                    }
                    case 2 -> {
                        if (Game.getCiv(civID).advisorTechnology.sName != null) {
                            Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorTechnology, civID, -1);
                        }
                        Game.getCiv(civID).advisorTechnology = new Advisor();

                    }
                    case 3 -> {
                        if (Game.getCiv(civID).advisorMilitary.sName != null) {
                            Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorMilitary, civID, -1);
                        }
                        Game.getCiv(civID).advisorMilitary = new Advisor();

                    }
                }

                // Recomputed after the swap so the monthly research and legacy figures reflect the
                // changed seat.
                Game.getCiv(civID).updateResearchPerMonth();
                Game.getCiv(civID).updateLegacyPerMonth();
            } else {
                // Request layout, 12 bytes: message type ordinal, civID, advisorType, each a
                // 4-byte int. readRequestHost starts reading at civID, so the type must already
                // have been read by its caller.
                ByteBuffer bb = ByteBuffer.allocateDirect(12);
                bb.putInt(M_MessageType.ADVISOR_FIRE_REQUEST.ordinal());
                bb.putInt(civID);
                bb.putInt(advisorType);
                // flip sets the limit to the 12 written bytes and rewinds the position so the
                // whole message is sent.
                bb.flip();

                SteamMultiManager.sendDataToHost_Command(bb);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Runs on the host for a client's fire request: it applies the fire, then broadcasts it with
     * serializeCommand so the players receive the same civID and type.
     */
    public static void readRequestHost(ByteBuffer bb) {
        try {
            int civID = bb.getInt();
            int advisorType = bb.getInt();

            switch (advisorType) {
                case 0 -> {
                    if (Game.getCiv(civID).advisorAdministration.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorAdministration, civID, -1);
                    }
                    Game.getCiv(civID).advisorAdministration = new Advisor();
                }
                case 1 -> {
                    if (Game.getCiv(civID).advisorEconomy.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorEconomy, civID, -1);
                    }
                    Game.getCiv(civID).advisorEconomy = new Advisor();
                }
                case 2 -> {
                    if (Game.getCiv(civID).advisorTechnology.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorTechnology, civID, -1);
                    }
                    Game.getCiv(civID).advisorTechnology = new Advisor();

                }
                case 3 -> {
                    if (Game.getCiv(civID).advisorMilitary.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorMilitary, civID, -1);
                    }
                    Game.getCiv(civID).advisorMilitary = new Advisor();

                }
            }
            serializeCommand(civID, advisorType);
            // This inner try logs a failure in the recomputation or task scheduling on its own; by
            // then the seat has already been cleared and the command sent.
            try {
                Game.getCiv(civID).updateResearchPerMonth();
                Game.getCiv(civID).updateLegacyPerMonth();

                // The menu rebuild is queued as a task rather than done here; when it runs it
                // rebuilds the court screen, keeping its position, only if that screen is visible,
                // and resets InGame_Court.lTime to 0.
                Game.addSimpleTask(new Game.SimpleTask("rebuildInGame_CourtSavePos") {
                    @Override
                    public void update() {
                        if (Game.menuManager.getVisibleInGame_Court()) {
                            Game.menuManager.rebuildInGame_CourtSavePos();
                            Game.menuManager.setVisibleInGame_Court(true);
                            InGame_Court.lTime = 0;
                        }
                    }
                });

            } catch (Exception ex) {
                CFG.exceptionStack(ex);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    public static void serializeCommand(int civID, int advisorType) {
        try {
            ByteBuffer bb = ByteBuffer.allocateDirect(12);
            bb.putInt(M_MessageType.ADVISOR_FIRE_COMMAND.ordinal());
            bb.putInt(civID);
            bb.putInt(advisorType);
            bb.flip();

            SteamMultiManager.sendDataToPlayers_Command(bb);
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }

    /**
     * Applies a fire broadcast by the host with the same seat steps as readRequestHost, but sends
     * nothing onward; it still recomputes the monthly values and queues the court screen rebuild.
     */
    public static void readCommand(ByteBuffer bb) {
        try {
            int civID = bb.getInt();
            int advisorType = bb.getInt();

            switch (advisorType) {
                case 0 -> {
                    if (Game.getCiv(civID).advisorAdministration.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorAdministration, civID, -1);
                    }
                    Game.getCiv(civID).advisorAdministration = new Advisor();
                }
                case 1 -> {
                    if (Game.getCiv(civID).advisorEconomy.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorEconomy, civID, -1);
                    }
                    Game.getCiv(civID).advisorEconomy = new Advisor();
                }
                case 2 -> {
                    if (Game.getCiv(civID).advisorTechnology.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorTechnology, civID, -1);
                    }
                    Game.getCiv(civID).advisorTechnology = new Advisor();

                }
                case 3 -> {
                    if (Game.getCiv(civID).advisorMilitary.sName != null) {
                        Game.advisorManager.updateCivBonuses(Game.getCiv(civID).advisorMilitary, civID, -1);
                    }
                    Game.getCiv(civID).advisorMilitary = new Advisor();

                }
            }
            try {
                Game.getCiv(civID).updateResearchPerMonth();
                Game.getCiv(civID).updateLegacyPerMonth();

                Game.addSimpleTask(new Game.SimpleTask("rebuildInGame_CourtSavePos") {
                    @Override
                    public void update() {
                        if (Game.menuManager.getVisibleInGame_Court()) {
                            Game.menuManager.rebuildInGame_CourtSavePos();
                            Game.menuManager.setVisibleInGame_Court(true);
                            InGame_Court.lTime = 0;
                        }
                    }
                });

            } catch (Exception ex) {
                CFG.exceptionStack(ex);
            }
        } catch (Exception ex) {
            CFG.exceptionStack(ex);
        }
    }
}
