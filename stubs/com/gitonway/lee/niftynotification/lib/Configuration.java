// Stand-in for NiftyNotification in this project; no registry here serves it.
// How the notification bar looks and how long it stays; colours are "#AARRGGBB" strings.
package com.gitonway.lee.niftynotification.lib;

public class Configuration {
    long animDuration = 700;
    long displayDuration = 1500;
    int textPadding = 5;
    String backgroundColor = "#FF444444";
    String iconBackgroundColor = "#00000000";
    String textColor = "#FFFFFFFF";
    int textGravity;

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setAnimDuration(long millis) {
            configuration.animDuration = millis;
            return this;
        }

        public Builder setDispalyDuration(long millis) {
            configuration.displayDuration = millis;
            return this;
        }

        /** In dp. */
        public Builder setTextPadding(int padding) {
            configuration.textPadding = padding;
            return this;
        }

        public Builder setBackgroundColor(String color) {
            configuration.backgroundColor = color;
            return this;
        }

        public Builder setIconBackgroundColor(String color) {
            configuration.iconBackgroundColor = color;
            return this;
        }

        public Builder setTextColor(String color) {
            configuration.textColor = color;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            configuration.textGravity = gravity;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
