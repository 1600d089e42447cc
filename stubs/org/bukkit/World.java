// Stand-in.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.*;

public interface World {

	Entity spawnEntity(Location location, EntityType type);
	<T extends Entity> T spawn(Location location, Class<T> clazz);
	List<Entity> getEntities();
	void playSound(Location location, Sound sound, float volume, float pitch);

}
