/*
 * Reads every pairing and response topic row from AuthenticateResponseTopicDao through the query
 * built by f_2.a, and keeps only the response topics, in row order.
 */
package app.database

import A1.f_2
import android.database.sqlite.SQLiteException
import topics.TopicDatabase
import topics.TopicMapper
import topics.TopicRowMapper

class TopicQueries(val database: TopicDatabase) {

    /**
     * A failing query propagates SQLiteException to the caller rather than yielding an empty list.
     */
    @Throws(SQLiteException::class)
    fun getResponseTopics() : ArrayList<String> {
        val mapper = TopicMapper.mapper
        val rows = f_2.a(
            -812935773,
            arrayOf("AuthenticateResponseTopicDao"),
            database.driver,
            "AuthenticateResponseTopicDao.sq",
            "getListOfTopics",
            "SELECT ard.pairingTopic, ard.responseTopic\nFROM AuthenticateResponseTopicDao ard",
            TopicRowMapper(mapper)
        ).executeAsList()
        // The list is sized to the row count, so an empty table gives an empty list.
        val responseTopics = ArrayList<String>(rows.size)
        for (row in rows) {
            responseTopics.add(row.responseTopic)
        }
        return responseTopics
    }
}
