/*
 * Builds an item stack step by step. Each setter changes the one stack made in the constructor and
 * returns the builder, so calls chain before toItemStack hands the stack out.
 */
package com.lordevio.staff.Utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Crée un item avec son nom et sa description.
 */
public class ItemBuilder
{
	private ItemStack item;

	public ItemBuilder(Material material)
	{
		this.item = new ItemStack(material);
	}

	public ItemBuilder setName(String name)
	{
		// The meta is fetched, changed and set back, because edits to a fetched meta only reach
		// the item once it is written back.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return this;
	}

	public ItemBuilder setLore(String... lore)
	{
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return this;
	}

	public ItemStack toItemStack()
	{
		return item;
	}
}
