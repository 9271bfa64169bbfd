/*
 * Tests /staff and its subcommands as typed by the op Alex, who joins holding a diamond ore before
 * each test. The checks cover the hotbar given by staff on, what staff off restores, the fly,
 * vanish, phase and spoofer toggles, and the replies and permission checks on error paths.
 */
package com.lordevio.staff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lordevio.staff.managers.PlayerManager;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /staff and its subcommands, typed by an op.
 */
class StaffCommandTest extends ServerTest
{
	private Player alex;

	@BeforeEach
	void joinAlex() throws Exception
	{
		// The ore in slot 0 shows whether staff on puts the inventory aside and staff off gives it
		// back.
		type("join Alex", "op Alex", "give Alex DIAMOND_ORE");
		alex = player("Alex");
	}

	@Test
	void staffAloneShowsTheHelp() throws Exception
	{
		String out = type("Alex /staff");
		assertTrue(out.contains("[Alex] §8            Staff Help:"), out);
		assertTrue(out.contains("§7/staff spoofer on|off §8- §fCache ton nom"), out);
	}

	@Test
	void staffOnKeepsTheInventoryAsideAndGivesTheStaffItems() throws Exception
	{
		type("Alex /staff on");
		assertEquals("CHEST \"§6Invsee\"", slot("Alex", 0));
		assertEquals("BLAZE_POWDER \"§cVanish: OFF\"", slot("Alex", 6));
		assertEquals("STICK \"§4Killer\"", slot("Alex", 7));
		assertEquals("§8§l[§r§9Staff§8§l] §r§7Clic droit sur un joueur pour le tuer", alex.getInventory().getItem(7).getItemMeta().getLore().get(0));
		assertTrue(alex.hasPotionEffect(PotionEffectType.SPEED) && alex.hasPotionEffect(PotionEffectType.NIGHT_VISION));
		// Staff mode raises fly speed to 0.3, and staff off leaves it at 0.1.
		assertEquals(0.3f, alex.getFlySpeed());
		assertTrue(PlayerManager.isInModeratorMod(alex));
		assertTrue(type("Alex /staff on").contains("Tu es déjà en mode staff!"));
		// A second op can enter staff mode while Alex is already in it.
		type("join Sam", "op Sam", "Sam /staff on");
		assertTrue(PlayerManager.isInModeratorMod(player("Sam")));
	}

	@Test
	void staffOffGivesTheInventoryBackAtSpawn() throws Exception
	{
		// Alex moves and vanishes first. The assertions then show that off ends vanish along with
		// the other effects and sends him back to the spawn at 0 64 0.
		type("Alex /staff on", "Alex move 30 70 30", "Alex /staff vanish on", "Alex /staff off");
		assertEquals("DIAMOND_ORE", slot("Alex", 0));
		assertEquals("null", slot("Alex", 6));
		assertTrue(alex.getActivePotionEffects().isEmpty());
		assertEquals(0.1f, alex.getFlySpeed());
		assertEquals("0.0 64.0 0.0", alex.getLocation().toString());
		assertFalse(PlayerManager.isInModeratorMod(alex));
		assertTrue(type("Alex /staff off").contains("Tu dois être en mode staff!"));
	}

	@Test
	void resetFillsFoodAndHealth() throws Exception
	{
		type("Alex hurt 5", "Alex hunger 3", "Alex /staff reset");
		assertEquals(20, alex.getFoodLevel());
		assertEquals(20.0, alex.getHealth());
	}

	@Test
	void flyToggles() throws Exception
	{
		assertTrue(type("Alex /staff fly").contains("Fly activé!"));
		assertTrue(alex.getAllowFlight());
		assertTrue(type("Alex /staff fly").contains("Fly désactivé!"));
		assertFalse(alex.getAllowFlight());
	}

	@Test
	void vanishOnAndOff() throws Exception
	{
		// Without on or off, vanish, phase and spoofer each reply with their usage line.
		assertTrue(type("Alex /staff vanish").contains("Usage: /staff vanish <on|off>"));
		type("Alex /staff vanish on");
		assertTrue(alex.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertTrue(type("Alex /staff vanish on").contains("Tu es déjà en vanish!"));
		type("Alex /staff vanish off");
		assertFalse(alex.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertTrue(type("Alex /staff vanish off").contains("Tu n'es pas en vanish!"));
	}

	@Test
	void phaseOnAndOff() throws Exception
	{
		assertTrue(type("Alex /staff phase").contains("Usage: /staff phase <on|off>"));
		type("Alex /staff phase on");
		assertEquals(GameMode.SPECTATOR, alex.getGameMode());
		type("Alex /staff phase off");
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
	}

	@Test
	void spooferBlanksAndRestoresTheNames() throws Exception
	{
		assertTrue(type("Alex /staff spoofer").contains("Usage: /staff spoofer <on|off>"));
		// Only the spoofer message, no bare warning after it.
		assertTrue(type("Alex /staff spoofer on").endsWith("[Alex] §8§l[§r§9Staff§8§l] §r§aTon nom est caché!\n"));
		// Spoofer on sets both the display name and the list name to an empty string, and off
		// restores both to the real name.
		assertEquals("", alex.getDisplayName());
		assertEquals("", alex.getPlayerListName());
		type("Alex /staff spoofer off");
		assertEquals("Alex", alex.getDisplayName());
		assertEquals("Alex", alex.getPlayerListName());
	}

	@Test
	void errorPaths() throws Exception
	{
		// An unknown subcommand, a non-op without permission and a console line with no player
		// name each get their own reply. Sam stays out of staff mode.
		assertTrue(type("Alex /staff nope").contains("Commande introuvable!"));
		assertTrue(type("join Sam", "Sam /staff on").contains("[Sam] §8§l[§r§9WARNING§l§8§l] §r§cTu n'as pas la permission!"));
		assertFalse(PlayerManager.isInModeratorMod(player("Sam")));
		assertTrue(type("/staff").contains("Seul un joueur peut faire cette commande!"));
	}

	@Test
	void eachSubcommandNeedsItsOwnPermission() throws Exception
	{
		// Bob has only the staff and on nodes, so on works, but phase and vanish leave him in
		// survival and visible. Kim, with off instead of on, can't enter staff mode.
		type("join Bob", "perm Bob staff.permission.staff", "perm Bob staff.permission.on", "Bob /staff on", "Bob /staff phase on", "Bob /staff vanish on");
		Player bob = player("Bob");
		assertTrue(PlayerManager.isInModeratorMod(bob));
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertFalse(bob.hasPotionEffect(PotionEffectType.INVISIBILITY));
		type("join Kim", "perm Kim staff.permission.staff", "perm Kim staff.permission.off", "Kim /staff on");
		assertFalse(PlayerManager.isInModeratorMod(player("Kim")));
	}
}
