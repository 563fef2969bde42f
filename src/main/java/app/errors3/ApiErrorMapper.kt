/*
 * Turns an error JSON body into one ApiError. Two known failure texts from streamiverse URLs map
 * straight to ConnectionError or AuthenticationError. Any other body is read into ErrorDetails
 * from its name, message, code and type fields and built by the inherited errorFactory.
 */
package app.errors3

import android.util.Log
import app.errors2.ApiError
import app.errors2.AuthenticationError
import app.errors2.ConnectionError
import app.errors2.ErrorMapper
import app.errors2.ThrowableMapper
import errors.ErrorDetails
import org.json.JSONObject

class ApiErrorMapper(val throwableMapper: ThrowableMapper) :
    ErrorMapper(throwableMapper) {
    override fun mapError(url: String, response: JSONObject): ApiError {
        // The match runs on the whole serialized JSON, so the phrase may appear in any field.
        if (url.contains("streamiverse", false)) {
            val responseText = response.toString()
            if (responseText.contains("failed to provide wallet ID: Bad Request: wallet ID already provided", false)) {
                return ConnectionError(response.toString(), url)
            }
        }
        if (url.contains("streamiverse", false)) {
            val responseText = response.toString()
            // JSONObject.toString() escapes '/' as '\/'
            if (responseText.contains("authentication failed: Bad Request: incorrect login\\/password:", false)) {
                return AuthenticationError(response.toString(), url)
            }
        }

        val reason = ErrorMapper.readString("name", response)
        val message = ErrorMapper.readString("message", response)
        // A missing or non-numeric code becomes 0.
        val id = response.optInt("code", 0)
        val type = ErrorMapper.readString("type", response)

        val errorMap = LinkedHashMap<String, List<ErrorDetails>>()
        // The map holds a single entry keyed by type, so exactly one error is created below.
        errorMap[type] = listOf(
            ErrorDetails(
                reason,
                message,
                type,
                id,
                url
            )
        )

        Log.i("API_ERROR", "errors: $errorMap")

        val errors = ArrayList<ApiError>()
        for ((key, detailsList) in errorMap) {
            for (details in detailsList) {
                errors.add(errorFactory.createError(key, details))
            }
        }
        // first() never sees an empty list here, because one details entry is always added.
        return errors.first()
    }
}
