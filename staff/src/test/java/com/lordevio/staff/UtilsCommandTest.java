/*
 * Tests the utility commands typed by Alex, an op, with Sam joined but not made op. Each test
 * types commands, then checks a location, food level, open menu, game mode, weather or the printed
 * reply.
 */
package com.lordevio.staff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * spawn, setspawn, feed, report, afk, gm and wclear.
 */
class UtilsCommandTest extends ServerTest
{
	private Player alex;

	@BeforeEach
	void joinAlexAndSam() throws Exception
	{
		type("join Alex", "op Alex", "join Sam");
		alex = player("Alex");
	}

	@Test
	void spawnTeleportsToTheSpawn() throws Exception
	{
		// Alex moves away first, so the return to 0 64 0 shows the teleport happened.
		assertTrue(type("Alex move 50 70 50", "Alex /spawn").contains("Téléporté au spawn!"));
		assertEquals("0.0 64.0 0.0", alex.getLocation().toString());
	}

	@Test
	void setspawnSetsTheSpawnOneBlockAboveTheFeet() throws Exception
	{
		type("Alex move 10.6 64 -3.2", "Alex /setspawn");
		assertEquals("10.0 65.0 -4.0", alex.getWorld().getSpawnLocation().toString());
	}

	@Test
	void feedFillsTheFood() throws Exception
	{
		type("Alex hunger 3", "Alex /feed");
		assertEquals(20, alex.getFoodLevel());
	}

	@Test
	void reportOpensTheMenu() throws Exception
	{
		type("Alex /report Sam");
		// The title ends with the target's name, which is what the report menu's click handler
		// cuts off to find who was reported.
		assertEquals("§8Report: Sam", alex.getOpenInventory().getName());
		assertEquals("DIAMOND_SWORD \"§4ForceField\"", alex.getOpenInventory().getItem(0).toString());
		assertEquals("DIAMOND_ORE \"§4Xray\"", alex.getOpenInventory().getItem(1).toString());
	}

	@Test
	void afkIsBroadcastAndKept() throws Exception
	{
		assertTrue(type("Alex /afk").contains("§cAlex Is now afk"));
		assertTrue(Main.getInstance().getAfkPlayers().containsKey(alex.getUniqueId()));
		// Any single argument, here x, ends AFK and removes Alex from the map.
		assertTrue(type("Alex /afk x").contains("§aAlex Is not afk anymore"));
		assertFalse(Main.getInstance().getAfkPlayers().containsKey(alex.getUniqueId()));
	}

	@Test
	void gmChangesTheGameMode() throws Exception
	{
		// Bare /gm only prints usage. 1, 2 and 0 switch to creative, adventure and survival, and
		// repeating 1 reports that the mode is already set.
		assertTrue(type("Alex /gm").contains("§6Use: /gm 1 or 0"));
		type("Alex /gm 1");
		assertEquals(GameMode.CREATIVE, alex.getGameMode());
		assertTrue(type("Alex /gm 1").contains("You are already in gamemode creative."));
		type("Alex /gm 2");
		assertEquals(GameMode.ADVENTURE, alex.getGameMode());
		type("Alex /gm 0");
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
	}

	@Test
	void wclearClearsTheWeather() throws Exception
	{
		// The console starts rain so there is a storm for /wclear to end.
		type("/weather rain", "Alex /wclear");
		assertFalse(alex.getWorld().hasStorm());
	}

	@Test
	void errorPaths() throws Exception
	{
		// Sam lacks the spawn permission, so the command falls through to the unknown-command
		// warning. None of the report errors opens the menu.
		assertTrue(type("Sam /spawn").contains("[Sam] §8§l[§r§9WARNING§l§8§l] §r§cCommande inconnue!"));
		assertTrue(type("/feed").contains("Seul un joueur peut faire cette commande!"));
		assertTrue(type("Alex /report").contains("Usage: /report <joueur>"));
		assertTrue(type("Alex /report Nobody").contains("Ce joueur n'est pas connecté!"));
		assertTrue(type("Alex /report Alex").contains("Tu ne peux pas te report toi-même!"));
		assertNull(alex.getOpenInventory());
	}
}
