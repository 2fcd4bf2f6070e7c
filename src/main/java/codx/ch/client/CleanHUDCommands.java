/*
 * Registers a client-side cleanhud command that opens CleanHUDConfigScreen with no parent screen
 * and returns 1 as the command result.
 */
package codx.ch.client;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;

public final class CleanHUDCommands {
    private CleanHUDCommands() {
    }

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("cleanhud").executes(context -> {
                    context.getSource().getClient().setScreen(new CleanHUDConfigScreen(null));
                    return 1;
                })));
    }
}
