/*
 * Subclasses hand fetchRows a stream of whole Retrofit Responses, along with whether the list is
 * to be mailed. Either the rows or a mailing notice then reaches the view.
 */
package presenters;

import java.util.List;

import api.DeviceApi;
import io.reactivex.Observable;
import retrofit2.HttpException;
import retrofit2.Response;
import views.ErrorView;
import views.ProgressView;

/**
 * Base of the presenters of lists the server can also mail: the rows go to onTransactionsLoaded, a
 * mailed list ends in onMessageShown.
 */
public abstract class ExportPresenter extends BasePresenter<ProgressView> {
    protected ExportPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    protected void fetchRows(Observable stream, boolean mail) {
        request(stream, (Response<List> response) -> {
            // Because the stream yields Response objects, a non-2xx status does not fail it. It is
            // wrapped in an HttpException here so that showError still shows the server's text.
            if (!response.isSuccessful()) {
                showError(new HttpException(response));
            } else if (mail) {
                ((ErrorView) view).onMessageShown("Transactions", "The transactions will be mailed to your email id.");
            } else {
                view.onTransactionsLoaded(response.body());
            }
        });
    }
}
