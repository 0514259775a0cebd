package api;

import app.network.handlers.ResponseHandler;
import app.network.handlers.ResponseListener;
import coffee.fore2.fore.network.EndpointError;
import coffee.fore2.fore.network.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * One call to the backend: method, path relative to the base URL, optional query and JSON body, and
 * the listeners that get the {@link ApiResponse}. It is sent through requests.RequestDispatcher
 * (EndpointManager.apiClient), which may send the same request again (retry, token refresh).
 */
public class ApiRequest {
    private final RequestMethod method;
    private final String path;
    private final JSONObject body;
    /** Sensitive calls (PIN, wallets, address): their params and body are never logged. */
    private final boolean hidden;
    private String pathSuffix = "";
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<ResponseHandler> listeners = new ArrayList<>();
    private listener.ResponseListener<?> responseObserver;

    public ApiRequest(RequestMethod method, String path) {
        this(method, path, null, false);
    }

    public ApiRequest(RequestMethod method, String path, JSONObject body) {
        this(method, path, body, false);
    }

    public ApiRequest(RequestMethod method, String path, JSONObject body, boolean hidden) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.hidden = hidden;
    }

    public RequestMethod getMethod() {
        return method;
    }

    /** The path relative to the base URL, with its suffix. */
    public String getUrl() {
        return path + pathSuffix;
    }

    public JSONObject getBody() {
        return body;
    }

    public boolean getHidden() {
        return hidden;
    }

    public String getPathSuffix() {
        return pathSuffix;
    }

    public void setPathSuffix(String pathSuffix) {
        this.pathSuffix = pathSuffix == null ? "" : pathSuffix;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** Query values are sent as text; null keys and values are left out. */
    public void setParams(Map<?, ?> query) {
        params.clear();
        if (query == null) return;
        for (Map.Entry<?, ?> e : query.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                params.put(e.getKey().toString(), e.getValue().toString());
            }
        }
    }

    /** The query as "a=1&b=2", empty without params. */
    public String formattedParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public void setListener(ResponseHandler listener) {
        listeners.clear();
        addListener(listener);
    }

    public void setListener(Function1<? super ApiResponse, ?> callback) {
        setListener(new ResponseListener(callback));
    }

    public void addListener(ResponseHandler listener) {
        if (listener != null) listeners.add(listener);
    }

    public void addListener(Function1<? super ApiResponse, ?> callback) {
        addListener(new ResponseListener(callback));
    }

    public ResponseHandler getCallback() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    public void setCallback(ResponseHandler callback) {
        setListener(callback);
    }

    public ApiRequest setCallback(Function1<? super ApiResponse, ?> callback) {
        setListener(callback);
        return this;
    }

    public void addCallback(ResponseHandler callback) {
        addListener(callback);
    }

    public void addCallback(Function1<? super ApiResponse, ?> callback) {
        addListener(callback);
    }

    public void setResponseListener(ResponseHandler listener) {
        setListener(listener);
    }

    public void setResponseListener(Function1<? super ApiResponse, ?> callback) {
        setListener(callback);
    }

    public void onComplete(ResponseHandler listener) {
        setListener(listener);
    }

    public listener.ResponseListener<?> getResponseObserver() {
        return responseObserver;
    }

    /** Gets the payload (object or array) on success, or the parsed error otherwise. */
    public void setResponseObserver(listener.ResponseListener<?> responseObserver) {
        this.responseObserver = responseObserver;
    }

    /** Hands the response to this request's listeners, in the order they were added. */
    @SuppressWarnings("unchecked")
    public void deliver(ApiResponse response) {
        for (ResponseHandler listener : new ArrayList<>(listeners)) {
            listener.handle(response);
        }
        if (responseObserver != null) {
            Object data = null;
            EndpointError error = null;
            if (response.isSuccessful()) {
                data = response.getBody().opt("payload");
                if (data == JSONObject.NULL) data = null;
            } else {
                error = EndpointError.fromResponse(response);
            }
            ((listener.ResponseListener<Object>) responseObserver).onResponse(data, error);
        }
    }
}
