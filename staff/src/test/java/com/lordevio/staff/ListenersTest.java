/*
 * Tests the listeners and moderator items by typing console lines against a running server. Before
 * each test, Alex, an op holding a diamond ore, enters staff mode and Sam joins with only the
 * report permission. Each test then drives clicks, item uses and moves, and checks the players'
 * state or the printed output.
 */
package com.lordevio.staff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lordevio.staff.managers.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The listeners and the staff items, driven by the console's actions.
 */
class ListenersTest extends ServerTest
{
	private Player alex, sam;

	@BeforeEach
	void joinAlexInStaffModeAndSam() throws Exception
	{
		type("join Alex", "op Alex", "give Alex DIAMOND_ORE", "Alex /staff on", "join Sam", "perm Sam utils.permission.report");
		alex = player("Alex");
		sam = player("Sam");
	}

	@Test
	void aModeratorCanDoNothingAndKeepsHisFood() throws Exception
	{
		String out = type("Alex click 0", "Alex drop", "Alex place", "Alex break", "Alex pickup ARROW", "Alex hurt 4", "Alex use", "Alex hunger 5");
		// Each cancelled event prints text ending in "cancelled)". Splitting leaves one more piece
		// than matches as long as text follows the last match, so eight cancelled actions give
		// nine pieces and a count of 8.
		assertEquals(8, out.split("cancelled\\)").length - 1, out);
		assertEquals("CHEST \"§6Invsee\"", slot("Alex", 0));
		assertEquals(20.0, alex.getHealth());
		assertEquals(20, alex.getFoodLevel());
	}

	@Test
	void aFrozenPlayerCantMoveButGetsHungry() throws Exception
	{
		// Slot 5 holds the freeze item. Sam's move is undone, so he stays at the start point 0 64
		// 0, and his drop is cancelled, but his hunger still falls to 5.
		String out = type("Alex hold 5", "Alex use Sam", "Sam move 5 64 5", "Sam drop", "Sam hunger 5");
		assertEquals("0.0 64.0 0.0", sam.getLocation().toString());
		assertTrue(out.contains("(PlayerDropItemEvent cancelled)"), out);
		assertEquals(5, sam.getFoodLevel());
	}

	@Test
	void quittingEndsStaffModeAndCreative() throws Exception
	{
		// Quitting prints the bracketed red-minus message, gives Alex back his ore and ends staff
		// mode. Sam, who quit in creative, is left in survival.
		assertTrue(type("op Sam", "Sam /gm 1", "quit Alex", "quit Sam").contains("§8[§c-§8] §7Alex"));
		assertEquals("DIAMOND_ORE", alex.getInventory().getItem(0).toString());
		assertFalse(PlayerManager.isInModeratorMod(alex));
		assertEquals(GameMode.SURVIVAL, sam.getGameMode());
	}

	@Test
	void theVanishItemSwapsOnAndOff() throws Exception
	{
		type("Alex hold 6", "Alex use");
		assertTrue(alex.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals("EMERALD_BLOCK \"§aVanish: ON\"", slot("Alex", 6));
		type("Alex use");
		assertFalse(alex.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals("REDSTONE_BLOCK \"§cVanish: OFF\"", slot("Alex", 6));
	}

	@Test
	void joiningIsAnnounced() throws Exception
	{
		assertEquals("§8[§a+§8] §7Kim\n", type("join Kim"));
	}

	@Test
	void aModeratorCantChat() throws Exception
	{
		String out = type("Alex say hello", "Sam say hi");
		assertFalse(out.contains("hello"), out);
		assertTrue(out.contains("<Sam> hi"), out);
	}

	@Test
	void theFlyItemTogglesFlight() throws Exception
	{
		type("Alex hold 4", "Alex use");
		assertTrue(alex.getAllowFlight());
		type("Alex use");
		assertFalse(alex.getAllowFlight());
	}

	@Test
	void theItemsUsedOnAPlayer() throws Exception
	{
		type("give Sam ARROW", "Alex hold 0", "Alex use Sam");
		assertSame(sam.getInventory(), alex.getOpenInventory());
		type("Alex hold 5", "Alex use Sam");
		assertTrue(Main.getInstance().isFreeze(sam));
		// Using the ice a second time thaws Sam. The console prints messages sent to a player
		// after his name in brackets.
		assertTrue(type("Alex use Sam").contains("[Sam] §8§l[§r§9Staff§8§l] §r§aTu n'es plus freeze."));
		assertFalse(Main.getInstance().isFreeze(sam));
		type("Alex hold 7", "Alex use Sam");
		assertEquals(0.0, sam.getHealth());
	}

	@Test
	void theItemsUsedInTheAir() throws Exception
	{
		// With Sam the only other player online, the arrow always picks him, so Alex lands on 7 64
		// 7. Once Sam quits, the list is empty and the no-player message is sent.
		type("Sam move 7 64 7", "Alex hold 1", "Alex use");
		assertEquals("7.0 64.0 7.0", alex.getLocation().toString());
		assertTrue(type("quit Sam", "Alex use").contains("Aucun autre joueur n'est connecté!"));
		type("Alex hold 2", "Alex use");
		assertEquals(GameMode.SPECTATOR, alex.getGameMode());
		assertTrue(type("Alex hold 3", "Alex use").contains("Aucun report pour le moment."));
	}

	@Test
	void theReportMenuKeepsTheReport() throws Exception
	{
		assertTrue(type("Sam /report Alex", "Sam click 0").contains("[Sam] §8§l[§r§9Utils§8§l] §r§aMerci, ton report est envoyé au staff: Alex"));
		assertNull(sam.getOpenInventory());
		assertEquals("null", slot("Sam", 0));
		// Clicking slot 0 stores the report with the reason's color code stripped, and Alex's book
		// lists it. The "null" slot shows the clicked sword never reached Sam's inventory.
		assertTrue(type("Alex hold 3", "Alex use").contains("§7Sam a report §cAlex§7 pour ForceField"));
	}

	@Test
	void aCancellationSetBeforeIsKept()
	{
		// Events cancelled before the plug-in's listeners see them stay cancelled.
		EntityDamageEvent event = new EntityDamageEvent(new Entity(alex.getLocation()), 3);
		event.setCancelled(true);
		Bukkit.getPluginManager().callEvent(event);
		assertTrue(event.isCancelled());
		// As a protection plug-in cancels an ordinary player's break before ModCancels.
		BlockBreakEvent breaking = new BlockBreakEvent(sam);
		breaking.setCancelled(true);
		Bukkit.getPluginManager().callEvent(breaking);
		assertTrue(breaking.isCancelled());
	}

	@Test
	void theStaffItemsDoNothingOutsideModeratorMode() throws Exception
	{
		// Sam is an op holding the same items but is not in moderator mode, so neither the freeze
		// nor the random teleport happens.
		type("op Sam", "give Sam PACKED_ICE", "give Sam ARROW", "Sam use Alex", "Sam hold 1", "Sam use");
		assertFalse(Main.getInstance().isFreeze(alex));
		assertEquals("0.0 64.0 0.0", sam.getLocation().toString());
	}
}
