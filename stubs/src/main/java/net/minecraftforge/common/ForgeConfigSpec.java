// Stand-in for Forge's ForgeConfigSpec (host, not available here).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    public final List<BooleanValue> values;

    private ForgeConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            // Drops any pending comment in this stub, where Forge attaches it to the pushed
            // section.
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            BooleanValue value = new BooleanValue(String.join(".", valuePath), comment, defaultValue);
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class BooleanValue {
        public final String path;
        public final String comment;
        public final boolean defaultValue;
        private boolean value;

        BooleanValue(String path, String comment, boolean defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public Boolean get() {
            return value;
        }

        /** Host input: the player's setting. */
        public void set(boolean value) {
            // Only stores the value in this stub, where Forge writes it into the loaded config and
            // needs the spec to be loaded.
            this.value = value;
        }

        @Override
        public String toString() {
            return path + " = " + value;
        }
    }
}
