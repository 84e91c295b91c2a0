package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.CFG;
import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.GameValues;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.AI.Values.AI_ValuesBuild;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Battle.M_BattleStart;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_Advisor;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.Advisor.M_AdvisorPromote;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Event;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Research;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Civilization.M_Ruler;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.M_DiplomacyRequest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Diplomacy.Relations.M_ImproveRelations;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.General.M_General_Recruit_AI;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_MessageType;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_StartGame;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Invest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Settlement;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameState;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Synchronize.M_GameStateTurn;
import aoc.kingdoms.lukasz.events.EventsManager;
import aoc.kingdoms.lukasz.map.GeneralManager;
import aoc.kingdoms.lukasz.map.Ruler;
import aoc.kingdoms.lukasz.map.advisors.AdvisorManager;
import aoc.kingdoms.lukasz.map.army.ArmyDivision;
import aoc.kingdoms.lukasz.map.army.ArmyManager;
import aoc.kingdoms.lukasz.map.army.ArmyRegiment;
import aoc.kingdoms.lukasz.map.army.ArmyRecruit;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.civilization.CivilizationAdvisorsPool;
import aoc.kingdoms.lukasz.map.civilization.CivilizationBonuses;
import aoc.kingdoms.lukasz.map.diplomacy.DiplomacyManager;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.map.province.ProvinceBuildingConstruction;
import aoc.kingdoms.lukasz.map.province.ProvinceData4;
import aoc.kingdoms.lukasz.menu.View;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host's game of a lobby on a free loopback port; its own requests come back to it as a client's would. */
class MultiplayerTest {

	@BeforeEach
	void createLobby() throws Exception {
		HeadlessGame.start();
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("lobby.port", String.valueOf(free.getLocalPort()));
		}
		Game.menuManager.setViewID(View.MAINMENU);
		HeadlessGame.click("Multiplayer");
		HeadlessGame.click("Create a lobby");
		assertEquals(View.MULTIPLAYER_LOBBY, Game.menuManager.getViewID());
		assertTrue(SteamMultiManager.isHost());
	}

	@AfterEach
	void leaveLobby() {
		SteamMultiManager.leaveLobby();
		Game.gameThread.play = false;
	}

	private static Civilization startAsBorovia() {
		HeadlessGame.clickStartingWith("Borovia");
		Civilization borovia = Game.getCiv(Game.getCivID("BOR"));
		assertEquals(borovia.getCivID(), SteamMultiManager.getCivID(SteamMultiManager.playerID));
		HeadlessGame.click("Start the game");
		SteamMultiManager.update();
		assertEquals(View.IN_GAME, Game.menuManager.getViewID());
		assertTrue(SteamMultiManager.isMultiplayer());
		// the host sends the game as it starts, empty advisor seats too, with nothing in its log
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		try {
			Game.gameThreadUpdate.update();
		} finally {
			System.setErr(err);
		}
		assertEquals("", log.toString());
		return borovia;
	}

	/** Every player is in the host's turn: it plays it and sends what it queued. */
	private static void playTurn() {
		CFG.currentTimeMillis += 1000L;
		Game.gameThread.play = true;
		Game.gameThread.update();
	}

	/** Another process in the lobby, as the stand-in's connection carries it: frames of type, from, to, channel, length and bytes. */
	private static final class Member implements AutoCloseable {
		final long id = 0x120000000000000L + System.nanoTime() % 0xFFFFFFL;
		final Socket socket = new Socket("127.0.0.1", Integer.getInteger("lobby.port"));
		final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		final DataInputStream in = new DataInputStream(socket.getInputStream());

		/** Joins: the hello, and the host's members once it has taken it. */
		Member(int iMembers) throws Exception {
			socket.setSoTimeout(500);
			send(1, 0L, new byte[0]);
			for (int i = 0; i < 200 && SteamMultiManager.getMembers().size() < iMembers; ++i) {
				Thread.sleep(10);
			}
		}

		void send(int type, long to, byte[] data) throws IOException {
			out.writeByte(type);
			out.writeLong(id);
			out.writeLong(to);
			out.writeInt(1);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		}

		/** Asks the host for the civilization, as a client's game does, and waits for the host to give it. */
		void takeCiv(int civID) throws Exception {
			ByteBuffer buffer = ByteBuffer.allocate(64);
			buffer.putInt(M_MessageType.NEW_GAME_SELECT_CIV_TO_HOST.ordinal()).putInt(civID);
			M_Helper.writeStringToBuffer(buffer, Long.toHexString(id));
			send(3, Long.parseUnsignedLong(SteamMultiManager.playerID.toString(), 16), Arrays.copyOf(buffer.array(), buffer.position()));
			for (int i = 0; i < 200 && SteamMultiManager.getCivID(SteamMultiManager.getMembers().get(1)) != civID; ++i) {
				Thread.sleep(10);
				SteamMultiManager.update();
			}
		}

		/** Tells the host, as a client's game does, that it has played the host's turn, and waits for the host to read it. */
		void playedTurn(int civID) throws Exception {
			ByteBuffer buffer = ByteBuffer.allocate(64);
			buffer.putInt(M_MessageType.SYNC_GAME_STATE_TURN_TO_HOST.ordinal()).putInt(civID);
			M_Helper.writeStringToBuffer(buffer, Long.toHexString(id));
			buffer.putInt(Game_Calendar.TURN_ID);
			send(3, Long.parseUnsignedLong(SteamMultiManager.playerID.toString(), 16), Arrays.copyOf(buffer.array(), buffer.position()));
			for (int i = 0; i < 200 && !M_GameStateTurn.allPlayersInSameTurn(); ++i) {
				Thread.sleep(10);
				SteamMultiManager.update();
			}
		}

		/** The message types of the P2P packets that came until the host fell silent, and -1 when it closed the connection. */
		List<Integer> read() throws IOException {
			List<Integer> types = new ArrayList<Integer>();
			try {
				while (true) {
					byte type = in.readByte();
					in.readLong();
					in.readLong();
					in.readInt();
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					if (type == 3) {
						types.add(ByteBuffer.wrap(data).getInt());
					}
				}
			} catch (SocketTimeoutException ex) {
			} catch (EOFException ex) {
				types.add(-1);
			}
			return types;
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}

	/** The host's process of a lobby the game joins as a client: it takes the game's connection and sends it frames as the stand-in's host does. */
	private static final class LobbyHost implements AutoCloseable {
		final long id = 0x130000000000000L + System.nanoTime() % 0xFFFFFFL;
		final ServerSocket server = new ServerSocket(0);
		volatile DataOutputStream out;
		volatile long client;

		/** Opens on a free port; the game's look for the lobby, then its hello, answered with the members. */
		LobbyHost() throws IOException {
			System.setProperty("lobby.port", String.valueOf(server.getLocalPort()));
			Thread accept = new Thread(() -> {
				try {
					server.accept().close();
					Socket socket = server.accept();
					DataInputStream in = new DataInputStream(socket.getInputStream());
					in.readByte();
					client = in.readLong();
					in.readLong();
					in.readInt();
					in.readFully(new byte[in.readInt()]);
					out = new DataOutputStream(socket.getOutputStream());
					send(2, 0, ByteBuffer.allocate(16).putLong(id).putLong(client).array());
				} catch (IOException ex) {
				}
			});
			accept.setDaemon(true);
			accept.start();
		}

		synchronized void send(int type, int channel, byte[] data) throws IOException {
			out.writeByte(type);
			out.writeLong(id);
			out.writeLong(type == 3 ? client : 0L);
			out.writeInt(channel);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		}

		/** A P2P packet of the type to the client. */
		void send(M_MessageType type, int channel, ByteBuffer data) throws IOException {
			ByteBuffer buffer = ByteBuffer.allocate(4 + data.remaining()).putInt(type.ordinal()).put(data);
			send(3, channel, buffer.array());
		}

		/** The host's turn played: each channel fenced, and the turn given. */
		void playedTurn(int iTurnID) throws Exception {
			for (int channel = 1; channel < 3; ++channel) {
				send(M_MessageType.SYNC_GAME_STATE_TURN_CHANNELS, channel, ByteBuffer.allocate(8).putInt(channel).putInt(iTurnID).flip());
			}
			send(M_MessageType.SYNC_GAME_STATE_TURN_COMMAND, 0, ByteBuffer.allocate(4).putInt(iTurnID).flip());
			for (int i = 0; i < 200 && (Game_Calendar.TURN_ID_HOST != iTurnID || !M_GameState.allChannelsRead()); ++i) {
				Thread.sleep(10);
				SteamMultiManager.update();
			}
		}

		@Override
		public void close() throws IOException {
			server.close();
		}
	}

	@Test
	void startRequestAndTurn() {
		Civilization borovia = startAsBorovia();

		// a request reaches the host, which applies it and queues the command for the clients
		Province eastwold = Game.getProvince(1);
		float fCost = eastwold.getInvestInEconomyCost(), fGold = borovia.fGold;
		M_Invest.requestCommand(1, borovia.getCivID());
		SteamMultiManager.update();
		assertEquals(1, eastwold.iProvinceInvestSize);
		assertEquals(fGold - fCost, borovia.fGold, 0.001f);
		assertEquals(1, M_Invest.provinceInvests.size());

		playTurn();
		assertEquals(1, Game_Calendar.TURN_ID);
		assertTrue(M_Invest.provinceInvests.isEmpty());
	}

	@Test
	void advisorsAndGeneralsGoThroughTheHost() {
		Civilization borovia = startAsBorovia();
		borovia.fGold = borovia.fLegacy = 1000f;
		assertTrue(CivilizationAdvisorsPool.recruitAdvisor(borovia.getCivID(), 0, 0));
		assertEquals(1, M_Advisor.advisorsUpdates.size());

		// a client's promotion reaches the host, which promotes (and pays) it and sends the command
		M_AdvisorPromote.requestCommand(borovia.getCivID(), 0, false);
		SteamMultiManager.update();
		assertEquals(1, borovia.advisorAdministration.iLevel);
		assertTrue(borovia.fGold < 1000f - AdvisorManager.getRecruitGoldCost(borovia.getCivID()));

		// an AI's general for its army, paid once; the host's turn sends it with the advisor's recruitment
		Civilization arvenia = Game.getCiv(Game.getCivID("ARV"));
		ArmyDivision army = new ArmyDivision(arvenia.getCivID(), 0, new ArrayList<ArmyRegiment>(List.of(new ArmyRegiment(0, 0))));
		Game.getProvince(0).addArmy(army);
		arvenia.fGold = arvenia.fLegacy = 1000f;
		assertTrue(GeneralManager.recruitGeneral_AI(arvenia.getCivID(), 0, army.key));
		assertNotNull(army.armyGeneral);
		assertEquals(1000f - GeneralManager.getRecruitGoldCost(arvenia.getCivID()), arvenia.fGold, 0.001f);
		assertEquals(1, M_General_Recruit_AI.generalRecruitList.size());
		SteamMultiManager.serializeCommands_All();
		assertTrue(M_General_Recruit_AI.generalRecruitList.isEmpty());
		assertTrue(M_Advisor.advisorsUpdates.isEmpty());
	}

	@Test
	void takenCivilizationNotGivenTwice() {
		int iTaken = Game.player.iCivID;
		ByteBuffer buffer = ByteBuffer.allocate(256);
		buffer.putInt(iTaken);
		M_Helper.writeStringToBuffer(buffer, SteamMultiManager.playerID.toString());
		buffer.flip();
		M_Players.readCivToHost(buffer);
		assertEquals(1, M_Players.players.size());
		assertNotEquals(iTaken, M_Players.players.get(0).civID);
		assertTrue(Game.getCiv(M_Players.players.get(0).civID).getNumOfProvinces() > 0);
	}

	@Test
	void startedLobbyRefusesNewMembersAndSendsTheGameToItsPlayers() throws Exception {
		try (Member watcher = new Member(2)) {
			startAsBorovia();
			playTurn();
			try (Member late = new Member(2)) {
				assertEquals(List.of(-1), late.read());
			}
			assertEquals(2, SteamMultiManager.getMembers().size());
			// a member with no civilization was told the lobby's civilizations, and nothing of the game
			List<Integer> types = watcher.read();
			assertTrue(types.contains(M_MessageType.NEW_GAME_SELECT_CIV_TO_ALL.ordinal()));
			assertTrue(types.stream().allMatch(type -> type == M_MessageType.NEW_GAME_SELECT_CIV_TO_ALL.ordinal()), types.toString());
		}
	}

	@Test
	void requestsAreTheHostsAndReachEveryPlayer() throws Exception {
		try (Member client = new Member(2)) {
			int caldria = Game.getCivID("CAL");
			client.takeCiv(caldria);
			Civilization borovia = startAsBorovia();
			client.read();

			// a client's research: the host applies it and sends it on
			int iTech = 0;
			while (!Game.getCiv(caldria).getAvailableToResearch(iTech)) {
				++iTech;
			}
			M_Research.requestCommand(caldria, iTech);

			// a client's pacts, guarantee and military access: the host makes them and sends each map to all
			Game.getCiv(caldria).diplomacy.relation.put(borovia.getCivID(), 100f);
			for (M_MessageType request : List.of(M_MessageType.DIPLOMACY_NON_AGGRESSION_REQUEST, M_MessageType.DIPLOMACY_DEFENSIVE_PACT_REQUEST,
					M_MessageType.DIPLOMACY_GUARANTEE_REQUEST, M_MessageType.DIPLOMACY_MILITARY_ACCESS_REQUEST)) {
				M_DiplomacyRequest.requestCommand(request, borovia.getCivID(), caldria);
			}
			SteamMultiManager.update();
			assertTrue(borovia.diplomacy.haveNonAggressionPact(caldria) && Game.getCiv(caldria).diplomacy.haveDefensivePact(borovia.getCivID()));
			assertTrue(borovia.diplomacy.haveGuarantee(caldria) && Game.getCiv(caldria).diplomacy.guaranteeByCivID.containsKey(borovia.getCivID()));
			assertTrue(borovia.diplomacy.haveMilitaryAccess(caldria));
			assertEquals(iTech, Game.getCiv(caldria).iActiveTechResearch);
			assertTrue(client.read().containsAll(List.of(M_MessageType.RESEARCH_CHOOSE_TECHNOLOGY_COMMAND.ordinal(), M_MessageType.SYNC_DIPLOMACY_NON_AGGRESSION.ordinal(), M_MessageType.SYNC_DIPLOMACY_DEFENSIVE_PACTS.ordinal(),
					M_MessageType.SYNC_DIPLOMACY_GUARANTEE.ordinal(), M_MessageType.SYNC_DIPLOMACY_MILITARY_ACCESS.ordinal())));

			// relations a client improves: the host's command, and on a month's first day the relations as the host has them
			M_ImproveRelations.requestCommand(borovia.getCivID(), caldria);
			SteamMultiManager.update();
			assertTrue(borovia.diplomacy.isImprovingRelations(caldria));
			Game_Calendar.currentDay = 1;
			playTurn();
			List<Integer> types = client.read();
			assertTrue(types.contains(M_MessageType.DIPLOMACY_IMPROVE_RELATIONS_COMMANDS.ordinal()), types.toString());
			assertTrue(types.indexOf(M_MessageType.DIPLOMACY_IMPROVE_RELATIONS_COMMANDS.ordinal()) < types.indexOf(M_MessageType.SYNC_DIPLOMACY_RELATIONS.ordinal()));
		}
	}

	@Test
	void aSettlementIsTheHostsAndReachesEveryPlayer() throws Exception {
		try (Member client = new Member(2)) {
			int caldria = Game.getCivID("CAL");
			client.takeCiv(caldria);
			startAsBorovia();
			client.read();
			// the client's settlers in Midvale: its click asks the host, which settles and sends it with the turn
			int u = 0, a = 0;
			while (!ArmyManager.lArmy.get(u).get(a).isSettler) {
				a = a + 1 < ArmyManager.lArmy.get(u).size() ? a + 1 : 0;
				u = a == 0 ? u + 1 : u;
			}
			Game.getProvince(6).addArmy(new ArmyDivision(caldria, 6, new ArrayList<ArmyRegiment>(List.of(new ArmyRegiment(u, a)))));
			M_Settlement.requestCommand(caldria, 6);
			SteamMultiManager.update();
			assertEquals(caldria, Game.getProvince(6).getCivID());
			assertEquals(0, Game.getProvince(6).getArmySize());
			playTurn();
			assertTrue(client.read().contains(M_MessageType.PROVINCE_SETTLEMENT_COMMANDS.ordinal()));
		}
	}

	@Test
	void theHostsRulersAndEventsStandTheSameInEveryGame() throws Exception {
		try (Member client = new Member(2)) {
			int caldria = Game.getCivID("CAL");
			client.takeCiv(caldria);
			startAsBorovia();
			client.read();
			Civilization civ = Game.getCiv(caldria);
			Ruler hostRuler = civ.ruler;
			float fLegacy = civ.fLegacyPerMonth, fResearch = civ.fResearchPerMonth, fIncome = civ.fTotalIncomePerMonth;
			// as a client's game started it, with a ruler of its own draw: the host's ruler comes, and the values follow
			Ruler ownRuler = new Ruler();
			ownRuler.rulerBonuses = new CivilizationBonuses();
			ownRuler.rulerBonuses.MonthlyLegacy = 1f;
			ownRuler.rulerBonuses.Research = 20f;
			ownRuler.rulerBonuses.TaxEfficiency = 5f;
			hostRuler.updateCivBonuses(caldria, -1);
			civ.ruler = ownRuler;
			ownRuler.updateCivBonuses(caldria, 1);
			civ.updateCivValues();
			ByteBuffer rulers = ByteBuffer.allocateDirect(4096).putInt(M_MessageType.RULERS_LARGE.ordinal()).put(M_Ruler.serializeRuler(caldria, hostRuler));
			SteamMultiManager.sendDataToHost_Large(rulers.flip());
			for (int i = 0; i < 200 && civ.ruler == ownRuler; ++i) {
				Thread.sleep(10);
				SteamMultiManager.update();
			}
			assertEquals(fLegacy, civ.fLegacyPerMonth, 0.001f);
			assertEquals(fResearch, civ.fResearchPerMonth, 0.001f);
			assertEquals(fIncome, civ.fTotalIncomePerMonth, 0.001f);

			// the event the client's player accepts: the host applies it and sends it to every game
			int iEventID = 0;
			while (!EventsManager.lEvents.get(iEventID).title.equals("EventNewDawn")) {
				++iEventID;
			}
			float fResearchBonus = civ.civBonuses.Research;
			M_Event.requestCommand(iEventID, caldria, civ.getCapitalProvinceID());
			SteamMultiManager.update();
			assertEquals(fResearchBonus + 10f, civ.civBonuses.Research, 0.001f);
			assertTrue(client.read().contains(M_MessageType.EVENT_COMMAND.ordinal()));
		}
	}

	@Test
	void theHostsCommandsAreTakenFromTheHostAlone() throws Exception {
		try (Member client = new Member(2)) {
			int caldria = Game.getCivID("CAL");
			client.takeCiv(caldria);
			startAsBorovia();
			client.read();
			// a client's packet of no known type and a kick in the host's name: neither is taken, and the client's budget after them is
			long host = Long.parseUnsignedLong(SteamMultiManager.playerID.toString(), 16);
			client.send(3, host, ByteBuffer.allocate(4).putInt(-1).array());
			ByteBuffer kick = ByteBuffer.allocate(64).putInt(M_MessageType.KICK_PLAYER.ordinal());
			M_Helper.writeStringToBuffer(kick, M_StartGame.KICK_FROM_LOBBY);
			client.send(3, host, Arrays.copyOf(kick.array(), kick.position()));
			int iLevel = Game.getCiv(caldria).iTaxationLevel == 0 ? 1 : 0;
			client.send(3, host, ByteBuffer.allocate(12).putInt(M_MessageType.BUDGET_TAXATION.ordinal()).putInt(caldria).putInt(iLevel).array());
			for (int i = 0; i < 200 && Game.getCiv(caldria).iTaxationLevel != iLevel; ++i) {
				Thread.sleep(10);
				SteamMultiManager.update();
			}
			assertEquals(iLevel, Game.getCiv(caldria).iTaxationLevel);
			assertTrue(SteamMultiManager.isInLobby());
			assertEquals(View.IN_GAME, Game.menuManager.getViewID());
		}
	}

	@Test
	void researchEndsTheSameDayInEveryGame() throws Exception {
		try (Member client = new Member(2)) {
			Civilization caldria = Game.getCiv(Game.getCivID("CAL"));
			client.takeCiv(caldria.getCivID());
			Civilization borovia = startAsBorovia();
			client.read();
			Civilization arvenia = Game.getCiv(Game.getCivID("ARV"));
			// the host's research is the day's last: its AI's choice, which a client has before it plays the day, counts from that day
			arvenia.iActiveTechResearch = -1;
			arvenia.fResearchProgress = 0f;
			// the host's own research ends: the technology is sent, and no research of none, which would stop a client's before its count ends it
			int iTech = 0;
			while (!borovia.getAvailableToResearch(iTech)) {
				++iTech;
			}
			borovia.setActiveTechResearch(iTech);
			borovia.fResearchProgress = borovia.getTechnologyCost(iTech);
			client.read();
			playTurn();
			assertTrue(arvenia.iActiveTechResearch >= 0);
			assertEquals(arvenia.fResearchPerMonth / 30f, arvenia.fResearchProgress, 0.0001f);
			assertTrue(borovia.getTechResearched(iTech));
			List<Integer> types = client.read();
			assertTrue(types.contains(M_MessageType.TECHNOLOGY_UNLOCK_COMMAND.ordinal()), types.toString());
			assertEquals(1, types.stream().filter(type -> type == M_MessageType.RESEARCH_CHOOSE_TECHNOLOGY_COMMAND.ordinal()).count(), types.toString());

			// in a client's game the host's word of its active technology ends it in the day the client plays next, as the host's did
			caldria.setActiveTechResearch(iTech, true);
			caldria.fResearchProgress = 0f;
			caldria.addTechnology(iTech, false, true);
			assertFalse(caldria.getTechResearched(iTech));
			assertEquals(caldria.getTechnologyCost(iTech) - caldria.fResearchPerMonth / 30f, caldria.fResearchProgress, 0.0001f);
		}
	}

	@Test
	void anAICivilizationsEventAndBuildingTakeEffectBeforeTheDayAsAClientAppliesThem() throws Exception {
		try (Member client = new Member(2)) {
			int caldria = Game.getCivID("CAL");
			client.takeCiv(caldria);
			startAsBorovia();
			client.read();
			Civilization arvenia = Game.getCiv(Game.getCivID("ARV"));
			// the first day's event of the AI: its bonuses end two years from the day a client, which applies the command before it plays the day, has
			int iTurnID = Game_Calendar.TURN_ID;
			playTurn();
			assertFalse(arvenia.lTemporaryBonuses.isEmpty());
			assertTrue(arvenia.lTemporaryBonuses.stream().allMatch(bonuses -> bonuses.TempTurnID == iTurnID + 2 * 365));
			assertTrue(client.read().contains(M_MessageType.EVENT_COMMAND.ordinal()));

			// the AI's building of a month begun: it counts the day that a client, which has it before it plays the day, counts
			AI_ValuesBuild build = GameValues.aiBuild;
			build.BUILD_CHANGE_UPGRADE_CAPITAL_BUILDING_CHANCE = 0;
			build.BUILD_NO_BUILDINGS_NEXT_TYPE = build.BUILD_NO_BUILDINGS_INVEST_ECONOMY = build.BUILD_NO_BUILDINGS_TAX_EFFICIENCY = 0;
			arvenia.fGold = 200f;
			Game_Calendar.currentDay = 1;
			client.playedTurn(caldria);
			try {
				playTurn();
			} finally {
				GameValues.loadGameValues();
			}
			List<ProvinceBuildingConstruction> lConstructions = new ArrayList<ProvinceBuildingConstruction>();
			for (int i = 0; i < arvenia.getNumOfProvinces(); ++i) {
				lConstructions.addAll(Game.getProvince(arvenia.getProvinceID(i)).lBuildingsConstruction);
			}
			assertEquals(1, lConstructions.size());
			assertEquals(lConstructions.get(0).investTime - 1, lConstructions.get(0).daysLeft);
			assertTrue(client.read().contains(M_MessageType.PROVINCE_BUILD_BUILDING_COMMANDS.ordinal()));
		}
	}

	/** The client's game of the host's lobby, Borovia's beside the host's Arvenia, started. */
	private static void joinAsBorovia(LobbyHost host) throws Exception {
		HeadlessGame.click("Join a lobby");
		assertFalse(SteamMultiManager.isHost());
		int arvenia = Game.getCivID("ARV"), borovia = Game.getCivID("BOR");
		ByteBuffer civs = ByteBuffer.allocate(256).putInt(arvenia);
		M_Helper.writeStringToBuffer(civs, Long.toHexString(host.id));
		M_Helper.writeStringToBuffer(civs.putInt(borovia), Long.toHexString(host.client));
		host.send(M_MessageType.NEW_GAME_SELECT_CIV_TO_ALL, 1, civs.flip());
		for (int i = 0; i < 200 && Game.player.iCivID != borovia; ++i) {
			Thread.sleep(10);
			SteamMultiManager.update();
		}
		host.send(4, 0, M_StartGame.START_GAME.getBytes(StandardCharsets.UTF_8));
		for (int i = 0; i < 200 && !SteamMultiManager.isMultiplayer(); ++i) {
			Thread.sleep(10);
			SteamMultiManager.update();
		}
	}

	@Test
	void regimentsRaisedBesideAnEnemyFightItInAClientsGameFromTheBattlesFirstDay() throws Exception {
		SteamMultiManager.leaveLobby();
		try (LobbyHost host = new LobbyHost()) {
			joinAsBorovia(host);
			int arvenia = Game.getCivID("ARV"), borovia = Game.getCivID("BOR");
			// at war, Arvenia's army in Eastwold; the host's command of Borovia's regiment there, its last day to come
			DiplomacyManager.declareWar(arvenia, borovia, true, new ArrayList<Integer>());
			ArmyDivision enemy = new ArmyDivision(arvenia, 1, new ArrayList<ArmyRegiment>(List.of(new ArmyRegiment(0, 0))));
			Game.getProvince(1).addArmy(enemy);
			ArmyRecruit recruit = new ArmyRecruit(1, 0, 0, CFG.extraRandomTag());
			Game.getCiv(borovia).recruitArmy(recruit, true);
			recruit.iDaysLeft = 1;

			// the host's day: the regiment joined, the battle it began with the armies' keys, another province of Borovia's fell
			M_BattleStart.BattleStarted battle = new M_BattleStart.BattleStarted();
			battle.provinceID = 1;
			battle.armiesAttacking.add(new M_BattleStart.BattleStarted_ArmyData(borovia, recruit.sKey));
			battle.armiesDefending.add(new M_BattleStart.BattleStarted_ArmyData(arvenia, enemy.key));
			host.send(M_MessageType.BATTLE_STARTED_COMMANDS, 2, M_BattleStart.serializeData(battle));
			int iFallen = Game.getCiv(borovia).getProvinceID(0) == 1 ? Game.getCiv(borovia).getProvinceID(1) : Game.getCiv(borovia).getProvinceID(0);
			host.send(M_MessageType.PROVINCE_OCCUPIED_COMMAND, 2, ByteBuffer.allocate(12).putInt(iFallen).putInt(arvenia).putInt(0).flip());
			host.playedTurn(Game_Calendar.TURN_ID + 1);
			// none of it before the client plays that day
			assertFalse(enemy.inBattle || Game.getProvince(iFallen).isOccupied());
			CFG.currentTimeMillis += 1000L;
			Game.gameThread.update();

			// the client's day: its regiment's army fights, both sides lose soldiers, the battle is in its outliner, the province is Arvenia's to hold
			ArmyDivision army = Game.getProvince(1).getArmy(recruit.sKey);
			assertTrue(army.inBattle && enemy.inBattle);
			assertEquals(arvenia, Game.getProvince(iFallen).getOccupiedByCivID());
			assertEquals(1, Game.getCiv(borovia).inBattles.size());
			assertTrue(army.getNumOfUnits() < Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE);
			assertTrue(enemy.getNumOfUnits() < Game.gameAges.lAges.get(Game_Calendar.CURRENT_AGEID).REGIMENT_SIZE);
		}
	}

	@Test
	void anOverlordsDevelopmentOfItsVassalsProvinceIsPaidByTheOverlordInAClientsGame() throws Exception {
		SteamMultiManager.leaveLobby();
		try (LobbyHost host = new LobbyHost()) {
			joinAsBorovia(host);
			Civilization arvenia = Game.getCiv(Game.getCivID("ARV")), caldria = Game.getCiv(Game.getCivID("CAL"));
			DiplomacyManager.addVassal(arvenia.getCivID(), caldria.getCivID());
			int iProvinceID = caldria.getProvinceID(0);
			Province province = Game.getProvince(iProvinceID);
			float fGold = caldria.fGold, fCost = province.getInvestInEconomyCost() + province.getIncreaseGrowthRateCost(), fOverlordGold = arvenia.fGold;
			// the host's commands of Arvenia's investment and growth in Caldria's province, each with its payer
			for (M_MessageType type : List.of(M_MessageType.PROVINCE_INVEST_COMMANDS, M_MessageType.PROVINCE_INC_GROWTH_RATE_COMMANDS)) {
				host.send(type, 2, ByteBuffer.allocate(8).putInt(iProvinceID).putInt(arvenia.getCivID()).flip());
			}
			for (int i = 0; i < 200 && province.iProvinceIncreaseGrowthRateSize == 0; ++i) {
				Thread.sleep(10);
				SteamMultiManager.update();
			}
			assertEquals(1, province.iProvinceInvestSize);
			assertEquals(1, province.iProvinceIncreaseGrowthRateSize);
			assertEquals(fGold, caldria.fGold, 0.001f);
			assertEquals(fOverlordGold - fCost, arvenia.fGold, 0.001f);
		}
	}

	@Test
	void aClientCountsASiegesDaysAndItsProvinceFallsWithTheHostsOccupation() throws Exception {
		SteamMultiManager.leaveLobby();
		try (LobbyHost host = new LobbyHost()) {
			joinAsBorovia(host);
			int arvenia = Game.getCivID("ARV"), borovia = Game.getCivID("BOR");
			// at war, Arvenia's army stands in a province of Borovia's
			DiplomacyManager.declareWar(arvenia, borovia, true, new ArrayList<Integer>());
			int iProvinceID = Game.getCiv(borovia).getProvinceID(0);
			Game.getProvince(iProvinceID).addArmy(new ArmyDivision(arvenia, iProvinceID, new ArrayList<ArmyRegiment>(List.of(new ArmyRegiment(0, 0)))));
			host.playedTurn(Game_Calendar.TURN_ID + 1);
			CFG.currentTimeMillis += 1000L;
			Game.gameThread.update();

			// the client's day: the siege is Arvenia's, a day on; on its last day the province falls only with the host's occupation
			ProvinceData4 siege = Game.getProvinceData4(iProvinceID);
			assertEquals(arvenia, siege.iSiegeCivID);
			assertEquals(1, siege.iSiegeDays);
			siege.iSiegeDays = siege.iSiegeTime - 1;
			host.playedTurn(Game_Calendar.TURN_ID + 1);
			CFG.currentTimeMillis += 1000L;
			Game.gameThread.update();
			assertFalse(Game.getProvince(iProvinceID).isOccupied());
			host.send(M_MessageType.PROVINCE_OCCUPIED_COMMAND, 2, ByteBuffer.allocate(12).putInt(iProvinceID).putInt(arvenia).putInt(0).flip());
			host.playedTurn(Game_Calendar.TURN_ID + 1);
			CFG.currentTimeMillis += 1000L;
			Game.gameThread.update();
			assertEquals(arvenia, Game.getProvince(iProvinceID).getOccupiedByCivID());
			assertFalse(siege.isUnderSiege());
		}
	}
}
