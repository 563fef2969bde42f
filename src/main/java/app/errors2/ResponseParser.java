/*
 * Turns server responses into results. parseResult builds an ApiException from a response string
 * and its JSON, while parseError and parseInfo read an OkHttp Response.
 */
package app.errors2;

import okhttp3.Response;

import app.parsing.ResponseInfo;

import org.json.JSONObject;

public interface ResponseParser {
    
    public ApiException parseResult(String resp, JSONObject json);
    
    public UnknownError parseError(Response chain);
    
    public ResponseInfo parseInfo(Response chain);
    
}
