/*
 * Checks what enabling the plug-in leaves behind: eight commands, each with an executor, and a
 * config file. Restarting over an edited config must keep the edit.
 */
package com.lordevio.staff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest
{
	@Test
	void enablingSetsEveryExecutorAndWritesTheConfig() throws Exception
	{
		assertEquals(8, server.getCommandMap().size());
		for (PluginCommand command : server.getCommandMap().values())
			assertNotNull(command.getExecutor(), command.getName());
		assertTrue(new File(plugins, "StaffPlugin/config.yml").isFile());
	}

	@Test
	void aSecondStartKeepsTheEditedConfig() throws Exception
	{
		File config = new File(plugins, "StaffPlugin/config.yml");
		// The spawn message is edited on disk, then start runs again on the same temporary folder.
		// The file must come back byte for byte, and /spawn must use the edited text.
		String edited = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).replace("Téléporté au spawn!", "Bienvenue au spawn");
		Files.write(config.toPath(), edited.getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals(edited, new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
		assertTrue(type("join Alex", "op Alex", "Alex /spawn").contains("Bienvenue au spawn"));
	}
}
