// Stand-in for the app-indexing Thing: a typed, named item with a description and a URL.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Thing {

    private final String type;
    private final String name;
    private final String description;
    private final Uri url;

    Thing(String type, String name, String description, Uri url) {
        this.type = type;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    @Override
    public String toString() {
        return "Thing{type=" + type + ", name=" + name + ", description=" + description + ", url=" + url + "}";
    }

    public static class Builder {

        private String type;
        private String name;
        private String description;
        private Uri url;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(type, name, description, url);
        }
    }
}
