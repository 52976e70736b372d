/*
 * Sets the contract for storing okhttp cookies keyed by HttpUrl. Cookies are saved one at a time
 * or as a list per URL and read back per URL or all together. Removal works on one cookie, all of
 * a URL's cookies or every cookie, and reports a boolean result.
 */
package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    /**
     * 保存cookie
     */
    void saveCookie(HttpUrl httpUrl, List<Cookie> cookies);

    /**
     * 同上
     */
    void saveCookie(HttpUrl url, Cookie cookie);

    /**
     * 按照HttpUrl为key来加载存储的cookie
     */
    List<Cookie> loadCookie(HttpUrl url);

    /**
     * 以HttpUrl为key来取出相对应的cookie
     */
    List<Cookie> getCookie(HttpUrl url);

    /**
     * 获得所有的Cookie
     */
    List<Cookie> getAllCookie();

    /**
     * 删除cookie的 k-v键值对
     */
    boolean removeCookie(HttpUrl url, Cookie cookie);

    /**
     * 删除cookie的所有 k-v键值对
     */
    boolean removeCookie(HttpUrl url);

    /**
     * 移除所有cookie
     */
    boolean removeAllCookie();

}
