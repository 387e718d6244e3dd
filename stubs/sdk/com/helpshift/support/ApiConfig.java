/*
 * Stand-in for the support-chat SDK's screen options (the SDK's 7.x generation is not served): the
 * options the app sets when it opens the FAQ screens.
 */
package com.helpshift.support;

public final class ApiConfig {
    private final Integer enableContactUs;

    private ApiConfig(Builder builder) {
        enableContactUs = builder.enableContactUs;
    }

    public Integer getEnableContactUs() {
        return enableContactUs;
    }

    public static final class Builder {
        private Integer enableContactUs;
        private boolean gotoConversationAfterContactUs;

        public Builder setEnableContactUs(Integer enableContactUs) {
            this.enableContactUs = enableContactUs;
            return this;
        }

        public Builder setGotoConversationAfterContactUs(boolean gotoConversationAfterContactUs) {
            this.gotoConversationAfterContactUs = gotoConversationAfterContactUs;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
