/*
 * Registers one item under this mod's id and lists it in one item group. Static initialization
 * builds a registry key from MOD_ID and "rendatec" and registers the item with that key.
 * onInitialize then logs a line and adds a listener that appends the item to the entries of
 * class_7706.field_40197.
 */
package rendatec;

import rendatec.item.FarReachPortalItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FarReachPortal implements ModInitializer {
	public static final String MOD_ID = "far-reach-portal-ck6sbvmi";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Declared above the item because static fields run in textual order; placed below it, the key
	 * would still be null when the item's initializer uses it.
	 */
	public static final class_5321<class_1792> FAR_REACH_PORTAL_ITEM_KEY = class_5321.method_29179(
			class_7924.field_41197,
			class_2960.method_60655(MOD_ID, "rendatec")
	);

	public static final class_1792 FAR_REACH_PORTAL_ITEM = class_2378.method_39197(
			class_7923.field_41178,
			FAR_REACH_PORTAL_ITEM_KEY,
			new FarReachPortalItem(new class_1792.class_1793().method_63686(FAR_REACH_PORTAL_ITEM_KEY).method_7889(1))
	);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Far Reach Portal Mod!");

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries ->
				entries.method_45421(FAR_REACH_PORTAL_ITEM)
		);
	}
}
