// Stand-in for Fabric API's item group event: listeners add items when the host lists a group.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
	private static final Map<class_5321<?>, List<ModifyEntries>> LISTENERS = new HashMap<>();

	public static Event modifyEntriesEvent(class_5321<?> group) {
		return listener -> LISTENERS.computeIfAbsent(group, g -> new ArrayList<>()).add(listener);
	}

	/** Fires the event for the group and returns the items its listeners added. */
	public static List<class_1792> entries(class_5321<?> group) {
		Entries entries = new Entries();
		LISTENERS.getOrDefault(group, List.of()).forEach(listener -> listener.modifyEntries(entries));
		return entries;
	}

	public interface Event {
		void register(ModifyEntries listener);
	}

	public interface ModifyEntries {
		void modifyEntries(Entries entries);
	}

	public static final class Entries extends ArrayList<class_1792> {
		public void method_45421(class_1792 item) {
			add(item);
		}
	}
}
