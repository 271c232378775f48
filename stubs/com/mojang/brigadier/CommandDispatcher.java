// Stand-in for Mojang's Brigadier command dispatcher.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {
    private final Map<String, Builder<S>> literals = new HashMap<>();

    public void register(Builder<S> builder) {
        literals.put(builder.name(), builder);
    }

    public int execute(String input, S source) {
        String[] parts = input.split(" ", 2);
        Builder<S> literal = literals.get(parts[0]);
        // Unknown or incomplete input prints a message and returns 0 here, whereas Brigadier's
        // execute throws CommandSyntaxException.
        if (literal == null || parts.length < 2) {
            System.out.println("Unknown or incomplete command: " + input);
            return 0;
        }
        return literal.argument().command().applyAsInt(new Context<>(source, parts[1]));
    }

    public record Builder<S>(String name, Builder<S> argument, ToIntFunction<Context<S>> command) {
        public Builder<S> then(Builder<S> child) {
            return new Builder<>(name, child, command);
        }

        public Builder<S> executes(ToIntFunction<Context<S>> command) {
            return new Builder<>(name, argument, command);
        }
    }

    public record Context<S>(S getSource, String value) {
    }
}
