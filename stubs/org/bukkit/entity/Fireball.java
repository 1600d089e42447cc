// Stand-in.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Fireball extends Entity {

	void setDirection(Vector direction);

}
