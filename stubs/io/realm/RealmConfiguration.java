/*
 * Stand-in for Realm's configuration (see Realm.java): it holds the bundled asset to read.
 */
package io.realm;

public class RealmConfiguration {

    private final String assetFile;

    private RealmConfiguration(String assetFile) {
        this.assetFile = assetFile;
    }

    String getAssetFile() {
        return assetFile;
    }

    public static class Builder {
        private String assetFile;

        /**
         * Any asset path is stored here, even null or empty, whereas Realm's assetFile rejects an
         * empty path with IllegalArgumentException.
         */
        public Builder assetFile(String assetFile) {
            this.assetFile = assetFile;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(assetFile);
        }
    }
}
