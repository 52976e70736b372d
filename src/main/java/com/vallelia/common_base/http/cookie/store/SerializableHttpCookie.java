/*
 * Makes an OkHttp Cookie, which is not itself serializable, storable with Java serialization.
 * writeObject writes the cookie's fields as a fixed sequence of values, and readObject reads them
 * back in the same order. readObject builds a new Cookie from them and stores it in decodedCookie.
 * getCookie returns that rebuilt cookie when present and the original otherwise.
 */
package com.vallelia.common_base.http.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 对 Cookie 序列化
 */
public class SerializableHttpCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;
    /**
     * Transient, so default serialization skips it. After deserialization this final field stays
     * null and only decodedCookie holds the value.
     */
    public transient final Cookie cookie;
    public transient Cookie decodedCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (decodedCookie != null) {
            bestCookie = decodedCookie;
        }
        return bestCookie;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 标志决定是否设置 expiresAt
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        // A non-persistent cookie gets no expiresAt, so the rebuilt cookie is a session cookie
        // again instead of taking on the stored expiry value.
        if (persistent) {
            builder = builder.expiresAt(expiresAt);
        }
        // hostOnly selects hostOnlyDomain, so the cookie matches only that exact host and not its
        // subdomains.
        builder = (hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain)).path(path);

        if (secure) {
            builder = builder.secure();
        }
        if (httpOnly) {
            builder = builder.httpOnly();
        }

        decodedCookie = builder.build();
    }

    /**
     * The write order here must match the read order in readObject exactly: nine values, with
     * strings written as objects and the rest as primitives. Adding or reordering a value breaks
     * reading of cookies stored earlier.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

}
