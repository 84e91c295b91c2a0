/*
 * Drains the Steam peer-to-peer packets waiting on one channel and passes each one to the reader
 * for its message kind. The caller gives a buffer size and a channel. When a packet is waiting,
 * one direct buffer is allocated and reused for every packet read in that call. Each packet starts
 * with a four-byte index into M_MessageType, which is checked against the enum's range and then
 * against the sender; a failed check turns the type into EMPTY, which no case handles. Host kinds
 * such as sync data and commands are taken from the lobby owner only, while requests and a fixed
 * set of player actions are taken from any peer.
 */
package aoc.kingdoms.lukasz.jakowski.Steam.Multi;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.GameThreads.GameThread;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Add;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Merge;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Remove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Split;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Army.M_Army_Update;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_ArmyRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_CreateNewArmy;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.ArmyRecruit.M_CreateNewArmy_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_Advisor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorDied;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorFire;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorPromote;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorRecruit;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Budget.M_BudgetMilitary;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Budget.M_BudgetResearch;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Budget.M_BudgetTaxation;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_MoveCapital;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_UpgradeCapitalCity;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_UpgradeMilitaryAcademy;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_UpgradeMilitaryAcademyForGenerals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_UpgradeNuclearReactor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Capital.M_UpgradeSupremeCourt;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Loan.M_LoanRepay;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Loan.M_LoanTake;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_AdvantageUnlock;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_BattleTactics;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_ChangeGovernment;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Event;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Gold;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Laws;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_LegacyUnlock;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Research;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Ruler;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals.M_Vassal_DeclareWar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals.M_Vassal_Manpower;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Vassals.M_Vassal_Tribute;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_Alliance;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_AllianceAccept_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Alliance.M_AllianceOffer_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyRequest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_Rivals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_RivalsEnd_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_SendInsult;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_DamageRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_DamageRelationsRemove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelationsRemove;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralAssign;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralAssign_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralDied;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_GeneralDied_NotAssigned;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_General_Recruit_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_General_Recruit_Player;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Cancel;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Command_2;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.M_MoveUnits_Moved;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.MoveUnits.OLD.M_MoveUnitsReceiver;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Occupied.M_OccupyRetake;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace.M_PeaceTreaty;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Peace.M_WhitePeace;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildBuilding;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildBuildingCancel;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_BuildingDestroy;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_ConvertReligion;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_CreateCore;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_DecreaseRevolutionaryRisk;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_GrowthRate;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_IncreaseManpower;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Infrastructure;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Invest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Settlement;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_TaxEfficiency;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Wonder;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Rebels.M_RebelsStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncAlliance;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncDefensivePacts;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncGuarantee;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncMilitaryAccess;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncNonAggression;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncRivals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.Diplomacy.M_SyncTruces;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues.M_GV_Advisors;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.GameValues.M_GV_Generals;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameStateTurn;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncArmies;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncCivilizationsData;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncGeneralsNotAssigned;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvinces;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesCivs;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesCores;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncProvincesPopulation;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_SyncTechnologiesInitGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_DeclareWar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_DeclareWarRequest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.War.M_JoinWar;

import com.codedisaster.steamworks.SteamID;

import java.nio.ByteBuffer;
import java.util.EnumSet;

/**
 * All members are static and the class holds no per-packet state of its own. Only the buffer
 * handed to each reader carries data from the read to the dispatch.
 */
public class M_ReadPacket {
    /**
     * Buffer capacity in bytes for the game-state path. Because the type id takes the first four
     * bytes, a packet read into a buffer this size leaves at most 252 bytes of payload for its
     * reader. Nothing in this class reads it: processIncomingP2PPacket takes its size as a
     * parameter.
     */
    public static int BUFFER_SIZE_GAME_STATE = 256;
    /**
     * Default buffer capacity in bytes. processIncomingP2PPacket allocates a fresh direct buffer
     * of the size it is given on each call that finds a packet waiting, so that much native memory
     * is taken per such call. These fields are public and not final, so any code can change them
     * at run time.
     */
    public static int BUFFER_SIZE = 256072;

    /**
     * The medium, large and command sizes hold the same value as BUFFER_SIZE, so choosing one over
     * another changes nothing while they stay equal. Changing one does not change the others.
     */
    public static int BUFFER_SIZE_MEDIUM = 256072;
    public static int BUFFER_SIZE_LARGE = 256072;
    public static int BUFFER_SIZE_COMMANDS = 256072;
    public static int BUFFER_SIZE_COMMANDS_LARGE = 256072;

    /**
     * The ids 0 to channelsNumber - 1, that is 0, 1 and 2, cover every channel named below.
     */
    public static int channelsNumber = 3;
    /**
     * Channel ids are passed as they are to isP2PPacketAvailable and readP2PPacket. A packet is
     * only seen when the code polls the id it was sent on.
     */
    public static int channelGameState = 0;
    public static int channelMain = 1;
    public static int channelLarge = 2;
    /**
     * Commands and large commands share channel 2 with channelLarge. One poll of that channel
     * drains all three kinds together, and only the switch tells them apart.
     */
    public static int channelCommands = 2;
    public static int channelCommandsLarge = 2;

    /** What a player's game, not only the host's, sends: its requests to the host and the actions it tells the others itself. */
    private static final EnumSet<M_MessageType> PLAYER_MESSAGES = EnumSet.of(M_MessageType.BUDGET_TAXATION, M_MessageType.BUDGET_RESEARCH,
            M_MessageType.BUDGET_MILITARY, M_MessageType.BATTLE_TACTICS, M_MessageType.GENERAL_ASSIGN_COMMAND_2, M_MessageType.RECRUIT_GENERAL_COMMAND_PLAYER,
            M_MessageType.MOVE_UNITS_CANCEL_COMMAND, M_MessageType.PROVINCE_BUILD_BUILDING_CANCEL_COMMAND, M_MessageType.ADVISOR_RECRUIT,
            M_MessageType.DIPLOMACY_ALLIANCE_PLAYER, M_MessageType.DIPLOMACY_ALLIANCE_ACCEPT_PLAYER, M_MessageType.DIPLOMACY_RIVALS_END_COMMAND,
            M_MessageType.DIPLOMACY_IMPROVE_RELATIONS_REMOVE_COMMAND, M_MessageType.DIPLOMACY_DAMAGE_RELATIONS_REMOVE_COMMAND,
            M_MessageType.RECRUIT_CREATE_NEW_ARMY_COMMAND, M_MessageType.VASSAL_TRIBUTE_COMMAND, M_MessageType.VASSAL_MANPOWER_COMMAND,
            M_MessageType.VASSAL_DECLARE_WAR_COMMAND);

    /** The host's commands and game state are taken from the lobby's owner alone. */
    private static boolean isAllowedFrom(SteamID sender, M_MessageType messageType) {
        // A packet passes if any one of three tests holds: the sender equals the current lobby
        // owner, the type is in PLAYER_MESSAGES, or its enum name ends with _REQUEST or _TO_HOST.
        // The owner is looked up on every call, so a new lobby owner takes effect from the next
        // packet. For example, ARMY_ADD from a non-owner fails all three tests and is dropped,
        // while ARMY_SPLIT_REQUEST from the same peer passes on its suffix. Renaming an enum
        // constant can therefore change who may send it.
        return sender.equals(SteamMultiManager.steamMatchmaking.getLobbyOwner(SteamMultiManager.lobbyData.lobbyID)) || PLAYER_MESSAGES.contains(messageType)
                || messageType.name().endsWith("_REQUEST") || messageType.name().endsWith("_TO_HOST");
    }

    /**
     * Reads every packet queued on the given channel in one call and hands each to its reader.
     * bufferSize is the capacity of the buffer each packet is read into. Nothing is returned; all
     * effects happen inside the readers.
     */
    public static void processIncomingP2PPacket(int bufferSize, int channel) {
        // One-element array used as an out-parameter. isP2PPacketAvailable writes the size of the
        // waiting packet into packetSize[0].
        int []packetSize = new int[1];

        // Checked once before any allocation, so a call with nothing queued returns without
        // creating a buffer.
        boolean packetAvailable = SteamMultiManager.steamNetworking.isP2PPacketAvailable(channel, packetSize);

        // A reported size of zero is treated as nothing to read, since such a packet would have no
        // room for the four-byte type id.
        if (packetAvailable && packetSize[0] > 0) {
            // Allocated once per call and reused for each packet in the loop. readP2PPacket fills
            // it through the native Steam library, which takes a direct buffer.
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            // Each readP2PPacket call fills this with the sender of the packet just read, and it
            // is then passed to isAllowedFrom. One object is reused, so it only describes the
            // current packet.
            SteamID steamIDRemote = new SteamID();
            int bytesRead;
            try {
                // Keeps reading until a read returns zero or less. Several queued packets are
                // handled in one call, and the first of them is the one the availability check
                // reported.
                do {
                    // Reads the next packet on this channel into buffer and records its sender.
                    // The return value is the packet's length in bytes.
                    bytesRead = SteamMultiManager.steamNetworking.readP2PPacket(steamIDRemote, buffer, channel);

                    if (bytesRead > 0) {
                        // The limit stops readers at the packet's end. A reader that asks for more
                        // than was sent gets a BufferUnderflowException, which is caught below,
                        // instead of stale bytes left in the reused buffer by an earlier, longer
                        // packet.
                        buffer.limit(bytesRead);  // Set the limit to the number of bytes read
                        // The first four bytes are the type id, read in ByteBuffer's default
                        // big-endian order. This moves the position to 4, so every reader starts
                        // at its own payload.
                        int messageTypeInt = buffer.getInt();
                        // The id is an ordinal into M_MessageType.values(). An id of 0 selects the
                        // first constant, and an id below 0 or at least the constant count, such
                        // as -1, becomes EMPTY instead of throwing. Sender and receiver must
                        // therefore list the constants in the same order.
                        M_MessageType messageType = messageTypeInt >= 0 && messageTypeInt < M_MessageType.values().length ? M_MessageType.values()[messageTypeInt] : M_MessageType.EMPTY;
                        // A rejected sender turns the type into EMPTY rather than leaving the
                        // loop. The packet still reaches the clear, and reading goes on with the
                        // next one.
                        if (!isAllowedFrom(steamIDRemote, messageType)) {
                            messageType = M_MessageType.EMPTY;
                        }

                        // The switch has no default and no case for EMPTY, so an unknown or
                        // rejected packet does nothing. Each reader takes its fields from position
                        // 4 onward and must read them in the order the sender wrote them.
                        switch (messageType) {
                            // Names here with COMMAND or COMMANDS are taken from the lobby owner
                            // only, unless they appear in PLAYER_MESSAGES. Names ending in
                            // _REQUEST are taken from any peer and mostly go to a readRequestHost
                            // method.
                            case BATTLE_STARTED_COMMANDS -> M_BattleStart.readCommands_All(buffer);
                            // Taken from any peer because of its _TO_HOST suffix. The _TO_ALL kind
                            // on the next line is taken from the lobby owner only.
                            case NEW_GAME_SELECT_CIV_TO_HOST -> M_Players.readCivToHost(buffer);
                            case NEW_GAME_SELECT_CIV_TO_ALL -> M_Players.readCivToAll(buffer);
                            // A peer that is not the lobby owner cannot send any SYNC_ kind except
                            // SYNC_GAME_STATE_TURN_TO_HOST, which passes on its suffix.
                            case SYNC_GAME_STATE -> M_GameState.readGameState(buffer);
                            case SYNC_GAME_STATE_TURN_COMMAND -> M_GameStateTurn.readGameState(buffer);
                            case SYNC_GAME_STATE_TURN_CHANNELS -> M_GameState.readChannelsTurnID(buffer);
                            case SYNC_GAME_STATE_TURN_TO_HOST -> M_GameStateTurn.readInTurnID_ToHost(buffer);
                            case SYNC_CIVILIZATIONS_TECHNOLOGIES_INIT_GAME -> M_SyncTechnologiesInitGame.readData(buffer);
                            case SYNC_PROVINCES -> M_SyncProvinces.readData(buffer);
                            case SYNC_PROVINCES_CIVS -> M_SyncProvincesCivs.readData(buffer);
                            case SYNC_PROVINCES_CORES -> M_SyncProvincesCores.readData(buffer);
                            case SYNC_PROVINCES_POPULATION -> M_SyncProvincesPopulation.readData(buffer);
                            // ARMY_ADD, ARMY_UPDATE and SYNC_ARMIES are taken from the owner only,
                            // while ARMY_SPLIT_REQUEST is taken from any peer.
                            case ARMY_ADD -> M_Army_Add.readArmyData(buffer);
                            case ARMY_UPDATE -> M_Army_Update.readArmyData(buffer);
                            case ARMY_SPLIT_REQUEST -> M_Army_Split.readRequestHost(buffer);
                            case SYNC_ARMIES -> M_SyncArmies.readArmyData(buffer);
                            case SYNC_GENERALS_NOT_ASSIGNED -> M_SyncGeneralsNotAssigned.readData(buffer);
                            case SYNC_CIVILIZATIONS_DATA -> M_SyncCivilizationsData.reconstructCivilizationsData(buffer);
                            case SYNC_GV_ADVISORS -> M_GV_Advisors.readData(buffer);
                            case SYNC_GV_GENERALS -> M_GV_Generals.readData(buffer);
                            // Each *_CLEAR reader takes no buffer. Only the type id matters, and
                            // any further bytes in that packet are ignored.
                            case SYNC_DIPLOMACY_RELATIONS_CLEAR -> M_SyncRelations.readCommandClear();
                            case SYNC_DIPLOMACY_RELATIONS -> M_SyncRelations.readObjData(buffer);
                            case SYNC_DIPLOMACY_TRUCES_CLEAR -> M_SyncTruces.readCommandClear();
                            case SYNC_DIPLOMACY_TRUCES -> M_SyncTruces.readObjData(buffer);
                            case SYNC_DIPLOMACY_RIVALS_CLEAR -> M_SyncRivals.readCommandClear();
                            case SYNC_DIPLOMACY_RIVALS -> M_SyncRivals.readObjData(buffer);
                            case SYNC_DIPLOMACY_ALLIANCES_CLEAR -> M_SyncAlliance.readCommandClear();
                            case SYNC_DIPLOMACY_ALLIANCES -> M_SyncAlliance.readObjData(buffer);
                            case SYNC_DIPLOMACY_NON_AGGRESSION_CLEAR -> M_SyncNonAggression.readCommandClear();
                            case SYNC_DIPLOMACY_NON_AGGRESSION -> M_SyncNonAggression.readObjData(buffer);
                            case SYNC_DIPLOMACY_DEFENSIVE_PACTS_CLEAR -> M_SyncDefensivePacts.readCommandClear();
                            case SYNC_DIPLOMACY_DEFENSIVE_PACTS -> M_SyncDefensivePacts.readObjData(buffer);
                            case SYNC_DIPLOMACY_GUARANTEE_CLEAR -> M_SyncGuarantee.readCommandClear();
                            case SYNC_DIPLOMACY_GUARANTEE -> M_SyncGuarantee.readObjData(buffer);
                            case SYNC_DIPLOMACY_MILITARY_ACCESS_CLEAR -> M_SyncMilitaryAccess.readCommandClear();
                            case SYNC_DIPLOMACY_MILITARY_ACCESS -> M_SyncMilitaryAccess.readObjData(buffer);
                            // The only case that creates an object. A new M_MoveUnitsReceiver is
                            // made per packet, so no instance state carries over between
                            // MOVE_UNITS packets.
                            case MOVE_UNITS -> {
                                M_MoveUnitsReceiver moveUnitsReceiver = new M_MoveUnitsReceiver();
                                moveUnitsReceiver.deserializeArmyMovementData(buffer);
                            }
                            // MOVE_UNITS_REQUEST is taken from any peer, and
                            // MOVE_UNITS_CANCEL_COMMAND from any peer through PLAYER_MESSAGES. The
                            // COMMANDS and MOVED_COMMANDS kinds are taken from the owner only.
                            case MOVE_UNITS_REQUEST -> M_MoveUnits_Command_2.readMoveUnits_Request(buffer);
                            case MOVE_UNITS_COMMANDS -> M_MoveUnits_Command_2.readMoveUnitsCommands_All(buffer);
                            case MOVE_UNITS_MOVED_COMMANDS -> M_MoveUnits_Moved.readMovedArmiesCommands_All(buffer);
                            case MOVE_UNITS_CANCEL_COMMAND -> M_MoveUnits_Cancel.readCommand(buffer);
                            // PROVINCE_OCCUPIED_COMMAND, BATTLE_RESULT and BATTLE_RESULT_ARMY all
                            // go to this one GameThread method. The type id is not passed on, so
                            // the method gets no sign of which of the three arrived.
                            case PROVINCE_OCCUPIED_COMMAND -> GameThread.addHostsArmiesResult(buffer);
                            case PROVINCE_OCCUPIED_RETAKE_COMMAND -> M_OccupyRetake.readCommand(buffer);
                            // Each province action comes as a pair: the _REQUEST goes to
                            // readRequestHost from any peer, and the matching _COMMANDS goes to
                            // readCommand from the owner only.
                            case PROVINCE_SETTLEMENT_REQUEST -> M_Settlement.readRequestHost(buffer);
                            case PROVINCE_SETTLEMENT_COMMANDS -> M_Settlement.readCommand(buffer);
                            case PROVINCE_INVEST_REQUEST -> M_Invest.readRequestHost(buffer);
                            case PROVINCE_INVEST_COMMANDS -> M_Invest.readCommand(buffer);
                            case PROVINCE_INC_TAX_REQUEST -> M_TaxEfficiency.readRequestHost(buffer);
                            case PROVINCE_INC_TAX_COMMANDS -> M_TaxEfficiency.readCommand(buffer);
                            case PROVINCE_INC_MANPOWER_REQUEST -> M_IncreaseManpower.readRequestHost(buffer);
                            case PROVINCE_INC_MANPOWER_COMMANDS -> M_IncreaseManpower.readCommand(buffer);
                            case PROVINCE_INC_GROWTH_RATE_REQUEST -> M_GrowthRate.readRequestHost(buffer);
                            case PROVINCE_INC_GROWTH_RATE_COMMANDS -> M_GrowthRate.readCommand(buffer);
                            case PROVINCE_INC_INFRASTRUCTURE_REQUEST -> M_Infrastructure.readRequestHost(buffer);
                            case PROVINCE_INC_INFRASTRUCTURE_COMMANDS -> M_Infrastructure.readCommand(buffer);
                            case PROVINCE_CONVERT_RELIGION_REQUEST -> M_ConvertReligion.readRequestHost(buffer);
                            case PROVINCE_CONVERT_RELIGION_COMMANDS -> M_ConvertReligion.readCommand(buffer);
                            case PROVINCE_CREATE_CORE_REQUEST -> M_CreateCore.readRequestHost(buffer);
                            case PROVINCE_CREATE_CORE_COMMANDS -> M_CreateCore.readCommand(buffer);
                            case PROVINCE_BUILD_BUILDING_REQUEST -> M_BuildBuilding.readRequestHost(buffer);
                            case PROVINCE_BUILD_BUILDING_COMMANDS -> M_BuildBuilding.readCommand(buffer);
                            // Listed in PLAYER_MESSAGES, so this cancel is taken from any peer
                            // even though it lacks a request suffix.
                            case PROVINCE_BUILD_BUILDING_CANCEL_COMMAND -> M_BuildBuildingCancel.readCommand(buffer);
                            case PROVINCE_WONDER_REQUEST -> M_Wonder.readRequestHost(buffer);
                            case PROVINCE_WONDER_COMMANDS -> M_Wonder.readCommand(buffer);
                            case PROVINCE_BUILDING_DESTROY_REQUEST -> M_BuildingDestroy.readRequestHost(buffer);
                            case PROVINCE_BUILDING_DESTROY_COMMANDS -> M_BuildingDestroy.readCommand(buffer);
                            case RULER -> M_Ruler.readRulerData(buffer);
                            case RULERS_LARGE -> M_Ruler.reaRulersData(buffer);
                            // ADVISOR_RECRUIT is taken from any peer through PLAYER_MESSAGES,
                            // while ADVISOR_RECRUIT_LARGE and ADVISOR_LARGE are taken from the
                            // owner only.
                            case ADVISOR_RECRUIT -> M_AdvisorRecruit.readAdvisorData(buffer);
                            // Both large advisor kinds share one reader and differ only in the
                            // flag: true for the recruit kind, false for the other.
                            case ADVISOR_RECRUIT_LARGE -> M_Advisor.readAdvisorsData_All(buffer, true);
                            case ADVISOR_LARGE -> M_Advisor.readAdvisorsData_All(buffer, false);
                            case ADVISOR_FIRE_REQUEST -> M_AdvisorFire.readRequestHost(buffer);
                            case ADVISOR_FIRE_COMMAND -> M_AdvisorFire.readCommand(buffer);
                            case ADVISOR_PROMOTE_REQUEST -> M_AdvisorPromote.readRequestHost(buffer);
                            case ADVISOR_PROMOTE_COMMAND -> M_AdvisorPromote.readCommand(buffer);
                            case ADVISOR_DIED_COMMAND -> M_AdvisorDied.readCommand(buffer);
                            // The three budget kinds are in PLAYER_MESSAGES, so each peer's own
                            // budget change is taken directly, without a request to the host.
                            case BUDGET_TAXATION -> M_BudgetTaxation.readCommand(buffer);
                            case BUDGET_RESEARCH -> M_BudgetResearch.readCommand(buffer);
                            case BUDGET_MILITARY -> M_BudgetMilitary.readCommand(buffer);
                            case LOAN_TAKE_REQUEST -> M_LoanTake.readRequestHost(buffer);
                            case LOAN_TAKE_COMMAND -> M_LoanTake.readCommand(buffer);
                            case LOAN_REPAY_REQUEST -> M_LoanRepay.readRequestHost(buffer);
                            case LOAN_REPAY_COMMAND -> M_LoanRepay.readCommand(buffer);
                            case UPGRADE_CAPITAL_CITY_REQUEST -> M_UpgradeCapitalCity.readRequestHost(buffer);
                            case UPGRADE_CAPITAL_CITY_COMMAND -> M_UpgradeCapitalCity.readCommand(buffer);
                            case UPGRADE_MILITARY_ACADEMY_REQUEST -> M_UpgradeMilitaryAcademy.readRequestHost(buffer);
                            case UPGRADE_MILITARY_ACADEMY_COMMAND -> M_UpgradeMilitaryAcademy.readCommand(buffer);
                            case UPGRADE_MILITARY_ACADEMY_GENERALS_REQUEST -> M_UpgradeMilitaryAcademyForGenerals.readRequestHost(buffer);
                            case UPGRADE_MILITARY_ACADEMY_GENERALS_COMMAND -> M_UpgradeMilitaryAcademyForGenerals.readCommand(buffer);
                            case UPGRADE_SUPREME_COURT_REQUEST -> M_UpgradeSupremeCourt.readRequestHost(buffer);
                            case UPGRADE_SUPREME_COURT_COMMAND -> M_UpgradeSupremeCourt.readCommand(buffer);
                            case UPGRADE_NUCLEAR_REACTOR_REQUEST -> M_UpgradeNuclearReactor.readRequestHost(buffer);
                            case UPGRADE_NUCLEAR_REACTOR_COMMAND -> M_UpgradeNuclearReactor.readCommand(buffer);
                            case MOVE_CAPITAL_REQUEST -> M_MoveCapital.readRequestHost(buffer);
                            case MOVE_CAPITAL_COMMAND -> M_MoveCapital.readCommand(buffer);
                            case BATTLE_TACTICS -> M_BattleTactics.readCommand(buffer);
                            case CHANGE_GOVERNMENT_REQUEST -> M_ChangeGovernment.readRequestHost(buffer);
                            case CHANGE_GOVERNMENT_COMMAND -> M_ChangeGovernment.readCommand(buffer);
                            case RECRUIT_ARMY_REQUEST -> M_ArmyRecruit.readRequestHost(buffer);
                            case RECRUIT_ARMY_COMMANDS -> M_ArmyRecruit.readCommands(buffer);
                            // RECRUIT_CREATE_NEW_ARMY_COMMAND is taken from any peer through
                            // PLAYER_MESSAGES. AI_CREATE_NEW_ARMY_COMMAND on the next line is
                            // taken from the owner only.
                            case RECRUIT_CREATE_NEW_ARMY_COMMAND -> M_CreateNewArmy.readCommand(buffer);
                            case AI_CREATE_NEW_ARMY_COMMAND -> M_CreateNewArmy_AI.readCommands(buffer);
                            case DIPLOMACY_RIVALS_REQUEST -> M_Rivals.readRequestHost(buffer);
                            case DIPLOMACY_RIVALS_COMMANDS -> M_Rivals.readCommand(buffer);
                            case DIPLOMACY_RIVALS_END_COMMAND -> M_RivalsEnd_Player.readCommand(buffer);
                            case DIPLOMACY_ALLIANCE_PLAYER -> M_AllianceOffer_Player.readCommand(buffer);
                            case DIPLOMACY_ALLIANCE_REQUEST -> M_Alliance.readRequestHost(buffer);
                            case DIPLOMACY_ALLIANCE_COMMANDS -> M_Alliance.readCommand(buffer);
                            case DIPLOMACY_ALLIANCE_ACCEPT_PLAYER -> M_AllianceAccept_Player.readCommand(buffer);
                            case DIPLOMACY_IMPROVE_RELATIONS_REQUEST -> M_ImproveRelations.readRequestHost(buffer);
                            case DIPLOMACY_IMPROVE_RELATIONS_COMMANDS -> M_ImproveRelations.readCommand(buffer);
                            case DIPLOMACY_IMPROVE_RELATIONS_REMOVE_COMMAND -> M_ImproveRelationsRemove.readCommand(buffer);
                            case DIPLOMACY_DAMAGE_RELATIONS_REQUEST -> M_DamageRelations.readRequestHost(buffer);
                            case DIPLOMACY_DAMAGE_RELATIONS_COMMANDS -> M_DamageRelations.readCommand(buffer);
                            case DIPLOMACY_DAMAGE_RELATIONS_REMOVE_COMMAND -> M_DamageRelationsRemove.readCommand(buffer);
                            case DIPLOMACY_SEND_INSULT_REQUEST -> M_SendInsult.readRequestHost(buffer);
                            case DIPLOMACY_SEND_INSULT_COMMANDS -> M_SendInsult.readCommand(buffer);
                            case DIPLOMACY_DECLARE_WAR_REQUEST -> M_DeclareWarRequest.readDeclareWarRequestData(buffer);
                            case DIPLOMACY_DECLARE_WAR_COMMAND -> M_DeclareWar.readDeclareWarData(buffer);
                            // Four diplomacy request kinds share one reader, so messageType is
                            // passed along for it to tell them apart. All four are taken from any
                            // peer because of their _REQUEST suffix.
                            case DIPLOMACY_NON_AGGRESSION_REQUEST, DIPLOMACY_DEFENSIVE_PACT_REQUEST, DIPLOMACY_GUARANTEE_REQUEST,
                                    DIPLOMACY_MILITARY_ACCESS_REQUEST -> M_DiplomacyRequest.readRequestHost(messageType, buffer);
                            // Taken from the lobby owner only, so a peer's battle result is
                            // dropped before it reaches this reader.
                            case BATTLE_RESULT, BATTLE_RESULT_ARMY -> GameThread.addHostsArmiesResult(buffer);
                            case LEGACY_UNLOCK_REQUEST -> M_LegacyUnlock.readRequestHost(buffer);
                            case LEGACY_UNLOCK_COMMAND -> M_LegacyUnlock.readCommand(buffer);
                            case EVENT_REQUEST -> M_Event.readRequestHost(buffer);
                            case EVENT_COMMAND -> M_Event.readCommand(buffer);
                            case ADVANTAGE_UNLOCK_REQUEST -> M_AdvantageUnlock.readRequestHost(buffer);
                            case ADVANTAGE_UNLOCK_COMMAND -> M_AdvantageUnlock.readCommand(buffer);
                            case TECHNOLOGY_UNLOCK_COMMAND -> M_Research.readCommandAll(buffer);
                            case RESEARCH_CHOOSE_TECHNOLOGY_REQUEST -> M_Research.readRequestHost(buffer);
                            case RESEARCH_CHOOSE_TECHNOLOGY_COMMAND -> M_Research.readCommand(buffer);
                            case ARMY_MERGE_REQUEST -> M_Army_Merge.readRequestHost(buffer);
                            case ARMY_MERGE_COMMANDS -> M_Army_Merge.readCommands(buffer);
                            case ARMY_REMOVE -> M_Army_Remove.readData(buffer);
                            // The peace command and the peace request share one reader. The flag
                            // is false for the owner's command and true for the request, which any
                            // peer may send.
                            case PEACE_TREATY_COMMAND -> M_PeaceTreaty.readCommand(buffer, false);
                            case PEACE_TREATY_REQUEST -> M_PeaceTreaty.readCommand(buffer, true);
                            case PEACE_TREATY_WHITE_COMMAND -> M_WhitePeace.readCommand(buffer, false);
                            case PEACE_TREATY_WHITE_REQUEST -> M_WhitePeace.readCommand(buffer, true);
                            // This request goes to readRequest rather than readRequestHost.
                            // JOIN_WAR_COMMAND on the next line is taken from the lobby owner
                            // only.
                            case JOIN_WAR_REQUEST -> M_JoinWar.readRequest(buffer);
                            case JOIN_WAR_COMMAND -> M_JoinWar.readCommand(buffer);
                            case RECRUIT_GENERAL_COMMANDS_AI -> M_General_Recruit_AI.readCommands(buffer);
                            case RECRUIT_GENERAL_COMMAND_PLAYER -> M_General_Recruit_Player.readCommands(buffer);
                            case GENERAL_DIED_NOT_ASSIGNED_COMMAND -> M_GeneralDied_NotAssigned.readCommand(buffer);
                            case GENERAL_DIED_COMMAND -> M_GeneralDied.readCommand(buffer);
                            case GENERAL_ASSIGN_COMMAND -> M_GeneralAssign.readCommand(buffer);
                            case GENERAL_ASSIGN_COMMAND_2 -> M_GeneralAssign_2.readCommand(buffer);
                            // The three vassal commands are in PLAYER_MESSAGES, so unlike most
                            // *_COMMAND kinds they are taken from any peer.
                            case VASSAL_TRIBUTE_COMMAND -> M_Vassal_Tribute.readCommand(buffer);
                            case VASSAL_MANPOWER_COMMAND -> M_Vassal_Manpower.readCommand(buffer);
                            case VASSAL_DECLARE_WAR_COMMAND -> M_Vassal_DeclareWar.readCommand(buffer);
                            case CIV_LAW_REQUEST -> M_Laws.readRequestHost(buffer);
                            case CIV_LAW_COMMAND -> M_Laws.readCommand(buffer);
                            case PROVINCE_DECREASE_REVOLUTIONARY_RISK_REQUEST -> M_DecreaseRevolutionaryRisk.readRequestHost(buffer);
                            case PROVINCE_DECREASE_REVOLUTIONARY_RISK_COMMAND -> M_DecreaseRevolutionaryRisk.readCommand(buffer);
                            // CIV_GOLD_UPDATE and REBELS_START are neither player messages nor
                            // suffixed, so only the lobby owner's copies are acted on.
                            case CIV_GOLD_UPDATE -> M_Gold.readCommand(buffer);
                            case REBELS_START -> M_RebelsStart.readCommand(buffer);
                            // KICK_PLAYER is outside PLAYER_MESSAGES and has neither accepted
                            // suffix, so only a kick sent by the lobby owner is carried out.
                            case KICK_PLAYER -> M_PlayersKick.readCommand(buffer);
                        }

                        // Reset the buffer before the next read
                        buffer.clear();
                    }
                } while (bytesRead > 0);  // Continue reading while packets are available
            } catch (Exception e) {
                // The catch sits outside the loop, so one failing read or reader ends this call.
                // Packets queued after it stay unread until the next call, and the packet that
                // failed has already been taken off the queue, so it is not handled again.
                CFG.exceptionStack(e);
            }
        }
    }
}
