/*
 * Immutable detail of one conversation, made either directly through the thirteen-argument
 * constructor or through Builder. A Builder starts from an id alone or from a copy of an existing
 * detail, setters change single fields and return the same Builder for chaining, and build()
 * passes every field into the constructor. This lets callers derive a changed copy of a detail
 * without touching the original instance.
 */
package app.data.detail;

import app.data.Payload;

public class ConversationDetail {
    public final long id;
    public final String title;
    public final String body;
    public final String author;
    public final long createdAt;
    public final Payload payload;
    public final int status;
    public final String tag;
    public final String label;
    public final boolean archived;
    public final String category;
    /**
     * Boxed, so it can be null; it stays null unless setRating is called or the source detail
     * already held null.
     */
    public final Boolean rating;
    public final Long updatedAt;

    /**
     * build() must pass arguments in exactly this order; here label comes before archived and
     * category, unlike the Builder's field order, and swapping two String arguments would still
     * compile.
     */
    public ConversationDetail(
            long id, String title, String body, String author, long createdAt, Payload payload,
            int status, String tag, String label, boolean archived, String category,
            Boolean rating, Long updatedAt) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.author = author;
        this.createdAt = createdAt;
        this.payload = payload;
        this.status = status;
        this.tag = tag;
        this.label = label;
        this.archived = archived;
        this.category = category;
        this.rating = rating;
        this.updatedAt = updatedAt;
    }

    public static final class Builder {
        private long id;
        private String title;
        private String body;
        private String author;
        private long createdAt;
        private Payload payload;
        private int status;
        private String tag;
        private String category;
        private boolean archived;
        private String label;

        private Boolean rating;
        private Long updatedAt;

        /**
         * Only the id is set: strings, payload, rating and updatedAt stay null, createdAt and
         * status stay 0, and archived stays false until a setter runs.
         */
        public Builder(long id) {
            this.id = id;
        }

        public Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setPayload(Payload payload) {
            this.payload = payload;
            return this;
        }

        public Builder setArchived(boolean archived) {
            this.archived = archived;
            return this;
        }

        /**
         * Copies every field of an existing detail so a few setters can produce a changed copy;
         * references such as payload are shared rather than cloned, so writing the Payload's
         * public fields affects both details.
         */
        public Builder(ConversationDetail c) {
            this.id = c.id;
            this.title = c.title;
            this.body = c.body;
            this.author = c.author;
            this.createdAt = c.createdAt;
            this.payload = c.payload;
            this.status = c.status;
            this.tag = c.tag;
            this.category = c.category;
            this.archived = c.archived;
            this.label = c.label;
            this.rating = c.rating;
            this.updatedAt = c.updatedAt;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Takes a primitive boolean that autoboxes to a non-null Boolean, so this setter cannot
         * put rating back to null.
         */
        public Builder setRating(boolean rating) {
            this.rating = rating;
            return this;
        }

        /**
         * Takes a boxed Long, so passing null clears updatedAt.
         */
        public Builder setUpdatedAt(Long updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        /**
         * Each call creates a new instance from the current fields, so one Builder can produce
         * several details.
         */
        public ConversationDetail build() {
            return new ConversationDetail(this.id, this.title, this.body,
                    this.author, this.createdAt, this.payload, this.status,
                    this.tag, this.label, this.archived, this.category,
                    this.rating, this.updatedAt);
        }
    }
}
