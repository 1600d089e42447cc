/*
 * Event handlers that act only on entities registered in Bot.BOTS, plus mage fireballs recognized
 * by their custom name "mageBall". They cancel drowning damage for enderman bots, play a hurt
 * sound for bots, stop mage fireballs from hurting bots and limit teleporter hops. They also
 * unregister bots on death and turn mage bow shots into fireballs that break no blocks.
 */
package de.sollaro.bots.listeners;

import de.sollaro.bots.Main;
import de.sollaro.bots.util.Bot;
import de.sollaro.bots.util.BotType;

import java.util.ArrayList;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFireball;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class BotListener implements Listener {

	@EventHandler
	public void onBotDamage(EntityDamageEvent e) {
		if(!Bot.BOTS.containsKey(e.getEntity())) return;
		LivingEntity entity = (LivingEntity) e.getEntity();
		//Ender Man damage:
		if(entity.getType() == EntityType.ENDERMAN) {
			if(e.getCause() == EntityDamageEvent.DamageCause.DROWNING) {
				e.setCancelled(true);
				return;
			}
		}
		// Played by hand because each bot is made silent when it spawns.
		entity.getWorld().playSound(entity.getLocation(), Sound.HURT_FLESH, 1, 1);
	}
	
	@EventHandler
	public void onBotSelfShoot(EntityDamageByEntityEvent e) {
		if(!Bot.BOTS.containsKey(e.getEntity())) return;
		// Any damage to a bot from an entity named "mageBall" is cancelled, so no bot is hurt by
		// its own or another mage's fireball.
		if(e.getDamager().getCustomName() != null && e.getDamager().getCustomName().equals("mageBall")) {
			e.setCancelled(true);
			return;
		}
	}
	
	/**
	 * Endermen that teleported within the last 100 ticks; while an enderman is listed, each
	 * further teleport it tries is cancelled.
	 */
	private ArrayList<Enderman> teleports = new ArrayList<>();
	@EventHandler
	public void teleporterBotTeleport(EntityTeleportEvent e) {
		if(!Bot.BOTS.containsKey(e.getEntity())) return;
		if(e.getEntity().getType() != EntityType.ENDERMAN) return;
		if(this.teleports.contains(e.getEntity())) {
			e.setCancelled(true);
			return;
		}
		// Only a hop within the same world and at most 10 blocks long is let through, and it
		// starts a 100-tick lock. A move of 8 blocks passes, while one of 12 is cancelled and
		// starts no lock.
		if(e.getFrom().getWorld().equals(e.getTo().getWorld()) && e.getFrom().distance(e.getTo()) <= 10) {
			this.teleports.add((Enderman) e.getEntity());
			new BukkitRunnable() {
				@Override
				public void run() {
					teleports.remove(e.getEntity());
				}
			}.runTaskLater(Main.getInstance(), 100);
		} else {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBotDeath(EntityDeathEvent e) {
		if(!Bot.BOTS.containsKey(e.getEntity())) return;
		// remove cancels the AI task and drops the bot from the tab list and BOTS; clearing the
		// drops leaves no loot behind.
		Bot.BOTS.get(e.getEntity()).remove();
		e.getDrops().clear();
	}
	
	@EventHandler
	public void onMageShoot(EntityShootBowEvent e) {
		if(!Bot.BOTS.containsKey(e.getEntity())) return;
		Bot bot = Bot.BOTS.get(e.getEntity());
		if(bot.getType() != BotType.MAGE) return;
			// The arrow is removed and a fireball spawned at its spot instead. The arrow's
			// velocity, scaled by 0.625, becomes the fireball's direction, so (1.6, 0, 0) becomes
			// (1.0, 0, 0).
			final Vector velocity = e.getProjectile().getVelocity().clone();
			Location loc = e.getProjectile().getLocation().clone();
			e.getProjectile().remove();
			CraftFireball ball = (CraftFireball) loc.getWorld().spawn(loc, Fireball.class);
			NBTTagCompound compound = new NBTTagCompound();
			ball.getHandle().c(compound);
			// compound carries ExplosionPower 5 through the handle's c and f calls.
			compound.setInt("ExplosionPower", 5);
			ball.getHandle().f(compound);
			ball.setDirection(velocity.multiply(0.625f));
			// This name is how onBotSelfShoot and onMageBallExplode recognize the fireball.
			ball.setCustomName("mageBall");
	}
	
	@EventHandler
	public void onMageBallExplode(EntityExplodeEvent e) {
		if(e.getEntityType() != EntityType.FIREBALL) return;
		if(!"mageBall".equals(e.getEntity().getCustomName())) return;
			// Emptying the block list makes the explosion break no blocks; the event is not
			// cancelled.
			e.blockList().clear();
	}
	
}
