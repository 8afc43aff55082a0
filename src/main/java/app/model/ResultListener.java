/*
 * Callback that receives a list of processed results through one method.
 */
package app.model;

import java.util.List;

public interface ResultListener {
    public void onResult(List processedResults);
}
