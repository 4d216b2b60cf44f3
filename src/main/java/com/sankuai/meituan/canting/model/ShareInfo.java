/*
 * Mutable holder for share data: a url, title, content, image url, channel, an int type and a long
 * expireTime. Each is set through public fields or setters with no checks.
 */
package com.sankuai.meituan.canting.model;

public final class ShareInfo {
    public String url;

    /**
     * The int is stored as given; this class gives its values no meaning.
     */
    public int type;

    /**
     * Stored as given; nothing here compares it with the current time, so any expiry check belongs
     * to callers.
     */
    public long expireTime;

    public String imageUrl;

    public String content;

    public String channel;

    public String title;

    /**
     * Private getters such as this one can only be reached from inside this class; other code
     * reads the public field.
     */
    private String getContent() {
        return this.content;
    }

    public final void setType(final int type) {
        this.type = type;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final void setChannel(final String channel) {
        this.channel = channel;
    }

    public final String getUrl() {
        return this.url;
    }

    private String getImageUrl() {
        return this.imageUrl;
    }

    public final int getType() {
        return this.type;
    }

    private String getChannel() {
        return this.channel;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String getTitle() {
        return this.title;
    }

    public final void setContent(final String content) {
        this.content = content;
    }

    private long getExpireTime() {
        return this.expireTime;
    }

    public final void setExpireTime(final long expireTime) {
        this.expireTime = expireTime;
    }
}
