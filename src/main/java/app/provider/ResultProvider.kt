/*
 * Declares one contract for fetching a ResultData, which implementations may return as null.
 */
package app.provider

import data.ResultData

interface ResultProvider {
    fun getResult(): ResultData?
}
