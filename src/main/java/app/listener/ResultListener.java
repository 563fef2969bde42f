/*
 * Single-method callback that receives a ResultData.
 */
package app.listener;

import resultdata.ResultData;

public interface ResultListener {
    void onResult(ResultData resultData);
}
