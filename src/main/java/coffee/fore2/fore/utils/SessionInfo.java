/*
 * Interface exposing a session's auth token, headers, base URL and locale.
 */
package coffee.fore2.fore.utils;

import java.util.Map;

public interface SessionInfo {
    String getAuthToken();

    Map getHeaders();

    String getBaseUrl();

    String getLocale();
}
