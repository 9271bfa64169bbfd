/*
 * Gives each test a fresh server with the plug-in loaded from a new temporary plugins folder. It
 * captures everything printed to standard output, so type can return what a batch of console lines
 * printed. The original stream is restored after each test.
 */
package com.lordevio.staff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in as its console does, then types console lines.
 */
public abstract class ServerTest
{
	@TempDir
	protected File plugins;
	protected Server server;
	private Console console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@BeforeEach
	protected void start() throws Exception
	{
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		JavaPlugin.load(getClass().getClassLoader(), plugins);
		console = new Console(server);
	}

	@AfterEach
	void restore()
	{
		System.setOut(stdout);
	}

	/** Types the lines and returns what the server printed meanwhile. */
	protected String type(String... lines) throws Exception
	{
		// Clearing the buffer first means the result holds only output from these lines, not from
		// setup or earlier calls.
		out.reset();
		for (String line : lines)
			console.handle(line);
		return out.toString("UTF-8");
	}

	protected Player player(String name)
	{
		return server.getPlayer(name);
	}

	protected String slot(String name, int slot)
	{
		// String.valueOf turns an empty slot into the text "null".
		return String.valueOf(player(name).getInventory().getItem(slot));
	}
}
