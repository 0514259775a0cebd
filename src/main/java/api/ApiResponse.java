package api;

import coffee.fore2.fore.network.ResponseStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's answer to an {@link ApiRequest}: the HTTP status, the raw text and the JSON body
 * ({@code {"payload": ...}}; errors under {@code payload.errors}). Success is decided by the status
 * alone (2xx). When no answer came back the status is 900 (NETWORK_FAILURE_900), or 408 on a timeout.
 */
public class ApiResponse {
    private final ApiRequest request;
    private final int statusCode;
    private final String value;
    private final JSONObject body;

    public ApiResponse(ApiRequest request, int statusCode, String value) {
        this.request = request;
        this.statusCode = statusCode;
        this.value = value == null ? "" : value;
        JSONObject json;
        try {
            json = new JSONObject(this.value);
        } catch (JSONException e) {
            // Not a JSON object (empty body, HTML error page): the body stays empty, value keeps the text.
            json = new JSONObject();
        }
        this.body = json;
    }

    public ApiRequest getRequest() {
        return request;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The status entry for the code; codes without an entry map to RESPONSE_CODE_NOT_RECOGNIZED_902. */
    public ResponseStatus getStatus() {
        ResponseStatus status = ResponseStatus.Companion.fromValue(statusCode);
        return status != null ? status : ResponseStatus.RESPONSE_CODE_NOT_RECOGNIZED_902;
    }

    /** The raw response text. */
    public String getValue() {
        return value;
    }

    public JSONObject getBody() {
        return body;
    }

    public JSONObject body() {
        return body;
    }

    public JSONObject getJson() {
        return body;
    }

    public JSONObject json() {
        return body;
    }

    public JSONObject jsonBody() {
        return body;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    public boolean success() {
        return isSuccessful();
    }

    public boolean getSuccess() {
        return isSuccessful();
    }
}
