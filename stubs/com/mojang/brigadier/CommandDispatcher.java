// Stand-in for Brigadier's CommandDispatcher: parses the typed words and runs the matching literal's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    public int execute(String input, S source) {
        String[] words = input.trim().split("\\s+");
        Command<S> command = commands.get(words[0]);
        // Extra words fail here, whereas Brigadier parses child nodes and throws
        // CommandSyntaxException.
        if (command == null || words.length > 1) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source));
    }
}
