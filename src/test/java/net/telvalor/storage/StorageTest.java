package net.telvalor.storage;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import net.telvalor.storage.utils.Aliases;
import net.telvalor.storage.utils.Keys;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

// Each test drives the plugin through the stand-in server, as the console does.
class StorageTest {

	/**
	 * JUnit gives each test a new empty folder, so saveDefaultConfig always writes config.yml
	 * afresh.
	 */
	@TempDir
	File dir;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Must come before load: the constructor makes this the server that Server.get() returns,
		// and the plugin's JavaPlugin fields read it while the plugin is being built.
		server = new Server(dir);
		server.load(getClass().getClassLoader());
	}

	void run(String... lines) {
		for(String line : lines) server.run(line);
	}

	/**
	 * Throws IndexOutOfBoundsException if the player has had no message yet.
	 */
	String last() {
		List<String> messages = server.player.messages;
		return messages.get(messages.size() - 1);
	}

	Chest chest(int x) {
		return (Chest) server.world.getBlockAt(x, 64, 0).getState();
	}

	String title() {
		// null means no inventory is open.
		return server.player.view == null ? null : server.player.view.getTitle();
	}

	int count(Material type) {
		int n = 0;
		// Sums amounts over the player's slots 0 to 35 for one type, so two stacks of 32 count as
		// 64.
		for(int i = 0; i < 36; i++) {
			ItemStack item = server.player.inventory.getItem(i);
			if(item != null && item.getType() == type) n += item.getAmount();
		}
		return n;
	}

	// A storage chest at 0 64 0 bound to diamonds; 64 diamonds stay in slot 0.
	void bound() {
		// Each step feeds the next: the chest item must be in hand for place, and the diamonds
		// must be in hand for use to bind them.
		run("/storagechest player", "place 0 64 0", "item DIAMOND 64", "use 0 64 0");
	}

	@Test
	void enablesWithConfigInDataFolder() {
		assertTrue(new File(dir, "Storage/config.yml").isFile());
	}

	@Test
	void giveCommand() {
		run("/storagechest player");
		assertEquals(Aliases.GIVE_CHEST, last());
		assertTrue(Aliases.CHEST_ITEM.isSimilar(server.player.inventory.getItem(0)));
		run("/storagechest nobody");
		assertEquals(Aliases.INVALID_PLAYER, last());
		run("/storagechest");
		// Comes from the usage text in plugin.yml, shown because a call with no argument returns
		// false.
		assertEquals("/storagechest <player>", last());
		// 2240 is 35 times 64, enough to fill the 35 slots other than slot 0 at 64 a stack, so no
		// slot is empty and the chest item is dropped.
		run("item STONE 2240", "/storagechest player");
		assertTrue(Aliases.CHEST_ITEM.isSimilar(server.world.drops.get(0)));
	}

	@Test
	void placeMakesOnlyTheNamedChestStorage() {
		run("/storagechest player", "place 0 64 0");
		assertEquals(Aliases.PLACE_CHEST, last());
		assertTrue(Keys.isStorage(chest(0)));
		run("item CHEST", "place 1 64 0");
		// A plain chest is not similar to Aliases.CHEST_ITEM, so placing it leaves an ordinary
		// chest.
		assertFalse(Keys.isStorage(chest(1)));
	}

	@Test
	void bindNeedsAStackInHand() {
		run("/storagechest player", "place 0 64 0", "use 0 64 0");
		assertEquals(Aliases.NOT_ITEM, last());
		assertFalse(Keys.hasItem(chest(0)));
		run("item DIAMOND 64", "use 0 64 0");
		assertEquals(Aliases.ITEM_SETTED, last());
		assertEquals(Material.DIAMOND, Keys.getItem(chest(0)).getType());
	}

	@Test
	void depositMovesOnlyTheBoundItemUpToMaxStack() {
		bound();
		run("item STONE", "use 0 64 0");
		assertEquals(Aliases.MENU_TITLE, title());
		assertTrue(Aliases.INFO_ITEM(0).isSimilar(server.player.view.top.getItem(Aliases.INFO_SLOT)));
		int size = Aliases.ADD_SIZE;
		// In the add menu raw slot size + 1 is player slot 1, the stone; the cursor stays empty,
		// so that click was refused.
		run("click " + Aliases.ADD_SLOT, "click " + (size + 1));
		assertEquals(Aliases.ADD_TITLE, title());
		assertNull(server.player.cursor);
		// Raw slot size is player slot 0 with the 64 diamonds; they go onto the cursor and then
		// into menu slot 9, the first slot below the top background row.
		run("click " + size, "click 9");
		// Another item on the cursor, as a hotbar key or a drag can bring, goes back on close.
		server.player.cursor = new ItemStack(Material.STONE);
		run("click 10", "close");
		assertEquals(Aliases.ADD_ITEM(64, 64), last());
		// One stone still in slot 1 plus the one from the cursor make 2.
		assertEquals(2, count(Material.STONE));
		assertEquals(64, Keys.getAmount(chest(0)));
		assertEquals(Aliases.MENU_TITLE, title());
		// Sets the stored amount to the cap, so the next deposit of one diamond is refused and the
		// diamond comes back.
		Keys.setAmount(Aliases.MAX_STACK, chest(0));
		run("item DIAMOND", "click " + Aliases.ADD_SLOT, "click " + size, "click 9", "close");
		assertEquals(Aliases.MAX_CHEST_STACK, last());
		assertEquals(Aliases.MAX_STACK, Keys.getAmount(chest(0)));
		assertEquals(1, count(Material.DIAMOND));
		// A chest saved in a world that is no longer loaded is not found.
		server.player.getPersistentDataContainer().set(Keys.LOCATION, PersistentDataType.STRING, "gone,0.0,64.0,0.0");
		assertNull(Keys.getChest(server.player));
	}

	@Test
	void collectPaysOut1And64ThenTheRest() {
		bound();
		Keys.setAmount(70, chest(0));
		// From 70 stored, the 1 button leaves 69; one 64 click leaves 5 and the second pays out
		// the last 5, for 64 + 1 + 64 + 5 = 134 diamonds in all.
		run("use 0 64 0", "click " + Aliases.COLLECT_SLOT, "click " + Aliases.COLLECT_1_SLOT);
		assertEquals(Aliases.COLLECT_ITEM(69, 1), last());
		run("click " + Aliases.COLLECT_64_SLOT, "click " + Aliases.COLLECT_64_SLOT);
		assertEquals(Aliases.COLLECT_ITEM(0, 5), last());
		assertEquals(64 + 70, count(Material.DIAMOND));
		run("click " + Aliases.COLLECT_1_SLOT);
		assertEquals(Aliases.NOT_HAVE_ITEM, last());
	}

	@Test
	void breakKeepsItemAndAmount() {
		bound();
		Keys.setAmount(70, chest(0));
		run("break 0 64 0");
		assertEquals(Aliases.BREAK_CHEST, last());
		assertEquals(Material.AIR, chest(0).getLocation().getBlock().getType());
		run("hold 1", "place 2 64 0");
		assertEquals(70, Keys.getAmount(chest(2)));
		assertEquals(Material.DIAMOND, Keys.getItem(chest(2)).getType());
		// An unbound chest broken by the player comes back into slot 1 equal to CHEST_ITEM, and
		// nothing is dropped in the world.
		run("/storagechest player", "hold 1", "place 3 64 0", "break 3 64 0");
		assertTrue(Aliases.CHEST_ITEM.isSimilar(server.player.inventory.getItem(1)));
		assertTrue(server.world.drops.isEmpty());
	}
}
