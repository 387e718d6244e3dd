/*
 * Stand-in for the support SDK's user (the SDK's 7.x generation, which the app calls, is not served):
 * the identity the app hands to Core.login.
 */
package com.helpshift;

public final class HelpshiftUser {
    private final String identifier;
    private final String email;
    private final String name;

    private HelpshiftUser(Builder builder) {
        identifier = builder.identifier;
        email = builder.email;
        name = builder.name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public static final class Builder {
        private final String identifier;
        private final String email;
        private String name;

        public Builder(String identifier, String email) {
            this.identifier = identifier;
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public HelpshiftUser build() {
            return new HelpshiftUser(this);
        }
    }
}
