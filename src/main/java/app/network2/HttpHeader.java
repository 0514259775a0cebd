/*
 * An immutable name and value pair for one HTTP header, compared and hashed by both fields.
 */
package app.network2;

import android.text.TextUtils;

public final class HttpHeader {
    public final String name;
    public final String value;

    public HttpHeader(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final HttpHeader header = (HttpHeader) o;
        // TextUtils.equals counts two nulls as equal, so headers with matching null fields compare
        // equal.
        return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
    }

    @Override
    public int hashCode() {
        // Combines both fields as 31 times the name's hash plus the value's hash.
        return 31 * name.hashCode() + value.hashCode();
    }

    @Override
    public String toString() {
        // Yields text such as Header[name=Accept,value=text/html].
        return new StringBuilder("Header[name=").append(this.name).append(",value=").append(this.value).append("]").toString();
    }
}
