/*
 * Client-side entry point whose only action is logging one line through the shared logger from
 * FarReachPortal.
 */
package rendatec;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FarReachPortalClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FarReachPortal.LOGGER.info("Far Reach Portal Mod Client Initializer loaded.");
    }
}
