/*
 * Turns the plugin config into ready-to-use values: colour-coded strings, slot numbers, inventory
 * sizes, materials and prebuilt ItemStacks for the storage chest item, the chat messages and the
 * main, add and collect menus. The static fields are evaluated once, top to bottom, when the class
 * first loads, so each one can use only the fields declared above it. The methods reread the
 * config on every call and fill placeholders such as %amount% and %item% with the values passed
 * in.
 */
package net.telvalor.storage.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.telvalor.storage.Main;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public final class Aliases {
	
	/**
	 * Every other member reads from this one configuration object, so it must stay the first
	 * static field; initializers run in textual order, and a field placed above it would see null
	 * here.
	 */
	private static final FileConfiguration config = Main.get().getConfig();
	
	/**
	 * Read once at class load, so later changes to the config value are not seen by this constant.
	 */
	public static final double MAX_STACK = config.getDouble("max-stack");
	
	/*
	 *********************************
	 *********************************
	 *********************************
	 * CHEST ITEM
	 *********************************
	 *********************************
	 *********************************
	 */
	
	public static final String CHEST_NAME = config.getString("chest-item.name").replace('&', '§');
	
	/**
	 * Builds a fresh list on each call, turning each & into § so Minecraft renders the colour
	 * codes; a missing or empty lore key gives an empty list.
	 */
	public static final List<String> CHEST_LORE(){
		List<String> lore = new ArrayList<>();
		for(String str : config.getStringList("chest-item.lore")) {
			lore.add(str.replace('&', '§'));
		}
		return lore;
	}
	
	/**
	 * Same as CHEST_LORE but reads lore-with-item, fills %item% with the enum name of the item's
	 * material (for example DIAMOND), and fills %amount% using the default-locale number format,
	 * which keeps at most three decimals, so 1234.5 becomes 1,234.5 in an English locale.
	 */
	public static final List<String> CHEST_LORE_ITEMS(double amount, ItemStack item){
		List<String> lore = new ArrayList<>();
		for(String str : config.getStringList("chest-item.lore-with-item")) {
			lore.add(str.replace('&', '§').replace("%item%", item.getType().name()).replace("%amount%", DecimalFormat.getInstance().format(amount)));
		}
		return lore;
	}
	
	/**
	 * Built once at class load from CHEST_NAME and CHEST_LORE, so both must be initialised above
	 * it; every caller gets this same instance.
	 */
	public static final ItemStack CHEST_ITEM = new Utils().item(Material.CHEST, CHEST_NAME, CHEST_LORE());
	/**
	 * Unlike CHEST_ITEM, creates a new chest item on each call so its lore can show the current
	 * item and amount.
	 */
	public static final ItemStack CHEST_ITEM_WITH_ITEMS(double amount, ItemStack item) { return new Utils().item(Material.CHEST, CHEST_NAME, CHEST_LORE_ITEMS(amount, item)); };
	
	/*
	 *********************************
	 *********************************
	 *********************************
	 * MESSAGES
	 *********************************
	 *********************************
	 *********************************
	 */
	
	public static final String PLACE_CHEST = config.getString("message-place-chest").replace('&', '§');
	/**
	 * Like every message constant here, this is read once and has its & codes turned into § codes
	 * at class load.
	 */
	public static final String BREAK_CHEST = config.getString("message-break-chest").replace('&', '§');
	
	public static final String ITEM_SETTED = config.getString("message-item-setted").replace('&', '§');
	public static final String CANNOT_CHANGE = config.getString("message-item-cannot-change").replace('&', '§');
	public static final String NOT_ITEM = config.getString("message-not-item").replace('&', '§');
	public static final String NOT_SIMILAR = config.getString("message-not-similar").replace('&', '§');
	public static final String NOT_SETTED_ITEM = config.getString("message-not-have-item-setted").replace('&', '§');
	public static final String NOT_HAVE_ITEM = config.getString("message-not-have-items").replace('&', '§');
	
	/**
	 * Rereads message-add-item on each call and fills %amount% and %items% with default-locale
	 * formatting, so amount 64 and items 1000 give 64 and 1,000. An ItemStack field further down
	 * is also named ADD_ITEM; Java keeps method and field names apart, so both can exist.
	 */
	public static final String ADD_ITEM( double amount, double items ) { return config.getString("message-add-item").replace('&', '§').replace("%amount%", DecimalFormat.getInstance().format(amount)).replace("%items%", DecimalFormat.getInstance().format(items)); };
	/**
	 * Mirror of ADD_ITEM for the collect message, with the same two placeholders and the same
	 * number formatting.
	 */
	public static final String COLLECT_ITEM( double amount, double items ) { return config.getString("message-collect-item").replace('&', '§').replace("%amount%", DecimalFormat.getInstance().format(amount)).replace("%items%", DecimalFormat.getInstance().format(items)); };
	
	public static final String INVALID_PLAYER = config.getString("message-invalid-player").replace('&', '§');
	public static final String GIVE_CHEST = config.getString("message-chest-gived").replace('&', '§');
	
	public static final String MAX_CHEST_STACK = config.getString("message-max-stack").replace('&', '§');
	
	
	
	/*
	 *********************************
	 *********************************
	 *********************************
	 * MENUS
	 *********************************
	 *********************************
	 *********************************
	 */
	
	public static final String MENU_TITLE = config.getString("menu-title").replace('&', '§');
	/**
	 * The config holds a row count, so 3 rows give 27 slots; multiplying by nine keeps the size a
	 * multiple of 9, as Bukkit chest inventories require.
	 */
	public static final int MENU_SIZE = config.getInt("menu-size") * 9;
	
	// BACKGROUND
	public static final boolean BACKGROUND_ENABLED = config.getBoolean("menu-background.enabled");
	public static final String BACKGROUND_NAME = config.getString("menu-background.name").replace('&', '§');
	
	/**
	 * Material.valueOf needs the exact enum name. An unknown name throws IllegalArgumentException
	 * during class loading, which surfaces as ExceptionInInitializerError and leaves the whole
	 * class unusable.
	 */
	public static final Material BACKGROUND_MATERIAL = Material.valueOf(config.getString("menu-background.material"));
	
	/**
	 * Passes null as the lore because background filler entries are given only a name.
	 */
	public static final ItemStack BACKGROUND_ITEM = new Utils().item(BACKGROUND_MATERIAL, BACKGROUND_NAME, null);
	
	
	// VIEW 
	public static final boolean VIEW_ENABLED = config.getBoolean("menu-view.enabled");
	public static final int VIEW_SLOT = config.getInt("menu-view.slot");
	
	
	// INFO
	public static final boolean INFO_ENABLED = config.getBoolean("menu-info.enabled");
	public static final int INFO_SLOT = config.getInt("menu-info.slot");
	public static final String INFO_NAME = config.getString("menu-info.name").replace('&', '§');

	public static final Material INFO_MATERIAL = Material.valueOf(config.getString("menu-info.material"));
	
	/**
	 * Only %amount% is filled here, formatted the same way as in CHEST_LORE_ITEMS.
	 */
	public static final List<String> INFO_LORE(double amount){
		List<String> lore = new ArrayList<>();
		for(String str : config.getStringList("menu-info.lore")) {
			lore.add(str.replace('&', '§').replace("%amount%", DecimalFormat.getInstance().format(amount)));
		}
		return lore;
	}
	
	/**
	 * Rebuilt on each call so the info entry can show the current amount.
	 */
	public static final ItemStack INFO_ITEM(double amount) { return new Utils().item(INFO_MATERIAL, INFO_NAME, INFO_LORE(amount)); };
	
	// ADD
	public static final boolean ADD_ENABLED = config.getBoolean("menu-add.enabled");
	public static final int ADD_SLOT = config.getInt("menu-add.slot");
	public static final String ADD_NAME = config.getString("menu-add.name").replace('&', '§');

	public static final Material ADD_MATERIAL = Material.valueOf(config.getString("menu-add.material"));
	
	public static final List<String> ADD_LORE(){
		List<String> lore = new ArrayList<>();
		for(String str : config.getStringList("menu-add.lore")) {
			lore.add(str.replace('&', '§'));
		}
		return lore;
	}
	
	/**
	 * Built once, because the add entry's lore has no placeholders and one shared instance is
	 * enough.
	 */
	public static final ItemStack ADD_ITEM = new Utils().item(ADD_MATERIAL, ADD_NAME, ADD_LORE());
	
	
	// COLLECT
	public static final boolean COLLECT_ENABLED = config.getBoolean("menu-collect.enabled");
	public static final int COLLECT_SLOT = config.getInt("menu-collect.slot");
	public static final String COLLECT_NAME = config.getString("menu-collect.name").replace('&', '§');

	public static final Material COLLECT_MATERIAL = Material.valueOf(config.getString("menu-collect.material"));
	
	public static final List<String> COLLECT_LORE(){
		List<String> lore = new ArrayList<>();
		for(String str : config.getStringList("menu-collect.lore")) {
			lore.add(str.replace('&', '§'));
		}
		return lore;
	}
	
	/**
	 * Built once for the same reason as ADD_ITEM: its lore holds no placeholders.
	 */
	public static final ItemStack COLLECT_ITEM = new Utils().item(COLLECT_MATERIAL, COLLECT_NAME, COLLECT_LORE());
	
	
	
	
	//ADD AND COLLECT MENUS
	
	public static final String ADD_TITLE = config.getString("add-title").replace('&', '§');
	/**
	 * Row count times nine, as with MENU_SIZE, so 1 row gives 9 slots.
	 */
	public static final int ADD_SIZE = config.getInt("add-size") * 9;
	public static final boolean ADD_BACKGROUND_ENABLED = config.getBoolean("add-background.enabled");
	public static final String ADD_BACKGROUND_NAME = config.getString("add-background.name").replace('&', '§');
	public static final Material ADD_BACKGROUND_MATERIAL = Material.valueOf(config.getString("add-background.material"));
	/**
	 * Name-only filler item, built like BACKGROUND_ITEM.
	 */
	public static final ItemStack ADD_BACKGROUND_ITEM = new Utils().item(ADD_BACKGROUND_MATERIAL, ADD_BACKGROUND_NAME, null);
	
	
	public static final String COLLECT_TITLE = config.getString("collect-title").replace('&', '§');
	/**
	 * Row count times nine, as with MENU_SIZE.
	 */
	public static final int COLLECT_SIZE = config.getInt("collect-size") * 9;
	public static final boolean COLLECT_BACKGROUND_ENABLED = config.getBoolean("collect-background.enabled");	
	public static final String COLLECT_BACKGROUND_NAME = config.getString("collect-background.name").replace('&', '§');
	public static final Material COLLECT_BACKGROUND_MATERIAL = Material.valueOf(config.getString("collect-background.material"));
	public static final ItemStack COLLECT_BACKGROUND_ITEM = new Utils().item(COLLECT_BACKGROUND_MATERIAL, COLLECT_BACKGROUND_NAME, null);
	
	
	public static final boolean COLLECT_1_ENABLED = config.getBoolean("collect-1-item.enabled");
	public static final int COLLECT_1_SLOT = config.getInt("collect-1-item.slot");
	public static final String COLLECT_1_NAME = config.getString("collect-1-item.name").replace('&', '§');
	
	/**
	 * As with BACKGROUND_MATERIAL, an unknown material name stops the whole class from loading.
	 */
	public static final Material COLLECT_1_MATERIAL = Material.valueOf(config.getString("collect-1-item.material"));
	
	public static final List<String> COLLECT_1_LORE(){
		List<String> lore = new ArrayList<>();
		for(String str : config.getStringList("collect-1-item.lore")) {
			lore.add(str.replace('&', '§'));
		}
		return lore;
	}
	
	/**
	 * Built once at class load, because its lore has no placeholders.
	 */
	public static final ItemStack COLLECT_1_ITEM = new Utils().item(COLLECT_1_MATERIAL, COLLECT_1_NAME, COLLECT_1_LORE());
	
	public static final boolean COLLECT_64_ENABLED = config.getBoolean("collect-64-item.enabled");
	public static final int COLLECT_64_SLOT = config.getInt("collect-64-item.slot");
	public static final String COLLECT_64_NAME = config.getString("collect-64-item.name").replace('&', '§');
	/**
	 * Same exact-enum-name rule as the other materials.
	 */
	public static final Material COLLECT_64_MATERIAL = Material.valueOf(config.getString("collect-64-item.material"));
	
	public static final List<String> COLLECT_64_LORE(){
		List<String> lore = new ArrayList<>();
		for(String str : config.getStringList("collect-64-item.lore")) {
			lore.add(str.replace('&', '§'));
		}
		return lore;
	}
	
	/**
	 * Built once at class load, like COLLECT_1_ITEM.
	 */
	public static final ItemStack COLLECT_64_ITEM = new Utils().item(COLLECT_64_MATERIAL, COLLECT_64_NAME, COLLECT_64_LORE());
	
	
}
