/*
 * Holds a transaction filter in fields that the screen sets and reads back, and fetchTransactions
 * sends it as one call. Loading is shown before the call and hidden in every answer, success or
 * error. The result comes as a Retrofit Response, so a failed status is shown as an HttpException,
 * and sendEmail decides between a message and the list.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateConverter;

import java.util.List;

import api.DeviceApi;
import org.joda.time.DateTime;
import retrofit2.HttpException;
import retrofit2.Response;
import views.TransactionView;

/**
 * Points transactions (GET pointsTransactions/getTransactions) of the user set, over the range set,
 * filtered by transaction types and purposes. With sub-users included the user's actions are asked
 * for (actionBy). Mailed ones end in a message, the others in onTransactionsLoaded. The screen reads
 * the filter back to build its export link.
 */
public class TransactionPresenter extends BasePresenter<TransactionView> {
    private User user;
    private Device device;
    private boolean includeSubUsers;
    private boolean sendEmail;
    private DateTime from;
    private DateTime to;
    private List transactionTypes;
    private List transactionPurposes;

    public TransactionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    /**
     * reset clears every filter field, including user, so setUser must run again before the next
     * fetch.
     */
    public void reset() {
        user = null;
        device = null;
        includeSubUsers = false;
        sendEmail = false;
        from = null;
        to = null;
        transactionTypes = null;
        transactionPurposes = null;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public Device getDevice() {
        return device;
    }

    public void setIncludeSubUsers(boolean includeSubUsers) {
        this.includeSubUsers = includeSubUsers;
    }

    /**
     * Returns includeSubUsers under the actionBy name that the screen reads back.
     */
    public boolean getActionBy() {
        return includeSubUsers;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setFrom(DateTime from) {
        this.from = from;
    }

    public void setTo(DateTime to) {
        this.to = to;
    }

    public void setTransactionTypes(List transactionTypes) {
        this.transactionTypes = transactionTypes;
    }

    public List getTransactionTypes() {
        return transactionTypes;
    }

    public void setTransactionPurposes(List transactionPurposes) {
        this.transactionPurposes = transactionPurposes;
    }

    public List getTransactionPurposes() {
        return transactionPurposes;
    }

    public void fetchTransactions(String contentType) {
        view.showLoading();
        // user must be set, because its id is read. A null device sends 0 as the device id, and
        // the two DateTimes are formatted for the server here rather than when they are set.
        request(deviceApi.getEventReport(contentType, user.getId(), device == null ? 0 : device.getId(), includeSubUsers,
                DateConverter.toServerFormat(from), DateConverter.toServerFormat(to), transactionTypes, transactionPurposes, sendEmail),
                (Response<List> response) -> {
                    view.hideLoading();
                    // The Response reaches this callback even for an error status, which is why it
                    // is checked before sendEmail.
                    if (!response.isSuccessful()) {
                        showError(new HttpException(response));
                    } else if (sendEmail) {
                        view.showMessage("The transactions will be mailed to your email id.");
                    } else {
                        view.onTransactionsLoaded(response.body());
                    }
                }, error -> {
                    view.hideLoading();
                    showError(error);
                });
    }
}
