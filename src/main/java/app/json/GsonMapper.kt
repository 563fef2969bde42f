package app.json

import com.google.gson.Gson

/** Reads and writes the app's JSON with [gson]. */
class GsonMapper(val gson: Gson)
