// Stand-in for Minecraft's player: where it stands, what it holds and the messages it got.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class class_1657 {
	public class_1937 world;
	public double x, y, z;
	public float yaw, pitch;
	public boolean sneaking;
	public class_1799 mainHand, offHand;
	public final List<String> messages = new ArrayList<>();

	public class_1657(class_1937 world, double x, double y, double z, class_1799 mainHand, class_1799 offHand) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.mainHand = mainHand;
		this.offHand = offHand;
	}

	public class_1799 method_6047() {
		return mainHand;
	}

	public class_1799 method_6079() {
		return offHand;
	}

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? mainHand : offHand;
	}

	/** The block the feet are in. */
	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public boolean method_5715() {
		return sneaking;
	}

	/**
	 * The overlay flag is ignored and the text is only recorded, while Minecraft shows an overlay
	 * message above the hotbar instead of in chat.
	 */
	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message.getString());
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags,
			float yaw, float pitch, boolean resetCamera) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		return true;
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}
}
