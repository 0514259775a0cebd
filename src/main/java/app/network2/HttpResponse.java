/*
 * Carries a status code, raw body, cache flag and headers in two forms: a lookup map and an
 * ordered list. Each convenience constructor derives the missing form from the one given, then
 * delegates to the full constructor.
 */
package app.network2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class HttpResponse {

    public final byte[] body;
    public final Map headers;
    public final List headerList;
    public final int statusCode;
    public final boolean fromCache;

    /**
     * A null list gives a null map, and an empty list gives an empty map. Keys are matched without
     * regard to case, and a later header overwrites an earlier one with the same name. So two
     * Set-Cookie headers leave only the second value in the map, while the list still holds both.
     */
    private static Map headerMap(List headerList) {
        if (headerList == null) {
            return null;
        } else if (headerList.isEmpty()) {
            return Collections.emptyMap();
        } else {
            TreeMap map = new TreeMap(String.CASE_INSENSITIVE_ORDER);

            for (HttpHeader header : (List<HttpHeader>) headerList) {
                map.put(header.name, header.value);
            }

            return map;
        }
    }

    /**
     * Casts every key and value to String. A null map gives null, and an empty map gives an empty
     * list.
     */
    private static List toHeaderList(Map headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyList();
        } else {
            ArrayList list = new ArrayList(headers.size());

            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                list.add(new HttpHeader((String) entry.getKey(), (String) entry.getValue()));
            }

            return list;
        }
    }

    public HttpResponse(int statusCode, byte[] body, Map headers, List headerList, boolean fromCache) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        List list;
        if (headerList == null) {
            list = null;
        } else {
            // The list is stored as a read-only view. The headers map is kept exactly as passed.
            list = Collections.unmodifiableList(headerList);
        }

        this.headerList = list;
        this.fromCache = fromCache;
    }

    public HttpResponse(int statusCode, byte[] body, boolean fromCache, List headerList) {
        this(statusCode, body, headerMap(headerList), headerList, fromCache);
    }

    public HttpResponse(byte[] body, Map headers) {
        // Assumes status 200 and a response that did not come from the cache.
        this(HttpURLConnection.HTTP_OK, body, headers, toHeaderList(headers), false);
    }

}
