/*
 * Drives the plug-in through CraftServer. Each test gets a new server, which reads plugin.yml and
 * enables the plug-in, and a joined player named Steve. Tests dispatch command lines, fire events
 * and advance ticks. They then check the world's entity and sound lists, bot state read back as
 * NBT, and the packets that each player's embedded Netty channel collected. Packet contents come
 * from private fields read by reflection, so the assertions rely on field letters such as a and c.
 */
package de.sollaro.bots;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.properties.Property;

import de.sollaro.bots.util.Bot;
import de.sollaro.bots.util.PacketHandler;

import io.netty.channel.embedded.EmbeddedChannel;

import java.lang.reflect.Field;
import java.util.*;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.entity.*;
import org.bukkit.entity.Entity;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.*;

// The plug-in run by the server stand-in, as a server runs it.
class BotsTest {

	private CraftServer server;
	private CraftPlayer player;

	@BeforeEach
	void start() throws Exception {
		// Bot.BOTS is static and outlives each server, so without this, bots from an earlier test
		// would show up in counts such as "Removed 2 bots.".
		Bot.BOTS.clear();
		// Building the server enables the plug-in, which has to happen before join, because join
		// fires the PlayerJoinEvent that the plug-in's listener handles.
		server = new CraftServer();
		player = server.join("Steve");
	}

	@Test
	void startRegistersTheCommandsAndTheJoinListener() {
		for(String command : new String[] {"botspawn", "bots", "nick"}) {
			assertNotNull(Main.getInstance().getCommand(command).getExecutor());
		}
		assertTrue(channel(player).pipeline().names().contains("Bots_packetHandler"));
	}

	@Test
	void botSpawnShowsEveryClientAPlayer() {
		CraftPlayer alex = server.join("Alex");
		CraftLivingEntity bot = spawn("/botspawn");
		List<Object> packets = received(player);
		// Every client must get the same packets, compared here by their short names.
		assertEquals(names(packets), names(received(alex)));
		// The world sends the mob spawn, then the plug-in sends the player entry (field a holds
		// its action), drops the mob and spawns the same entity id as a player.
		assertEquals(Arrays.asList("SpawnEntityLiving", "PlayerInfo", "EntityDestroy", "NamedEntitySpawn"), names(packets));
		assertEquals("ADD_PLAYER", field(packets.get(1), "a").toString());
		assertEquals(bot.getEntityId(), field(packets.get(3), "a"));
		EntityLiving handle = bot.getHandle();
		assertTrue(state(handle).getBoolean("Silent"));
		assertEquals(40, bot.getHealth());
		assertEquals(0.4, handle.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue());
		assertEquals(50, handle.getAttributeInstance(GenericAttributes.FOLLOW_RANGE).getValue());
		assertEquals(Material.DIAMOND_SWORD, ((ItemStack) bot.equipment.get("ItemInHand")).getType());
		// A drop chance of 0 in all five slots means none of the bot's gear ever drops.
		for(String slot : "ItemInHand Boots Leggings Chestplate Helmet".split(" ")) {
			assertEquals(0f, bot.equipment.get(slot + "DropChance"));
		}
	}

	@Test
	void botSpawnArgumentPicksTheTypeAndSkeletonsNeverStrike() {
		CraftLivingEntity archer = spawn("/botspawn bow");
		assertEquals(EntityType.SKELETON, archer.getType());
		assertEquals(Material.BOW, ((ItemStack) archer.equipment.get("ItemInHand")).getType());
		// Steve stands on the archer's spawn point, at distance 0, so 60 ticks without damage show
		// that the skeleton never strikes.
		server.tick(60);
		assertEquals(20, player.getHealth());
		assertEquals(EntityType.ZOMBIE, spawn("/botspawn wizard").getType());
		// A botspawn from the console adds nothing: Steve and the two bots are the 3 entities
		// expected.
		server.dispatch(server.console, "botspawn");
		assertEquals(3, server.world.entities.size());
	}

	@Test
	void botStrikesANearbyPlayerOutOfCreative() {
		CraftLivingEntity bot = spawn("/botspawn");
		// at(1) puts Steve one block toward +x from the bot at the origin.
		player.teleport(at(1));
		player.setGameMode(GameMode.CREATIVE);
		server.tick(60);
		assertEquals(20, player.getHealth());
		player.setGameMode(GameMode.SURVIVAL);
		// Drained so that only the packets sent by the strike are checked below.
		received(player);
		// The strike is random, 9 in 10: some of 25 runs strike.
		for(int i = 0; i < 30 && player.getHealth() == 20; i++) {
			server.tick(2);
		}
		assertTrue(player.getHealth() < 20);
		// Facing Steve means direction (1, 0, 0): atan2(-1, 0) is -pi/2, and adding 2 pi gives 3
		// pi/2, which is 270 degrees.
		assertEquals(270, bot.getLocation().getYaw(), 0.01);
		assertEquals(Collections.singletonList("Animation"), names(received(player)));
	}

	@Test
	void movedBotSprintJumps() {
		CraftLivingEntity bot = spawn("/botspawn");
		player.teleport(at(20));
		bot.getHandle().effects.put(MobEffectList.JUMP, new MobEffect(1));
		// A bot that has not moved does not sprint.
		server.tick(10);
		assertFalse(bot.getHandle().isSprinting());
		// Moved one block and turned to yaw 90, which looks toward -x.
		bot.teleport(new Location(server.world, 1, 64, 0, 90, 0));
		server.tick(2);
		assertTrue(bot.getHandle().isSprinting());
		assertEquals(-0.35, bot.getVelocity().getX(), 0.001);
		// 0.62 equals the usual jump speed of 0.42 plus 0.1 for each of the two jump levels that
		// amplifier 1 gives.
		assertEquals(0.62, bot.getVelocity().getY(), 0.001);
	}

	@Test
	void mageShowsABlazeRodAndShootsFireballs() {
		CraftLivingEntity mage = spawn("/botspawn mage");
		received(player);
		server.tick(5);
		// The equipment packet's field c is the item stack, and that stack's field item is its
		// Material.
		assertEquals(Material.BLAZE_ROD, field(field(received(player).get(0), "c"), "item"));
		Entity arrow = server.world.spawnEntity(at(0), EntityType.ARROW);
		arrow.setVelocity(new Vector(0, 0, 1.6));
		server.callEvent(new EntityShootBowEvent(mage, arrow));
		// Steve and the mage hold indices 0 and 1, so the fireball is at index 2 only if the arrow
		// no longer comes before it.
		CraftFireball ball = (CraftFireball) server.world.entities.get(2);
		assertEquals("mageBall", ball.getCustomName());
		assertEquals(5, state(ball.getHandle()).getInt("ExplosionPower"));
		// The arrow flew at 1.6 along z, and the fireball moves at 1.
		assertEquals(1, ball.getVelocity().getZ(), 0.001);
		List<Block> blocks = new ArrayList<>(Collections.singleton(new Block() {}));
		server.callEvent(new EntityExplodeEvent(ball, blocks));
		// A mageBall explosion has its block list emptied, so it breaks no blocks, while a
		// fireball without that name keeps its list.
		assertTrue(blocks.isEmpty());
		blocks.add(new Block() {});
		server.callEvent(new EntityExplodeEvent(server.world.spawn(at(0), Fireball.class), blocks));
		assertEquals(1, blocks.size());
	}

	@Test
	void botDamageRules() {
		CraftLivingEntity zombie = spawn("/botspawn");
		CraftLivingEntity enderman = spawn("/botspawn teleporter");
		Entity other = server.world.spawnEntity(at(0), EntityType.ENDERMAN);
		// Drowning damage to a zombie bot goes through and plays one HURT_FLESH.
		assertFalse(call(new EntityDamageEvent(zombie, DamageCause.DROWNING, 1)));
		assertEquals(Collections.singletonList(Sound.HURT_FLESH), server.world.sounds);
		// The same damage is cancelled for the teleporter bot, but not for an enderman that is not
		// a bot.
		assertTrue(call(new EntityDamageEvent(enderman, DamageCause.DROWNING, 1)));
		assertFalse(call(new EntityDamageEvent(other, DamageCause.DROWNING, 1)));
		Entity ball = server.world.spawn(at(0), Fireball.class);
		ball.setCustomName("mageBall");
		// A mageBall is blocked from hurting a bot, yet it still hurts other entities.
		assertTrue(call(new EntityDamageByEntityEvent(ball, zombie, DamageCause.ENTITY_ATTACK, 5)));
		assertFalse(call(new EntityDamageByEntityEvent(ball, other, DamageCause.ENTITY_ATTACK, 5)));
		assertEquals(2, server.world.sounds.size());
	}

	@Test
	void teleporterTeleportsNearAndRarely() {
		CraftLivingEntity enderman = spawn("/botspawn teleporter");
		// Just after spawning, a 10-block teleport is refused and a 1-block one is allowed.
		assertFalse(call(new EntityTeleportEvent(enderman, at(0), at(10))));
		assertTrue(call(new EntityTeleportEvent(enderman, at(0), at(1))));
		// After 100 ticks, an 11-block teleport passes, and so does a teleport into another world;
		// right after those, 10 blocks is refused again.
		server.tick(100);
		assertTrue(call(new EntityTeleportEvent(enderman, at(0), at(11))));
		assertTrue(call(new EntityTeleportEvent(enderman, at(0), new Location(new CraftWorld(), 0, 64, 0, 0, 0))));
		assertFalse(call(new EntityTeleportEvent(enderman, at(0), at(10))));
	}

	@Test
	void botDeathRemovesItAndDropsNothing() {
		CraftLivingEntity bot = spawn("/botspawn");
		List<ItemStack> drops = new ArrayList<>(Collections.singleton(new ItemStack(Material.BOW)));
		received(player);
		bot.setHealth(0);
		server.callEvent(new EntityDeathEvent(bot, drops));
		// Death clears the drops, unregisters the bot and leaves no scheduled task.
		assertTrue(drops.isEmpty() && Bot.BOTS.isEmpty() && server.tasks.isEmpty());
		assertEquals("REMOVE_PLAYER", field(received(player).get(0), "a").toString());
	}

	@Test
	void joiningPlayerSeesTheBotsAsPlayers() {
		CraftLivingEntity bot = spawn("/botspawn");
		CraftPlayer alex = server.join("Alex");
		List<Object> packets = received(alex);
		// join also sent the mob spawn, yet Alex gets only the player entry and the player spawn
		// for the bot.
		assertEquals(Arrays.asList("PlayerInfo", "NamedEntitySpawn"), names(packets));
		assertEquals(bot.getEntityId(), field(packets.get(1), "a"));
		Entity zombie = server.world.spawnEntity(at(0), EntityType.ZOMBIE);
		// A zombie that is not a bot still reaches Alex as a plain mob spawn.
		assertEquals(zombie.getEntityId(), field(received(alex).get(0), "a"));
		PacketHandler.init(alex);
		// A second init adds no second handler.
		assertEquals(1, Collections.frequency(channel(alex).pipeline().names(), "Bots_packetHandler"));
	}

	@Test
	void nickRenamesAndReloadsThePlayer() {
		CraftPlayer alex = server.join("Alex");
		player.getProfile().getProperties().put("textures", new Property());
		player.setGameMode(GameMode.CREATIVE);
		server.dispatch(player, "/nick");
		assertEquals("Nicked", player.getProfile().getName());
		assertTrue(player.getProfile().getProperties().isEmpty());
		// Alex cannot see Steve until the reload 5 ticks later, and after that reload Steve's
		// client gets a respawn whose field c keeps creative mode.
		assertFalse(alex.canSee(player));
		received(player);
		server.tick(5);
		assertTrue(alex.canSee(player));
		Object respawn = received(player).get(0);
		assertEquals(WorldSettings.EnumGamemode.CREATIVE, field(respawn, "c"));
	}

	@Test
	void botsListsAndRemovesTheBots() {
		spawn("/botspawn");
		spawn("/botspawn bow");
		server.dispatch(player, "/bots");
		// One line per bot: the default bot lists as MILI and the bow bot as ARCHER, each at its
		// floored spawn block.
		assertTrue(player.messages.containsAll(Arrays.asList("MILI at 0, 64, 0", "ARCHER at 0, 64, 0")));
		received(player);
		server.dispatch(player, "/bots remove");
		// Index 2 comes after the two list lines.
		assertEquals("Removed 2 bots.", player.messages.get(2));
		// Each bot gives an entity destroy followed by a player-list update.
		assertEquals(Arrays.asList("EntityDestroy", "PlayerInfo", "EntityDestroy", "PlayerInfo"), names(received(player)));
		assertEquals(Collections.singletonList(player), server.world.entities);
		assertTrue(Bot.BOTS.isEmpty());
		server.tick(1);
		assertTrue(server.tasks.isEmpty());
		server.dispatch(player, "/bots");
		assertEquals("There are no bots.", player.messages.get(3));
	}

	/**
	 * Returns the last entity in the world's list; if the command spawned nothing, that is
	 * whatever entity came last.
	 */
	private CraftLivingEntity spawn(String line) {
		server.dispatch(player, line);
		return (CraftLivingEntity) server.world.entities.get(server.world.entities.size() - 1);
	}

	/**
	 * A point on the x axis at height 64 with yaw and pitch 0, so at(0) is where players join.
	 */
	private Location at(double x) {
		return new Location(server.world, x, 64, 0, 0, 0);
	}

	// Tells whether the plug-in cancelled the event.
	private boolean call(EntityEvent event) {
		server.callEvent(event);
		return event.isCancelled();
	}

	private static NBTTagCompound state(net.minecraft.server.v1_8_R3.Entity entity) {
		NBTTagCompound compound = new NBTTagCompound();
		// c copies the entity's saved state into the new compound.
		entity.c(compound);
		return compound;
	}

	private static EmbeddedChannel channel(CraftPlayer client) {
		return (EmbeddedChannel) client.getHandle().playerConnection.networkManager.channel;
	}

	private static List<Object> received(CraftPlayer client) {
		List<Object> packets = new ArrayList<>();
		// readOutbound gives null once the channel is empty, so this drains every packet and a
		// later call returns only newer ones.
		for(Object packet; (packet = channel(client).readOutbound()) != null;) {
			packets.add(packet);
		}
		return packets;
	}

	private static List<String> names(List<Object> packets) {
		List<String> names = new ArrayList<>();
		for(Object packet : packets) {
			names.add(packet.getClass().getSimpleName().replace("PacketPlayOut", ""));
		}
		return names;
	}

	private static Object field(Object object, String name) {
		// A missing field fails the test instead of throwing; getDeclaredField sees only the
		// fields the class itself declares, not inherited ones.
		return assertDoesNotThrow(() -> {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		});
	}

}
