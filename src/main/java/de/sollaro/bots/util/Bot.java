/*
 * A Bot spawns a mob and makes clients draw it as a player. The mob is made tougher, faster and
 * equipped, while each client gets a tab list entry for the bot's profile and a player spawn
 * packet that replaces the mob under the same entity id. spawn registers the bot in BOTS, where
 * the listeners and PacketHandler find it, and starts a task every 2 ticks that handles
 * close-range hits, sprinting and jumping. spawn must run before the other methods, which read the
 * entity and type it sets; remove undoes the packets, the registration and the task.
 */
package de.sollaro.bots.util;

import com.mojang.authlib.GameProfile;

import de.sollaro.bots.Main;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_8_R3.AttributeInstance;
import net.minecraft.server.v1_8_R3.DataWatcher;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.GenericAttributes;
import net.minecraft.server.v1_8_R3.MathHelper;
import net.minecraft.server.v1_8_R3.MobEffectList;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.PacketPlayOutAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo.EnumPlayerInfoAction;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo.PlayerInfoData;
import net.minecraft.server.v1_8_R3.WorldSettings;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_8_R3.util.CraftChatMessage;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class Bot {

	/**
	 * Filled in spawn and emptied in remove. The listeners and PacketHandler look bots up here by
	 * entity. PacketHandler reads it on the network thread, so it is concurrent.
	 */
	public static ConcurrentHashMap<Entity, Bot> BOTS = new ConcurrentHashMap<>();
	
	/**
	 * Supplies the UUID and name for the tab list entry, and the same UUID goes into the player
	 * spawn packet.
	 */
	private GameProfile profile;
	private BotType type;
	/**
	 * The server-side mob. Its entity id is reused in every packet, and it is the key in BOTS.
	 */
	private LivingEntity entity;
	private BukkitTask task; //AI Task
	
	public Bot(GameProfile profile) {
		this.profile = profile;
	}
	
	@SuppressWarnings("deprecation")
	public Bot spawn(Location location, BotType type) {
		this.type = type;
		//Spawn
		this.entity = (LivingEntity) location.getWorld().spawnEntity(location, type.getType());
		this.entity.getEquipment().setHelmet(new ItemStack(Material.WOOD_BUTTON));
		//Remove Zombie Sound
		NBTTagCompound compound = new NBTTagCompound();
		((CraftLivingEntity) this.entity).getHandle().c(compound);
		// "Silent" passes through the handle's c and f calls; BotListener plays the hurt sound
		// itself for this reason.
		compound.setBoolean("Silent", true);
		((CraftLivingEntity) this.entity).getHandle().f(compound);
		// The maximum is raised to 40 and then health is filled to it, since raising the maximum
		// alone does not heal the mob.
		entity.setMaxHealth(40);
		entity.setHealth(entity.getMaxHealth());
		AttributeInstance speed = ((CraftLivingEntity) this.entity).getHandle().getAttributeInstance(GenericAttributes.MOVEMENT_SPEED);
		// Set on the handle's attributes: movement speed 0.4 and a follow range of 50 blocks.
		speed.setValue(0.4d);
		AttributeInstance followRange = ((CraftLivingEntity) this.entity).getHandle().getAttributeInstance(GenericAttributes.FOLLOW_RANGE);
		followRange.setValue(50D);
		// The tab entry goes out before replaceEntity sends the player spawn packet for the same
		// profile.
		addToTablist();
		//Calls nms methods to update the custom entity to all online players
		replaceEntity();
		//Add sword in hand or a bow or a wand:
		if(type == BotType.ARCHER || type == BotType.MAGE) {
			entity.getEquipment().setItemInHand(new ItemStack(Material.BOW));
		} else {
			entity.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		}
		// A drop chance of 0 for the hand item and each armor piece keeps equipment out of death
		// drops, which onBotDeath also clears.
		entity.getEquipment().setItemInHandDropChance(0);
		//Add armor
			entity.getEquipment().setBoots(new ItemStack(Material.IRON_BOOTS));
			entity.getEquipment().setBootsDropChance(0);
			entity.getEquipment().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
			entity.getEquipment().setLeggingsDropChance(0);
			entity.getEquipment().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
			entity.getEquipment().setChestplateDropChance(0);
			entity.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
			entity.getEquipment().setHelmetDropChance(0);
		
		//add to bot list for future referencing
		BOTS.put(entity, this);
		
		//AI task
		this.task = new BukkitRunnable() {
			// lastLocation holds the position from the previous run, so comparing it with the
			// current position gives the distance moved in 2 ticks.
			private Location lastLocation = location;
			// Drives the 9-in-10 hit chance below.
			private Random random = new Random();
			@Override
			public void run() {
				EntityLiving nms = ((CraftLivingEntity) entity).getHandle();
				// A dead entity skips the whole run, but the task keeps firing until remove
				// cancels it.
				if(entity.isDead()) return;
				
				// Melee runs as a separate task on the next tick, while the movement code below
				// carries on in this run.
				new BukkitRunnable() {
					@Override
					public void run() {
						//looks for nearby players
						if(entity.getType() == EntityType.SKELETON) return;
						for(Entity nearby : entity.getNearbyEntities(2.5d, 2.5d, 2.5d)) {
							if(!(nearby instanceof Player)) continue;
							Player target = (Player) nearby;
							if(target.getGameMode() == GameMode.CREATIVE) continue;
							// Only a target whose noDamageTicks is exactly 10 is skipped; any
							// other value still passes.
							if(target.getNoDamageTicks() == 10) continue;
							// nextInt(10) gives 0 to 9 and 0 to 8 pass, so each player in range is
							// hit with a chance of 9 in 10. A miss moves on to the next nearby
							// player.
							if(random.nextInt(10) <= 8) {
								// Teleporting to its own spot with a new direction turns the bot
								// to face the target before the swing animation and the hit.
								entity.teleport(entity.getLocation().setDirection(target.getLocation().subtract(entity.getLocation()).toVector()));
								//Attack Animation
								for(Player all : Bukkit.getOnlinePlayers()) {
									PacketPlayOutAnimation packet = new PacketPlayOutAnimation(((CraftLivingEntity) entity).getHandle(), 0);
									((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
								}
								//Damage
								nms.r(((CraftPlayer) target).getHandle());
								// At most one player is hit per run.
								break;
							}
						}
					}
				}.runTask(Main.getInstance());
				
				//calc distance;
				lastLocation.setY(0);
				// Both points have Y set to 0, so only horizontal movement counts.
				Location currentLocation = entity.getLocation().clone();
				currentLocation.setY(0);
				// Horizontal movement of at least 0.2 blocks since the stored point turns
				// sprinting on. Less turns it off and returns without updating lastLocation, so
				// small steps add up over runs until they pass 0.2.
				if(lastLocation.distance(currentLocation) >= 0.2d) {
					nms.setSprinting(true);
				} else {
					nms.setSprinting(false);
					return;
				}
				// A move of 0.5 or more while on the ground triggers a jump. It gives 0.42 upward,
				// plus 0.1 per jump effect level (amplifier 1 adds 0.2), and a 0.35 push along the
				// yaw.
				if(entity.isOnGround() && lastLocation.distance(currentLocation) >= 0.5d) {
					double motY = 0.41999998688697815D;
				    double motX = 0, motZ = 0;
				    if (nms.hasEffect(MobEffectList.JUMP)) motY += ((nms.getEffect(MobEffectList.JUMP).getAmplifier() + 1) * 0.1F);
				    if (nms.isSprinting()) {
				        // Yaw in degrees times about π/180 gives radians. Yaw 0 gives motX 0 and
				        // motZ 0.35, while yaw 90 gives motX -0.35 and motZ about 0.
				        float direction = nms.yaw * 0.01745329F;
				        motX -= MathHelper.sin(direction) * 0.35F;
				        motZ += MathHelper.cos(direction) * 0.35F;
				    }
				    entity.setVelocity(new Vector(motX, motY, motZ));
				}
				// Stored with its real Y, which the next run sets to 0 again before comparing.
				lastLocation = entity.getLocation().clone();
			}
		}.runTaskTimer(Main.getInstance(), 10, 2);
		return this;
	}
	
	/**
	 * Sends the player version of the bot to every online player.
	 */
	private void replaceEntity() {
		for(Player player : Bukkit.getOnlinePlayers()) {
			this.replaceEntity(player);
		}
	}
 
	/** Call nms methods to update the custom entity to a player */
	public void replaceEntity(Player p) {
		// The mob with this id is destroyed on the client first, then the player spawn packet for
		// the same id is sent, so a player appears where the mob was.
		PacketPlayOutEntityDestroy packetDestroy = new PacketPlayOutEntityDestroy(new int[] {entity.getEntityId()});
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packetDestroy);
		
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(getSpawnPacket());
		
		// Mage bots show a blaze rod in hand to this client 5 ticks later, unless they died
		// meanwhile. This is sent only as a packet; the server-side mob still holds the bow it
		// shoots with.
		if(type == BotType.MAGE) {
			Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
				if(entity.isDead()) return;
				((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(entity.getEntityId(), 0, CraftItemStack.asNMSCopy(new ItemStack(Material.BLAZE_ROD))));
			}, 5);
		}
	}
	
	public PacketPlayOutNamedEntitySpawn getSpawnPacket() {
		PacketPlayOutNamedEntitySpawn packet = new PacketPlayOutNamedEntitySpawn();
		
		setValue(packet, "a", entity.getEntityId());
		setValue(packet, "b", profile.getId());
		
		// Coordinates are sent as whole multiples of 1/32 block, rounded down: x 10.5 gives 336,
		// and x -0.1 gives floor(-3.2) = -4.
		setValue(packet, "c", MathHelper.floor(entity.getLocation().getX() * 32.0D));
		setValue(packet, "d", MathHelper.floor(entity.getLocation().getY() * 32.0D));
		setValue(packet, "e", MathHelper.floor(entity.getLocation().getZ() * 32.0D));
		
		// Angles are sent as 256 steps per turn: yaw 90 gives 64, and yaw 180 gives 128, which the
		// byte cast stores as -128.
		setValue(packet, "f", (byte) (entity.getLocation().getYaw() * 256.0f / 360.0f));
		setValue(packet, "g", (byte) (entity.getLocation().getPitch() * 256.0f / 360.0f));
		
		setValue(packet, "h", 0); 
		
		// Health is always sent as 20 here, whatever the mob's real health.
		DataWatcher watcher = new DataWatcher(null);
		watcher.a(6, 20.0F); //Entity Health
		watcher.a(10, (byte) 127); //Skin Display Settings
		
		setValue(packet, "i", watcher);
		
		return packet;
	}
	
	/**
	 * Sends one player an ADD_PLAYER info packet with ping 1, game mode NOT_SET and the profile
	 * name as display name. PlayerListener calls this for each bot when someone joins.
	 */
	public void addToTablist(Player p) {
		PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo();
		PlayerInfoData data = packet.new PlayerInfoData(profile, 1, WorldSettings.EnumGamemode.NOT_SET, CraftChatMessage.fromString(profile.getName())[0]);
		
		@SuppressWarnings("unchecked")
		List<PlayerInfoData> players = (List<PlayerInfoData>) getValue(packet, "b");
		players.add(data);
		
		setValue(packet, "a", EnumPlayerInfoAction.ADD_PLAYER);
		setValue(packet, "b", players);
		
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
	
	public void addToTablist() {
		for(Player all : Bukkit.getOnlinePlayers()) {
			addToTablist(all);
		}
	}
	
	/**
	 * Builds the same packet as addToTablist but with REMOVE_PLAYER, and sends it to every online
	 * player.
	 */
	public void removeFromTablist() {
		PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo();
		PlayerInfoData data = packet.new PlayerInfoData(profile, 1, WorldSettings.EnumGamemode.NOT_SET, CraftChatMessage.fromString(profile.getName())[0]);
		
		@SuppressWarnings("unchecked")
		List<PlayerInfoData> players = (List<PlayerInfoData>) getValue(packet, "b");
		players.add(data);
		
		setValue(packet, "a", EnumPlayerInfoAction.REMOVE_PLAYER);
		setValue(packet, "b", players);
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
		}
	}
	
	public void remove() {
		// Destroy packets and entity removal happen only while the entity is alive. The task is
		// cancelled and the tab entry and the map entry are removed either way.
		if(!entity.isDead()) {
			for(Player player : Bukkit.getOnlinePlayers()) {
				PacketPlayOutEntityDestroy packetDestroy = new PacketPlayOutEntityDestroy(new int[] {entity.getEntityId()});
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packetDestroy);
			}
			entity.remove();
		}
		task.cancel();
		removeFromTablist();
		// Until this line, PacketHandler can still swap a mob spawn packet for this entity.
		BOTS.remove(entity);
	}
	
	public GameProfile getProfile() {
		return profile;
	}
	
	public BotType getType() {
		return this.type;
	}
	
	/**
	 * Looks the field up only on the runtime class, not its superclasses. Any failure prints a
	 * stack trace and leaves the field unchanged.
	 */
	private void setValue(Object instance, String fieldName, Object value) {
		try {
			Field field = instance.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(instance, value);
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same lookup as setValue; on failure it prints the stack trace and returns null.
	 */
	private Object getValue(Object instance, String fieldName) {
		try {
			Field field = instance.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(instance);
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

}
