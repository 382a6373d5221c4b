// Stand-in for the app-indexing Action: an action type applied to a Thing.
package com.google.android.gms.appindexing;

public class Action {

    private final String type;
    private final Thing object;

    Action(String type, Thing object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public String toString() {
        return "Action{type=" + type + ", object=" + object + "}";
    }

    public static class Builder {

        private final String type;
        private Thing object;

        public Builder(String actionType) {
            this.type = actionType;
        }

        public Builder setObject(Thing thing) {
            this.object = thing;
            return this;
        }

        public Action build() {
            return new Action(type, object);
        }
    }
}
