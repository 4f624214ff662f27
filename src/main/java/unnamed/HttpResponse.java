package unnamed;

import com.android.volley.VolleyError;

/**
 * The callbacks of a request sent through an HttpQueue.
 */
public final class HttpResponse {

    private HttpResponse() {
    }

    public interface SuccessListener<T> {
        void onSuccess(T response);
    }

    public interface FailureListener {
        void onFailure(VolleyError error);
    }
}
