package aoc.kingdoms.lukasz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aoc.kingdoms.lukasz.jakowski.Game;
import aoc.kingdoms.lukasz.jakowski.Game_Calendar;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Helper;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.M_Players;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.Province.M_Invest;
import aoc.kingdoms.lukasz.jakowski.Steam.Multi.SteamMultiManager;
import aoc.kingdoms.lukasz.map.civilization.Civilization;
import aoc.kingdoms.lukasz.map.province.Province;
import aoc.kingdoms.lukasz.menu.View;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.net.ServerSocket;
import java.nio.ByteBuffer;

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

	@Test
	void startRequestAndTurn() {
		HeadlessGame.clickStartingWith("Borovia");
		Civilization borovia = Game.getCiv(Game.getCivID("BOR"));
		assertEquals(borovia.getCivID(), SteamMultiManager.getCivID(SteamMultiManager.playerID));
		HeadlessGame.click("Start the game");
		SteamMultiManager.update();
		assertEquals(View.IN_GAME, Game.menuManager.getViewID());
		assertTrue(SteamMultiManager.isMultiplayer());

		// a request reaches the host, which applies it and queues the command for the clients
		Province eastwold = Game.getProvince(1);
		float fCost = eastwold.getInvestInEconomyCost(), fGold = borovia.fGold;
		M_Invest.requestCommand(1, borovia.getCivID());
		SteamMultiManager.update();
		assertEquals(1, eastwold.iProvinceInvestSize);
		assertEquals(fGold - fCost, borovia.fGold, 0.001f);
		assertEquals(1, M_Invest.provinceInvests.size());

		// every player is in the host's turn: it plays it and sends what it queued
		Game.gameThread.play = true;
		Game.gameThread.update();
		assertEquals(1, Game_Calendar.TURN_ID);
		assertTrue(M_Invest.provinceInvests.isEmpty());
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
}
