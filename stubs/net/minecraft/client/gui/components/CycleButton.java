// Stand-in for Minecraft's CycleButton: shows its value and steps to the next one when clicked.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, builder.valueStringifier.apply(builder.initialValue));
        this.builder = builder;
        this.onValueChange = onValueChange;
        this.value = builder.initialValue;
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier, T initialValue) {
        return new Builder<>(valueStringifier, initialValue);
    }

    public T getValue() {
        return value;
    }

    @Override
    public void onClick() {
        value = builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size());
        message = builder.valueStringifier.apply(value);
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final T initialValue;
        private List<T> values;

        private Builder(Function<T, Component> valueStringifier, T initialValue) {
            this.valueStringifier = valueStringifier;
            this.initialValue = initialValue;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        /**
         * Does nothing here, whereas in Minecraft it makes the button show only the value without
         * its label.
         */
        public Builder<T> displayOnlyValue() {
            return this;
        }

        /**
         * Width, height and label are ignored in this stub.
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, this, onValueChange);
        }
    }
}
