/*
 * A mutable holder for a response's content type, body, headers and four timing values. The
 * headers start as a shared empty map, and headerList stays null until it is set.
 */
package app.network2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpResponseData {
    public String contentType;
    public byte[] body;
    public long startTime;
    public long endTime;
    public long connectTime;
    public long readTime;
    public Map headers = Collections.EMPTY_MAP;
    public List headerList;

}
